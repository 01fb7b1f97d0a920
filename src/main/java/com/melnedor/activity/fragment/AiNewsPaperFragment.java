/*
 * A tab fragment that shows a fixed news page in a WebView under a title bar. The view tree is
 * built once and kept in contentView, so later onCreateView calls return the same tree. The title
 * text and top image come from the newInstance arguments, and the bar color comes from the
 * application's startup config. Loading is lazy: loadUrl runs from the refresh button, or when the
 * tab becomes visible while isLoaded is still false. The WebViewClient callbacks update
 * loadFailed, isLoaded, the error tip and the refresh animation. Links to the same host stay in
 * the WebView, and all others are handed to another app.
 */
package com.melnedor.activity.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.melnedor.activity.MainActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.utils.WebBaseInterfaceforJS;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.orhanobut.logger.Logger;

public class AiNewsPaperFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";//顶部图片地址

    /**
     * Used both as the start page and as the host that in-page links are compared against.
     */
    private static final String URL = "http://newspaper.example/";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private SimpleDraweeViewEx img_top;

    public AiNewsPaperFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the tab title and param2 the top image address. Either may be null or empty:
     * onCreateView then falls back to a default title or hides the image.
     */
    public static AiNewsPaperFragment newInstance(String param1, String param2) {
        AiNewsPaperFragment fragment = new AiNewsPaperFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    View contentView;
    WebView webView;

    View netWrongTip, titlePanel;
    TextView title;
    ImageView refreshBtn;
    /**
     * Becomes true only when a page finishes with no error reported since the last loadUrl. While
     * it is false, the tab becoming visible triggers another load.
     */
    boolean isLoaded = false;
    /**
     * Reset by each loadUrl and set by onReceivedError, so it reflects only the most recent load.
     */
    boolean loadFailed = false;
    RotateAnimation an = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This guard keeps the first inflated view when the view is recreated, so the setup below
        // (listeners, web settings, colors) runs once per fragment instance.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_ai_news_paper, container, false);
            title = (TextView) contentView.findViewById(R.id.title_name);
            refreshBtn = (ImageView) contentView.findViewById(R.id.refresh_button);
            img_top = (SimpleDraweeViewEx) contentView.findViewById(R.id.img_top);
            netWrongTip = contentView.findViewById(R.id.net_wrong_tip);
            titlePanel = contentView.findViewById(R.id.title_panel);
            webView = (WebView) contentView.findViewById(R.id.webview);

            MyApplication application = (MyApplication) getContext().getApplicationContext();
            if (application.getStartUpRoot() != null && application.getStartUpRoot().getData() != null
                    && application.getStartUpRoot().getData().getUi_config() != null) {
                // If the colors object is missing, or Color.parseColor rejects the string, the
                // exception is swallowed here and the layout's own background stays.
                try {
                    int fillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
                    titlePanel.setBackgroundColor(fillColor);
                } catch (Exception e) {
                }
            }


            if (mParam1 != null && !"".equals(mParam1)) {
                title.setText(mParam1);
            } else {
                title.setText(Values.TAB_DEF_NAME_NEWSPAPER);
            }
            // With no image address, the image is set to GONE so it takes no space in the layout.
            if (StringUtils.isBlank(mParam2)) {
                img_top.setVisibility(View.GONE);
            } else {

                img_top.setVisibility(View.VISIBLE);
                img_top.setUrl(mParam2);

            }
            initWeb();
            initListener();
            // A tab chosen before its view existed was told it is visible with no web view yet.
            if (getUserVisibleHint()) {
                loadUrl(URL);
            }
        }


        return contentView;
    }

    private void initListener() {

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the error tip before retrying; onReceivedError shows it again if this load
                // also fails.
                netWrongTip.setVisibility(View.GONE);
                loadUrl(URL);
                RefreshButtonAni(true);
            }
        });


    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);//DOM Storage

            // Appends the app version to the default user agent; for example, a base "X" with
            // version 1.2 becomes "X/quandian/1.2/".
            String UserAgentOldString = settings.getUserAgentString();
            String UserAgentNewString = UserAgentOldString + "/quandian/" + CommonUtils.getVersionName(getContext()) + "/";
            Logger.d("USERAGENT:" + UserAgentNewString);
            settings.setUserAgentString(UserAgentNewString);
            webView.getSettings().setCacheMode(0);
            settings.setUseWideViewPort(true);//设置自适应屏幕，两者合用
            settings.setLoadWithOverviewMode(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // Color 0 is fully transparent, so the fragment background shows through until the
            // page paints.
            webView.setBackgroundColor(0);
            //参数2 ：加一个参数接口名字，以后h5调用的时候需要用到，別的可以写成其他
            webView.addJavascriptInterface(new WebBaseInterfaceforJS(getActivity(), webView), "BaseJSInterface");
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  //滚动条设为覆盖
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String host = Uri.parse(url).getHost();
                    if (host != null && host.equalsIgnoreCase(Uri.parse(URL).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Logger.d("No app for url: " + url);
                        }
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    RefreshButtonAni(false);
                    isLoaded = !loadFailed;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    loadFailed = true;
                    netWrongTip.setVisibility(View.VISIBLE);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
        }
    }

    /**
     * Clears loadFailed first so an earlier failure does not carry over to this load. The host
     * activity must be a MainActivity, or the cast throws.
     */
    private void loadUrl(String urlString) {
        loadFailed = false;
        webView.loadUrl(urlString);
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.tipView.showTip(2);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogEx.L("加载读报模块");
            if (isLoaded == false && webView != null) {
                loadUrl(URL);
            }

        }
    }

    /**
     * When start is true, the refresh icon spins a full turn counterclockwise about its center for
     * one second, repeated once (two turns, about two seconds); the animation object is created
     * once and reused. When start is false, the animation is detached from the icon.
     */
    private void RefreshButtonAni(boolean start) {
        if (start == true) {
            if (an == null)
                an = new RotateAnimation(0f, -360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            an.setInterpolator(new LinearInterpolator());
            an.setRepeatCount(1);
            an.setFillAfter(true);
            an.setDuration(1000);
            refreshBtn.startAnimation(an);
        } else {

            refreshBtn.setAnimation(null);
        }
    }

    /**
     * Forwards the uri only if the host activity implements OnFragmentInteractionListener;
     * otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
