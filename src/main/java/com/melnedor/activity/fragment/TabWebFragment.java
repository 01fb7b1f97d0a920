/*
 * Shows one web page in a PQDTBSCommonWebView under a tinted title bar, with a refresh button and
 * a network-error tip. The page loads lazily and once: whichever of onCreateView and
 * setUserVisibleHint first sees both a visible tab and an existing web view calls loadUrl and sets
 * isLoaded, and the other then skips it. The inflated view is cached in contentView and returned
 * on later calls. The refresh button hides the tip, reloads the same URL and spins.
 */
package com.melnedor.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.PQDTBSCommonWebView;

/**
 * 报纸
 *
 */
public class TabWebFragment extends Fragment {

    private static final String URL = "url";
    private static final String NAME = "name";

    private String mName;
    private String mUrl;

    View contentView;
    TextView title;
    ImageView refreshBtn;
    View netWrongTip;
    View titlePanel;
    PQDTBSCommonWebView webView;
    /**
     * Set once the first load is issued; after that only the refresh button loads the page again.
     */
    boolean isLoaded = false;
    /**
     * Fallback that onCreate uses when the url argument is null or empty.
     */
    private String mDefaultUrl = "http://paper.example/news/20170420/mhtml/index.htm?from=groupmessage&isappinstalled=0#page0";//默认加载的新报纸链接地址

    private OnFragmentInteractionListener mListener;

    public TabWebFragment() {
        // Required empty public constructor
    }
    /**
     * Created on the first refresh tap and reused for later ones.
     */
    RotateAnimation an = null;

    public static TabWebFragment newInstance(String name, String url) {
        TabWebFragment fragment = new TabWebFragment();
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mName = getArguments().getString(NAME);
            mUrl = getArguments().getString(URL);
            // The fallback applies only when arguments exist; a fragment built without arguments
            // keeps mUrl null.
            if(mUrl==null || mUrl.equals("")){
                mUrl=mDefaultUrl;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (contentView == null) {
            // Setup runs only on the first call; later calls return the kept view as is.
            contentView = inflater.inflate(R.layout.fragment_tab_web, container, false);
            title = (TextView) contentView.findViewById(R.id.title_name);
            refreshBtn = (ImageView) contentView.findViewById(R.id.refresh_button);
            netWrongTip = contentView.findViewById(R.id.net_wrong_tip);
            titlePanel = contentView.findViewById(R.id.title_panel);
            webView = (PQDTBSCommonWebView)contentView. findViewById(R.id.webview);
            MyApplication application = (MyApplication) getContext().getApplicationContext();
            // Same title-bar tint as the other tab: a missing config link or a bad colour string
            // leaves the layout's own background.
            if (application.getStartUpRoot() != null && application.getStartUpRoot().getData() != null
                    && application.getStartUpRoot().getData().getUi_config() != null) {
                try {
                    int fillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
                    titlePanel.setBackgroundColor(fillColor);
                } catch (Exception e) {
                }
            }
            if (mName != null && !"".equals(mName)) {
                title.setText(mName);
            } else {
                title.setText(Values.TAB_DEF_NAME_NEWSPAPER);
            }
            initListener();
            // A tab chosen before its view existed was told it is visible with no web view yet.
            if (getUserVisibleHint()) {
                webView.loadUrl(mUrl);
                isLoaded = true;
            }
        }
        return contentView;
    }

    private void initListener(){
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads mUrl, not whichever page the web view has since navigated to.
                netWrongTip.setVisibility(View.GONE);
                webView.loadUrl(mUrl);//重新加载
                RefreshButtonAni(true);//启动一个动画，刷新按钮匀速旋转。
            }
        });
    }
    /**
     * 刷新按钮旋转动画
     * @param type true：表示开始动画
     */
    private void RefreshButtonAni(boolean type) {
        // The 0 to -360 sweep turns the button once anticlockwise about its centre in 1000 ms, and
        // setRepeatCount(1) plays it once more, so a tap gives two turns over 2 seconds. The
        // settings are reapplied on each start; passing false clears the view's animation.
        if (type) {
            if (an == null) {
                an = new RotateAnimation(0, -360,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            }
            an.setInterpolator(new LinearInterpolator());//匀速旋转
            an.setRepeatCount(1);
            an.setFillAfter(true);
            an.setDuration(1000);//设置旋转时间
            refreshBtn.startAnimation(an);
        }else {
            refreshBtn.setAnimation(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // webView is null until onCreateView runs, so a visibility hint that arrives first is
            // skipped and onCreateView does the load instead.
            if (!isLoaded && webView != null) {
                webView.loadUrl(mUrl);
                isLoaded = true;
            }
        }
    }
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements it; otherwise onButtonPressed does
        // nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
