/*
 * Builds a service page with a title bar, an optional top image, an ad banner and a stacked list
 * of block views filled from one network response. onCreate reads the title and top-image URL from
 * the arguments, and onCreateView inflates the layout only once, reusing that view and its added
 * children on later calls. init binds the views, applies the app-wide primary color, the title and
 * the top image, in that order. The data request is started from setUserVisibleHint, not from view
 * creation, and the isLoaded flag shared with the request callback keeps it from being sent twice.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.melnedor.activity.MainActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.adapter.PQDHADAdapter;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDServiceData;
import com.melnedor.activity.model.PQDServiceDataRoot;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.PQDServiceBigBlockView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

/**
 * Use the {@link ServiceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ServiceFragment extends Fragment {
    /**
     * Argument keys for the title (param1) and the top-image URL (param2); newInstance writes them
     * and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";




    /**
     * Created on the first response that carries ads and reused afterwards, so it keeps the list
     * from that first response.
     */
    PQDHADAdapter adapter_ads;
    private String mParam1;//标题
    private String mParam2;//标题图片

    private OnFragmentInteractionListener mListener;
    AutoScrollViewPager adBanner;
    LinearLayout serviceListPanel;
    TextView titleName;
    RelativeLayout titlePanel;

    EmptyView emptyView;

    private SimpleDraweeViewEx img_top;

    public static ServiceFragment newInstance(String param1, String param2) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ServiceFragment() {
        // Required empty public constructor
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (contentView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            contentView = inflater.inflate(R.layout.fragment_service, container, false);
            // Runs only on the first inflate, so the title, color and image are applied once per
            // cached view.
            init(contentView);
        }
        return contentView;
    }
    private void init(View contentView) {

        // The cast requires the application class to be MyApplication, or it throws
        // ClassCastException.
        MyApplication application= (MyApplication) getContext().getApplicationContext();

        initview(contentView);
        if (application.getStartUpRoot()!=null&& application.getStartUpRoot().getData()!=null&& application.getStartUpRoot().getData().getUi_config()!=null){
            // This is only reached when the startup root, its data and ui_config are all present.
            // Without colors, or for a string Color.parseColor cannot parse, the title panel keeps its color.
            try {
                int fillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
                titlePanel.setBackgroundColor(fillColor);
            }
            catch (Exception e){
            }
        }

        // A null or empty title falls back to the default tab name.
        if (mParam1==null||"".equals(mParam1)){
            titleName.setText(Values.TAB_DEF_NAME_SERVICE);
        }
        else {
            titleName.setText(mParam1);
        }
        //是否显示顶部大图
        if (StringUtils.isBlank(mParam2)) {
            img_top.setVisibility(View.GONE);
        }
        else {
            img_top.setVisibility(View.VISIBLE);
            img_top.setUrl(mParam2);
        }
    }


    /**
     * Requests the service page once. On success it sizes and fills the ad banner, then appends
     * one block view per sort. onError clears isLoaded, so the next time the
     * page becomes visible the request is sent again.
     */
    private void inittask() {
        // Callback for the single service request; both branches may reset isLoaded so a later
        // visibility can retry.
        OK.getService(getContext(), new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                isLoaded=false;
            }

            @Override
            public void onResponse(Object response) {
                // With no context the fragment is detached, so nothing is drawn and isLoaded is
                // cleared to allow a retry.
                if (getContext()==null){
                    isLoaded=false;
                    return;
                }
                PQDServiceDataRoot root= (PQDServiceDataRoot) response;
                PQDServiceData data=root.getData();
                //3、开启轮播广告
                isLoaded=true;

                // The cast requires the banner's parent to be a LinearLayout.
                LinearLayout.LayoutParams adparams = (LinearLayout.LayoutParams) adBanner.getLayoutParams();
                try {
                    // Multiplying before dividing keeps integer precision: a 1080 px wide screen
                    // gives 1080 * 103 / 640 = 173 px (173.8 truncated).
                    adparams.height = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 103 / 640;//图片的长宽比 103/640，如果不设置会出现上下空余
                }
                catch (Exception e){
                    if (getContext()!=null&&getContext().getResources()!=null) {
                        // Fallback of 80 dp when the activity or its display cannot be reached.
                        adparams.height = CommonUtils.dip2px(getContext(), 80);
                    }
                }
                adBanner.setLayoutParams(adparams);
                // A missing link anywhere in advertisement, images or list, or an empty list,
                // hides the banner.
                if (data.getAdvertisement()==null||data.getAdvertisement().getImages()==null||data.getAdvertisement().getImages().getList()==null||data.getAdvertisement().getImages().getList().size()<=0){
                    adBanner.setVisibility(View.GONE);
                }
                else {
                    if (adapter_ads==null){
                        adapter_ads = new PQDHADAdapter(getContext(), data.getAdvertisement().getImages().getList());
                    }
                    adBanner.setAdapter(adapter_ads);
                    adBanner.startAutoScroll();
                    adBanner.setInterval(3000);
                    adBanner.setCycle(true);
                }
                //图片列表
                if (data.getSorts() != null && data.getSorts().size() >= 1) {
                    int size = data.getSorts().size();
                    for (int i = 0; i < size; i++) {

                        PQDServiceBigBlockView item = new PQDServiceBigBlockView(getContext());

                        // The first block gets false and every later block true.
                        if (i == 0) {
                            item.setdata(data.getSorts().get(i), false);
                        } else {
                            item.setdata(data.getSorts().get(i), true);
                        }

                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        item.setLayoutParams(params);

                        serviceListPanel.addView(item);
                    }
                    MainActivity activity= (MainActivity) getActivity();
                    if (activity!=null){
                        activity.tipView.showTip(3);
                    }
                    // The empty view is hidden only when at least one sort was added; otherwise it
                    // stays as it is.
                    emptyView.hide();
                }
            }
        });
    }

    /**
     * Must run before the rest of init, which reads these fields.
     */
    private void initview(View contentView) {
        titleName=(TextView) contentView.findViewById(R.id.title_name);
        adBanner=(AutoScrollViewPager) contentView.findViewById(R.id.ad_banner);
        serviceListPanel=(LinearLayout) contentView.findViewById(R.id.service_list_panel);
        titlePanel=(RelativeLayout) contentView.findViewById(R.id.title_panel);
        emptyView=(EmptyView) contentView.findViewById(R.id.empty_view);
        img_top= (SimpleDraweeViewEx) contentView.findViewById(R.id.img_top);
    }

    /**
     * Forwards to the host only if it implements the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the interface; otherwise it stays
        // null.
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
     * Optional callback for activities that contain this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }




    /**
     * Shared with the request callback: true while a request is in flight or after success, false
     * before the first load or after a failed one.
     */
    boolean isLoaded=false;


    /**
     * Loads the service data the first time this page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            LogEx.L("加载应用模块");
            // The flag is set before the request so repeated visibility changes during the request
            // do not start a second one.
            if (!isLoaded){
                isLoaded=true;
                inittask();
            }
        }
    }


}
