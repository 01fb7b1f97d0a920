/*
 * Shows one news category as a paged, pull-to-refresh list, with the category parsed from a JSON
 * fragment argument. Scrolling and pulling on SpringView, an EventBus code 100, or the empty-view
 * retry all lead to doRequest, and the isInQuest flag allows only one request at a time. A
 * first-page response clears adapterData and rebuilds it with the advertisement, read, section and
 * slider items inserted, then caches the response for later cached display. Later pages are passed
 * to the adapter as additions. setUserVisibleHint can arrive before the view exists, so
 * visibleToUser and firstRequestIsDone let onCreateView start the first load instead.
 */
package com.melnedor.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.R;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.adapter.NewsLinearlistAdapter;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.model.CmoNewsSlidersData;
import com.melnedor.activity.model.CommonMsgEvent;
import com.melnedor.activity.model.PQDNewsData;
import com.melnedor.activity.model.PQDNewsInfo;
import com.melnedor.activity.model.PQDNewsRoot;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.NewsLogic;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.orhanobut.logger.Logger;
import com.belratix.android.MAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsLinearListFragment extends Fragment implements IFragment {

    private static final String TAG = "NewsLinearListFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Content ids recorded by filterNews; only filterNews adds to this list.
     */
    List<String> newsIDset;
    CMoStartUpCatgory catgory = null;
    NewsLinearlistAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created, so changes here show after
     * notifyDataSetChanged.
     */
    List<Object> adapterData = new ArrayList<>();
    /**
     * Kept across onCreateView calls, so the list, adapter and scroll state survive view
     * recreation.
     */
    View contentView = null;

    RecyclerView recyclerView;
    SpringView springView;
    EmptyView emptyView;
    NewsListHeader header;
    /**
     * Next page to request, 1-based; onResponse increments it after each non-null response, and
     * onRefresh resets it to 1.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;
    /**
     * Set by the first successful response so later visibility changes don't request again.
     */
    private boolean isLoaded = false;            //是否加载过
    /**
     * True when setUserVisibleHint already started the first request, so onCreateView doesn't
     * start it a second time.
     */
    private boolean firstRequestIsDone = false;            //fragment第一次显示
    ViewGroup container;

    private  boolean visibleToUser = false;

    TextView tv_title;
    private SimpleDraweeViewEx backgroundAD;


    public NewsLinearListFragment() {}

    /**
     * Message 0 ends the "people" refresh animation; onResponse posts it 1000 ms after showing the
     * header count.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    springView.onFinishFreshAndLoad();
                    header.hideCount();
                    break;
            }
        }
    };

    public static NewsLinearListFragment newInstance(String param1, String param2) {
        NewsLinearListFragment fragment = new NewsLinearListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Guards doRequest: set before the network call and cleared in both callbacks and in
     * getDataSize.
     */
    boolean isInQuest = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // mParam1 must hold CMoStartUpCatgory JSON; catgory stays null without arguments, and
            // initData then does nothing.
            catgory = new Gson().fromJson(mParam1, CMoStartUpCatgory.class);
            LogEx.L("新闻列表-->NewsLinearListFragment-->"+catgory.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;

        if(catgory!=null&&catgory.getName()!=null&&catgory.getName().contains("头条")){
        }

        // A View can have only one parent, so the retained view is detached from its old container
        // before being returned again.
        if(contentView!=null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }else{
            contentView= inflater.inflate(R.layout.fragment_news_list, container, false);
            backgroundAD = (SimpleDraweeViewEx) contentView.findViewById(R.id.backgroundAD);
            emptyView = (EmptyView)contentView.findViewById(R.id.empty_view);
            tv_title = (TextView)contentView.findViewById(R.id.tv_title);
            tv_title.setVisibility(View.GONE);
            recyclerView = (RecyclerView)contentView.findViewById(R.id.news_list_linear);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new MyDecoration(getContext().getApplicationContext(), LinearLayoutManager.VERTICAL));
            springView = (SpringView) contentView.findViewById(R.id.spring_view_linear);
            springView.setType(SpringView.Type.FOLLOW);
            springView.setListener(new SpringView.OnFreshListener(){
                @Override
                public void onRefresh() {
                    // While a request is still running the page index is left alone, and doRequest
                    // then returns without a new call.
                    if (!isInQuest) PAGE_INDEX = 1;
                    doRequest(PAGE_INDEX, PAGE_SIZE);
                }

                @Override
                public void onLoadmore() {
                    doRequest(PAGE_INDEX, PAGE_SIZE);
                }
            });
            header = new NewsListHeader(getContext(), R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
            springView.setHeader(header);
            NewsListFooter footer = new NewsListFooter(getContext().getApplicationContext(), false);
            springView.setFooter(footer);
            // Covers the case where the visibility hint came before onCreate, when mParam1 was
            // still null: cached data is shown first, then the real request runs.
            if (visibleToUser && !firstRequestIsDone) {
                preLoatCache();
                initData();
            }
        }
        return contentView;
    }

    /**
     * Fills the list from the cached first-page response, using the same layout as onResponse but
     * without the read item or background ad. For example, with 20 cached items and an ad order of
     * 5, the ad goes to index 5; with order 25 it goes to index 18, that is size - 2. The section
     * item is then put at 0 and the slider above it, so the slider ends up first.
     */
    private void preLoatCache(){
        PQDNewsRoot newsRoots =  CacheManager.getCatgorysNewsList(getContext(), catgory.getCatid());
        if(newsRoots!=null){
            if(newsRoots.getData().getList()!=null) {
                adapterData.addAll(newsRoots.getData().getList());
            }
            if (haveAd(newsRoots)){
                int position = newsRoots.getData().getAdvertisement().getImage().getOrder();
                if (adapterData.size() > position){
                    adapterData.add(position,newsRoots.getData().getAdvertisement());
                }else if(adapterData.size() > 2){
                    adapterData.add(adapterData.size() - 2,newsRoots.getData().getAdvertisement());
                }
            }
            if(haveSection(newsRoots)){
                adapterData.add(0,newsRoots.getData().getSection());

            }
            if(haveSlider(newsRoots)){
                CmoNewsSlidersData od = new CmoNewsSlidersData();
                od.setSliders(newsRoots.getData().getSliders());
                adapterData.add(0,od);
            }
            // Creates the adapter only once; the same list object is kept so later rebuilds in
            // onResponse are seen by it.
            if(adapter == null) {
                adapter = new NewsLinearlistAdapter(getContext(), adapterData,getScreen(getActivity()),catgory.getType());
                recyclerView.setAdapter(adapter);
                emptyView.hide();
            }
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        LogEx.L("setUserVisibleHint---"+isVisibleToUser+mParam1);
        if (isVisibleToUser&&!isLoaded) {
            if (mParam1 != null) {
                firstRequestIsDone = true;
                initData();
            } else {
                firstRequestIsDone = false;
            }
        }
    }

    private void initData() {
        if(catgory!=null){
            doRequest(PAGE_INDEX, PAGE_SIZE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so refresh events reach only a started
        // fragment.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonMsgEvent event) {
        // Code 100 asks for a refresh; callFresh makes SpringView call onRefresh, which resets to
        // page 1 and requests.
        if(event.getCode()== 100){
            springView.callFresh();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The request sends the PAGE_INDEX and PAGE_SIZE fields; pageidx is captured only to choose
     * between first-page rebuild and append handling in the callbacks.
     */
    private void doRequest(final int pageidx, int pagesize){
        if(isInQuest) return;
        isInQuest = true;
            OK.getNewCategory(getContext().getApplicationContext(), MAgent.getUuid(), ""+catgory.getCatid(), null, ""+PAGE_INDEX, ""+ PAGE_SIZE, new MyCallBack() {
                @Override
                public void onError(int id, String msg) {
                    Log.v(TAG,"request on error");
                    // The page index is not advanced on error, so a retry asks for the same page.
                    isInQuest = false;
                    springView.onFinishFreshAndLoad();
                    sendRefreshCompleteToMain();
                    // Only a failed first page switches the empty view to a retry tip; clicking it
                    // shows loading and calls initData again.
                    if (pageidx == 1) {
                        emptyView.resetAndShowTip("请求失败，点击重新加载！");
                        emptyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                emptyView.showLoading();
                                Log.v(TAG,"EMPTY:showLoading");
                                initData();
                            }
                        });
                    }

                }

                @Override
                public void onResponse(Object respone) {
                    isInQuest = false;
                    Logger.json(new Gson().toJson(respone));
                    sendRefreshCompleteToMain();
                    // Event 101 goes out before the response is checked, so listeners hear of
                    // completion even for a null root.
                    isLoaded = true;

                    PQDNewsRoot root = (PQDNewsRoot)respone;
                    if(root != null){
                        // For the "people" mark the header is scrolled fully into view and
                        // animates its count; closing is delayed one second through handler
                        // message 0. removeMessages keeps only one close pending.
                        if("people".equals(root.getData().getMark())){
                            header.showCount();
                            springView.scrollTo(0,-header.getHeight());
                            header.startCountAnimation();
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }else{
                            springView.onFinishFreshAndLoad();
                        }
                    }else{
                        springView.onFinishFreshAndLoad();
                        return;
                    }
                    NewsLogic.dealRMData(root);
                    Logger.json(new Gson().toJson(root));
                    // The first page replaces the whole list and is saved through CacheManager,
                    // which preLoatCache reads on a later start.
                    if (pageidx == 1) {
                        setBackGroundAD(root.getData());
                        CacheManager.saveCatgorysNewsList(getContext(), catgory.getCatid(), root);
                        adapterData.clear();
                        if (root.getData().getList() != null) {
                            adapterData.addAll(root.getData().getList());
                        }
                        if (haveAd(root)) {
                            int position = root.getData().getAdvertisement().getImage().getOrder();
                            if (adapterData.size() > position) {
                                adapterData.add(position,root.getData().getAdvertisement());
                            }else if(adapterData.size() > 2){
                                adapterData.add(adapterData.size() - 2,root.getData().getAdvertisement());
                            }
                        }
                        // The read item is counted after the ad insert; with 20 items plus an ad
                        // it lands at index 10, and with 10 or fewer items it is dropped.
                        if (haveRead(root)) {
                            if (adapterData.size() > 10){
                                adapterData.add(10,root.getData().getRead());
                            }
                        }
                        // Section and slider are each put at index 0 in this order, so the slider
                        // appears above the section.
                        if(haveSection(root)){
                            adapterData.add(0, root.getData().getSection());
                        }
                        if(haveSlider(root)){
                            CmoNewsSlidersData od = new CmoNewsSlidersData();
                            od.setSliders(root.getData().getSliders());
                            adapterData.add(0,od);
                        }
                    } else {
                        // Later pages only go through filterNews here; the items themselves reach
                        // the adapter below through addData.
                        filterNews(root.getData().getList());
                    }

                    if (adapter == null) {
                        adapter = new NewsLinearlistAdapter(getContext(), adapterData,getScreen(getActivity()),catgory.getType());
                        recyclerView.setAdapter(adapter);
                        emptyView.hide();
                        Log.v(TAG,"EMPTY:hide");
                        if(root.getData().getAdvertisement()!=null&&root.getData().getAdvertisement().getBehind()!=null&&root.getData().getAdvertisement().getBehind().getImage()!=null){
                            header.setAdPic(root.getData().getAdvertisement().getBehind().getImage());
                        }
                    } else {
                        // The adapter receives a copy of the list rather than adapterData itself,
                        // for reloadData or addData.
                        List<Object> ld = new ArrayList<Object>();
                        if (pageidx == 1) {
                            LogEx.L("重新加载数据 reloadData");
                            ld.addAll(adapterData);
                            adapter.reloadData(ld, recyclerView);
                        }
                        else {
                            if(root.getData().getList()!=null) {
                                ld.addAll(root.getData().getList());
                                adapter.addData(ld, recyclerView);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    PAGE_INDEX++;
                }
                // Looks for the last recorded id in the incoming page and records ids from that
                // position. If the id is found at index 0 or not at all, every id is recorded.
                // When it is found at a later index, the subList end of size - 1 leaves out the
                // final item. The list passed in is not changed.
                private void filterNews(List<PQDNewsInfo> list) {
                    if (newsIDset == null)
                        newsIDset = new ArrayList<>();
                    if (newsIDset.size() == 0) {
                        return;
                    }
                    String lastid = newsIDset.get(newsIDset.size() - 1);
                    int startidx = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getContentid().equals(lastid)) {
                            startidx = i;
                            break;
                        }
                    }
                    List<PQDNewsInfo> ll;
                    if (startidx > 0)
                        ll = list.subList(startidx, list.size() - 1);
                    else {
                        ll = list;
                    }
                    for (PQDNewsInfo ni : ll) {
                        newsIDset.add(ni.getContentid());
                    }
                }
            });
    }
    /**
     * Code 101 tells subscribers that this fragment's request has finished, whether it succeeded
     * or failed.
     */
    private void sendRefreshCompleteToMain() {
        EventBus.getDefault().post(new CommonMsgEvent(101,0,""));
    }

    /**
     * A non-empty background image gives the header a 40 dp ad area; otherwise the area is set to
     * 0 dp so no gap remains.
     */
    private void setBackGroundAD(PQDNewsData data){
        if(data.getAdvertisement()!=null&&data.getAdvertisement().getBehind()!=null&&data.getAdvertisement().getBehind().getImage()!=null&&!data.getAdvertisement().getBehind().getImage().isEmpty()){
            backgroundAD.setUrl(data.getAdvertisement().getBehind().getImage());
            if(header!=null){
                header.setAdsHeight(CommonUtils.dip2px(getActivity(),40));
            }
            Log.v(TAG,"设置background成功！！");
        }else{
            if(header!=null){
                header.setAdsHeight(CommonUtils.dip2px(getActivity(),0));
            }
        }
    }

    /**
     * An advertisement counts only when its image list is non-empty; its image order then gives
     * the insert position.
     */
    private boolean haveAd(PQDNewsRoot newsRoot){
        return newsRoot.getData().getAdvertisement()!=null
                &&newsRoot.getData().getAdvertisement().getImage()!=null
                &&newsRoot.getData().getAdvertisement().getImage().getList()!=null
                &&newsRoot.getData().getAdvertisement().getImage().getList().size() > 0;
    }
    private boolean haveSection(PQDNewsRoot newsRoot){
        return newsRoot.getData().getSection()!=null && newsRoot.getData().getSection().getData()!=null;
    }
    private boolean haveSlider(PQDNewsRoot newsRoot){
        return newsRoot.getData().getSliders()!=null && newsRoot.getData().getSliders().size()>0;
    }
    private boolean haveRead(PQDNewsRoot newsRoot){
        return newsRoot.getData().getRead()!=null ;
    }

    @Override
    public void getDataSize(){
        if(adapterData!= null) {
            Logger.d(catgory.getName()+" 的列表数量:" + adapterData.size());
        }
        else Logger.d(catgory.getName()+" 的列表数量: null");

        if(adapter!= null) {
            adapter.notifyDataSetChanged();
            Logger.d(catgory.getName()+" adapter: notify");
        }else Logger.d(catgory.getName()+" adapter: null");
        if(recyclerView != null) {
            if(recyclerView.getAdapter()!=null)
                Logger.d(catgory.getName()+"recyc adapter: not null "+recyclerView.getAdapter().getItemCount());
            else
                Logger.d(catgory.getName()+"recyc adapter: null");
        }else
            Logger.d(catgory.getName()+" recyc: null");
        isInQuest = false;
        if(springView != null)
            springView.onFinishFreshAndLoad();
    };

    /**
     * Returns null if the activity is null or reading the display fails, and the adapter then gets
     * null metrics.
     */
    public DisplayMetrics getScreen(Activity activity) {
        DisplayMetrics dm = null;
        try {
            dm = new DisplayMetrics();
            (activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            e.printStackTrace();
            dm = null;
        }
        return dm;
    }
}
