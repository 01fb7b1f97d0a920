/*
 * Shows a paged feed in a RecyclerView wrapped by a SpringView that handles pull-to-refresh and
 * load-more, with pages fetched through OK.getSurroundHomePage. The first request starts from
 * setUserVisibleHint the first time the tab is shown. A pull-down resets PAGE_INDEX to 1, empties
 * adapterData and drops the adapter, while load-more asks for whatever PAGE_INDEX the last success
 * left. Only doRequest's success callback builds or extends the adapter and advances the page. The
 * inflated view is kept in contentView and reused, and a broadcast receiver registered on the
 * first inflation lets other screens force a refresh until onDestroy unregisters it.
 */
package com.melnedor.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.MainActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.SurroundListHeader;
import com.melnedor.activity.adapter.SurroundRecyclerViewAdapter;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDNewSurroundRoot;
import com.melnedor.activity.model.TopInfo;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边
 *
 */
public class SurrondFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled from the arguments in onCreate: mParam1 becomes the title text and mParam2 the URL of
     * the top image, and either may be null.
     */
    private String mParam1;
    private String mParam2;



    private OnFragmentInteractionListener mListener;

    View contentView;
    LinearLayout ll_empty;
    TextView title;
    View titlePanel;
    ImageView add;
    SpringView springView;
    RecyclerView list;
    EmptyView emptyView;
    SimpleDraweeViewEx img_top;
    /**
     * Next page to request, counting from 1. It only moves in doRequest's success path and is
     * reset to 1 on refresh; e.g. after page 1 succeeds it is 2, so the next load-more asks for
     * page 2.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;

    SurroundRecyclerViewAdapter adapter;
    /**
     * Backing list for a newly created adapter; after a page-1 response it holds a TopInfo entry
     * first, then that page's items.
     */
    List<Object> adapterData = new ArrayList<>();
    /**
     * isLoaded becomes true on the first successful response and is not reset here; isLoading is
     * set before the first visibility-triggered request and cleared by either callback, so
     * together they keep setUserVisibleHint from sending a second initial request.
     */
    boolean isLoaded = false;
    boolean isLoading = false;

    private SurroundListHeader header;

    ImageView dialog_process_layout_layout_ImageView;
    TextView dialog_process_layout_title_TextView;
    TextView dialog_process_layout_desc_title_TextView;
    TextView activity_surround_layout_network_toast_TextView;
    RelativeLayout fragment_local_layout_default_process;
    RelativeLayout fragment_local_layout_all_RelativeLayout;
    /**
     * 通知该界面刷新列表
     */
    private BroadcastReceiver mBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the refresh action is registered for this receiver; callFresh starts the
            // SpringView's refresh, the same path as a pull-down, which ends in onRefresh below.
            if (action.equals(Values.BR_REFRESH_SURROND_LIST)) {
                if (springView != null) {
                    springView.callFresh();
                }
            }
        }
    };
    /**
     * Request code passed with every publish-screen launch from this fragment; onActivityResult
     * below only hands results to the superclass.
     */
    public static final int FROM_PUBLISHED_ACTIVITY = 12121;//启动发布界面需要返回




    /**
     * Created by initPopupWindow; its four publish options close it after a launch, and its
     * dismiss listener hides the overlay and turns the plus icon.
     */
    private PopupWindow popupWindow;//点击加号后的pupwindow
    RotateAnimation animation;
    public SurrondFragment() {
        // Required empty public constructor
    }

    public static SurrondFragment newInstance(String param1, String param2) {
        SurrondFragment fragment = new SurrondFragment();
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



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A kept view may still be attached to the container of an earlier onCreateView, and
        // Android lets a view have only one parent, so it is detached before being returned again.
        // The setup in the else branch therefore runs only on the first call.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }else {
            contentView = inflater.inflate(R.layout.fragment_surrond, container, false);
            initView(contentView);
            initRecyclerView();
            initListener();
            // Tints the title bar with the primary colour from the startup config when each link
            // of the chain is present; a bad colour string makes Color.parseColor throw, and any
            // exception leaves the layout's own background.
            MyApplication application = (MyApplication) getContext().getApplicationContext();
            if (application.getStartUpRoot() != null && application.getStartUpRoot().getData() != null
                    && application.getStartUpRoot().getData().getUi_config() != null) {
                try {
                    int fillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
                    titlePanel.setBackgroundColor(fillColor);
                } catch (Exception e) {
                }
            }
            // A null or empty title argument falls back to Values.TAB_DEF_NAME_SURROND; a blank
            // image argument hides the top image instead of loading it.
            if (mParam1 != null && !"".equals(mParam1)) {
                title.setText(mParam1);
            } else {
                title.setText(Values.TAB_DEF_NAME_SURROND);
            }
            if (StringUtils.isBlank(mParam2)) {
                img_top.setVisibility(View.GONE);
            } else {
                img_top.setVisibility(View.VISIBLE);
                img_top.setUrl(mParam2);
            }
            // Registered only in this first-inflation branch, so it happens once per instance;
            // onDestroy unregisters under the matching contentView check.
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(Values.BR_REFRESH_SURROND_LIST);
            //注册广播
            getContext().registerReceiver(mBR, myIntentFilter);
        }
        return  contentView;
    }

    private void initListener(){
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen, with its type string and the request code, only when
                // CommonUtils.checkLogin approves.
                if (CommonUtils.checkLogin(getContext())) {
                    AcJump.openPublishedActivity(getContext(),"11",FROM_PUBLISHED_ACTIVITY);
                }
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the initial page-1 request the first time the tab becomes visible; isLoading is
        // set before the call so visibility changes while it is in flight don't send another.
        if (isVisibleToUser) {
            LogEx.L("加载周边模块");
            if (!isLoaded && !isLoading) {
                isLoading = true;
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }
        }
    }

    /**
     * 初始化popuwindow
     */
    private void initPopupWindow() {
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_surround_layout,null);
        // The final true makes the window focusable; with the background drawable set below,
        // touching outside or pressing back closes it.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setAnimationStyle(R.style.AnimationTopFade);//设置动画
        ColorDrawable dw = new ColorDrawable(0xffffffff);//白色背景
        popupWindow.setBackgroundDrawable(dw);
        //pupwindow的弹出位置
        popupWindow.showAsDropDown(titlePanel,0,0);
        // The overlay shown here is hidden again by popupDismissListener, so every way of closing
        // the window undoes it.
        fragment_local_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch events to the window's default handling.
                return false;
            }
        });

        ImageView one = (ImageView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_One_ImageView);
        ImageView two = (ImageView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Two_ImageView);
        ImageView three = (ImageView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Three_ImageView);
        ImageView four = (ImageView) popupWindowView.findViewById(R.id.popupwindow_surround_layout_four_button_Four_ImageView);
        // Each of the four options launches the publish screen with its own type string, "11"
        // through "14", and closes the window only when the login check passes; otherwise the
        // window stays open.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkLogin(getContext())) {
                    AcJump.openPublishedActivity(getContext(),"11",FROM_PUBLISHED_ACTIVITY);
                    popupWindow.dismiss();
                }
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getContext())) {
                    AcJump.openPublishedActivity(getContext(),"12",FROM_PUBLISHED_ACTIVITY);
                    popupWindow.dismiss();
                }
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkLogin(getContext())) {
                    AcJump.openPublishedActivity(getContext(),"13",FROM_PUBLISHED_ACTIVITY);
                    popupWindow.dismiss();
                }
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkLogin(getContext())) {
                    AcJump.openPublishedActivity(getContext(),"14",FROM_PUBLISHED_ACTIVITY);
                    popupWindow.dismiss();
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击加号按钮后加号动画
     * @param type true从0度旋转到45度；false从45度旋转到90度
     */
    private void doPlusBtnRotateAni(boolean type) {
        // Both rotations pivot on the icon's centre; fillAfter keeps the end angle after the 500
        // ms run, so the icon rests at 45 or 90 degrees instead of snapping back.
        if (type) {
            animation = new RotateAnimation(0,45,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }else {
            animation = new RotateAnimation(45,90,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(500);
        animation.setFillAfter(true);
        add.startAnimation(animation);
    }

    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new MyDecoration(getContext().getApplicationContext(), 1));
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Order matters: page back to 1, list emptied and the current adapter told so
                // nothing stale stays on screen, then the adapter dropped so the page-1 response
                // builds a fresh one over adapterData.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                adapter=null;
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }

            @Override
            public void onLoadmore() {
                // Requests PAGE_INDEX as the last success left it; after a failure it has not
                // moved, so the same page is asked for again.
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }
        });
        header=new SurroundListHeader(getContext(), R.mipmap.icon_refresh_white, R.mipmap.icon_refresh_white, 0,true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(getContext(), false));
    }

    private void doRequest(final int page_index, int page_size) {
        OK.getSurroundHomePage(getActivity(), page_index, page_size, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // A failure clears isLoading but leaves isLoaded as it was, so before any success
                // the next time the tab becomes visible retries the initial request.
                isLoading = false;
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                isLoaded = true;
                isLoading = false;
                PQDNewSurroundRoot root = (PQDNewSurroundRoot) response;
                // Page 1 puts a TopInfo entry ahead of the items, so a page-1 response with 3
                // items leaves adapterData at 4 entries; the empty layout is shown when the list
                // is null or has no items, even though the TopInfo entry is present.
                if (page_index == 1) {
                    TopInfo topInfo = new TopInfo();
                    adapterData.add(topInfo);
                    if(root.getData().getList()!=null){
                        adapterData.addAll(root.getData().getList());
                    }
                    if (root.getData().getList() == null || root.getData().getList().size() == 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                    }else {
                        ll_empty.setVisibility(View.GONE);
                    }
                }
                // With no adapter, one is built over adapterData, which already holds page 1. With
                // an adapter, the page's items are copied into a new list and passed to addData;
                // e.g. page 2 with 20 items appends those 20.
                if (adapter == null) {
                    emptyView.hide();
                    adapter = new SurroundRecyclerViewAdapter(getContext(), adapterData);
                    list.setAdapter(adapter);
                } else {
                    if(root.getData().getList()!=null){
                        List<Object> os = new ArrayList<>();
                        os.addAll(root.getData().getList());
                        adapter.addData(os);
                    }
                }
                // Advances after every successful response, even when the page came back with no
                // items.
                PAGE_INDEX++;
                // getActivity() is null once the fragment is detached, hence the check before
                // showing the tip with the value 10.
                MainActivity activity= (MainActivity) getActivity();
                if(activity!=null){
                    activity.tipView.showTip(10);
                }
            }
        });
    }

    private void initView(View contentView) {
        // Both title and dialog_process_layout_title_TextView look up tip_title, so they refer to
        // the same view.
        ll_empty= (LinearLayout) contentView.findViewById(R.id.ll_empty);
        title = (TextView) contentView.findViewById(R.id.tip_title);
        titlePanel = contentView.findViewById(R.id.title_panel);
        add = (ImageView) contentView.findViewById(R.id.add);
        springView = (SpringView) contentView.findViewById(R.id.spring_view_surrond);
        list = (RecyclerView) contentView.findViewById(R.id.list);
        emptyView = (EmptyView) contentView.findViewById(R.id.empty_view);
        img_top = (SimpleDraweeViewEx) contentView.findViewById(R.id.img_top);

        dialog_process_layout_layout_ImageView= (ImageView) contentView.findViewById(R.id.tip_icon);
        dialog_process_layout_title_TextView= (TextView) contentView.findViewById(R.id.tip_title);
        dialog_process_layout_desc_title_TextView= (TextView) contentView.findViewById(R.id.tip_ctitle);
        activity_surround_layout_network_toast_TextView= (TextView) contentView.findViewById(R.id.activity_surround_layout_network_toast_TextView);

        fragment_local_layout_default_process= (RelativeLayout) contentView.findViewById(R.id.fragment_local_layout_default_process);
        fragment_local_layout_all_RelativeLayout= (RelativeLayout) contentView.findViewById(R.id.fragment_local_layout_all_RelativeLayout);
    }

    /**
     * Forwards to the host only when onAttach found that it implements
     * OnFragmentInteractionListener; onDetach clears it again.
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
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreateView, which only happens once contentView exists, so
        // an instance whose view was never created does not unregister.
        if (contentView != null) {
            getContext().unregisterReceiver(mBR);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();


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
    /**
     * popupwindow的监听
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs however the window closes: hides the overlay shown by initPopupWindow and plays
            // the 45-to-90 degree turn of the plus icon.
            fragment_local_layout_all_RelativeLayout.setVisibility(View.GONE);
            doPlusBtnRotateAni(false);
        }
    }
}
