/*
 * Shows up to five news rows per page for the keyword held by the application, loading pages one
 * after another from a paged search request. `getData` sends the current `pager` and parses the
 * JSON reply into `NewBean` items. Each response's rows are appended into `oneLayerModel`, which
 * the adapter reads. Pull-down sets `pager` back to 1 so the next success clears the old rows.
 * Reaching the last row asks for the next page unless `loading` says a request is still out.
 * `pager` only advances after a reply that parses to a list.
 */
package com.selravel.smartqingdao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDMainSearchTopNewsAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.models.NewBean;
import com.selravel.smartqingdao.models.RMRoot;
import com.selravel.smartqingdao.models.SQDMainSearchTopNewsDataModel;
import com.selravel.smartqingdao.models.SQDMainSearchTopNewsModel;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.GsonEx;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class SQDMainSearchTopNewsFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener {
    private static final String TAG = "SearchTopNews";
    WalkCloudsRefreshListView listView;
    RelativeLayout activity_title_layout_default_process;
    /**
     * Next page number to request; it starts at 1 and is set back to 1 by a pull-down.
     */
    public  int pager = 1;
    /**
     * True from the moment `getData` sends a request until either callback runs;
     * `onLastItemVisible` uses it so it never sends a second request.
     */
    private boolean loading = false;
    Button layout_failure_Button;
    SQDApplication app;
    private static final String ARG_POSITION = "position";
    private int position;
    SQDMainSearchTopNewsAdapter sqdMainSearchTopNewsAdapter = null;
    /**
     * Holds every row shown and is shared with the adapter, so changes made here appear after
     * `notifyDataSetChanged`.
     */
    SQDMainSearchTopNewsModel oneLayerModel = new SQDMainSearchTopNewsModel();
    public static SQDMainSearchTopNewsFragment newInstance(int position) {
        SQDMainSearchTopNewsFragment f = new SQDMainSearchTopNewsFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_layout, null);
        app = (SQDApplication)getActivity().getApplicationContext();
        listView = (WalkCloudsRefreshListView)view.findViewById(R.id.activity_live_layout_refresh_list);
        sqdMainSearchTopNewsAdapter = new SQDMainSearchTopNewsAdapter(container.getContext(),oneLayerModel);
        listView.setAdapter(sqdMainSearchTopNewsAdapter);
        layout_failure_Button = (Button)view.findViewById(R.id.activity_fragment_collect_layout_default_Button);
        activity_title_layout_default_process = (RelativeLayout)view.findViewById(R.id.activity_title_layout_default_process);
        // Stores the starting page under key 15, the same key given to the item-click reflection
        // below.
        app.getPageHashMap().put(15,pager);
        /**
         * 设置刷新模式
         */
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        // The first load starts as soon as the view exists, with `pager` at 1.
        getData();
        SQDListViewSetOnItemClickReflection listViewSetOnItemClickReflection = new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",getActivity(),listView, 15);
        return view;
    }
    /**
     * 刷新数据
     */
    private void getData(){
        loading = true;
        // The page goes out as a string, so `pager` 3 is sent as "3".
        SQDHttpUtils.RMSearchPage(getActivity(), "" + pager, app.getSearchKeyWord(), new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                loading = false;
                Log.v(TAG,s);
                listView.onRefreshComplete();
                activity_title_layout_default_process.setVisibility(View.GONE);
                // A null result, from an empty body or a reply without a result list, takes the
                // else branch and shows the failure button.
                List<NewBean> list = getRMList(s);
                if (list != null) {
                    layout_failure_Button.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // Page 1 means a fresh load or a pull-down, so rows from the earlier search
                    // are dropped before the new ones are added.
                    if (pager == 1 && oneLayerModel.getData() != null) {
                        oneLayerModel.getData().clear();
                    }
                    // An empty but non-null list still advances the page. For example, `pager` 1
                    // succeeds, becomes 2, and the rows are appended.
                    pager++;//成功获取了数据才加加
                    addRMNewsList(oneLayerModel, list);
                    sqdMainSearchTopNewsAdapter.notifyDataSetChanged();
                }else{
                    layout_failure_Button.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                loading = false;
                listView.onRefreshComplete();
                activity_title_layout_default_process.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                layout_failure_Button.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * 把json变成java对象后返回
     * @param json
     * @return
     */
    private List<NewBean> getRMList(String json) {
        // Returns null when the body is null or empty, or when Gson yields no root object.
        List<NewBean> rmlist = null;
        if (json != null && !json.isEmpty()) {
            RMRoot rmroot = GsonEx.fromJson(json, RMRoot.class);
            if (rmroot != null) {
                rmlist = rmroot.getResult_list();
            }
        }
        return rmlist;
    }
    /**
     * 添加新闻数据
     * @param datalist
     * @param newslist
     */
    private static void addRMNewsList(SQDMainSearchTopNewsModel datalist, List<NewBean> newslist) {
        if (newslist != null && newslist.size() != 0) {
            ArrayList<SQDMainSearchTopNewsDataModel> list = new ArrayList<SQDMainSearchTopNewsDataModel>();
            for (int i = 0; i < Math.min(5, newslist.size()); i++) {
                SQDMainSearchTopNewsDataModel mo = new SQDMainSearchTopNewsDataModel();
                mo.setTitle(newslist.get(i).getTitle());
                mo.setUrl(newslist.get(i).getClickUrl());
                mo.setCreatetime(CommonUtils.YYYYMMDDmmss2format(newslist.get(i).getCreateTime()));
                mo.setDescription(newslist.get(i).getMedia());
                mo.setId(newslist.get(i).getItemId());
                if(newslist.get(i).getPicList()!=null && newslist.get(i).getPicList().size()>0){
                    mo.setPicurl(newslist.get(i).getPicList().get(0));
                }
                list.add(mo);
            }
            if (datalist.getData() == null) {
                datalist.setData(list);
            } else {
                datalist.getData().addAll(list);
            }
        }
    }
    @Override
    public void onLastItemVisible() {
        // A page request is already out; starting another could append the same page twice.
        if (loading) {
            return;
        }
        activity_title_layout_default_process.setVisibility(View.GONE);
        layout_failure_Button.setVisibility(View.GONE);
        getData();
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starting again from page 1 makes the next successful reply clear the old rows; the
        // loading panel stays visible until a callback hides it.
        pager = 1;
        activity_title_layout_default_process.setVisibility(View.VISIBLE);
        layout_failure_Button.setVisibility(View.GONE);
        getData();
    }
}
