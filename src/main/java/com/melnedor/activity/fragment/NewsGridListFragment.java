/*
 * Shows one news category as a two-column grid that loads page by page, filled from a server
 * request and refreshed by pulling the list. onCreate parses the category from the JSON argument.
 * onCreateView builds the views once, caches them, and connects pull-to-refresh and load-more to
 * doRequest. The first load starts from setUserVisibleHint or onCreateView, whichever sees the
 * fragment visible first. Every response goes into adapterData, a list the adapter shares, and
 * PAGE_INDEX moves forward only on a response that has data.
 */
package com.melnedor.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.R;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.model.PQDNewsData;
import com.melnedor.activity.model.PQDNewsInfo;
import com.melnedor.activity.model.PQDNewsRoot;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.NewsLogic;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.orhanobut.logger.Logger;
import com.belratix.android.MAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsGridListFragment extends Fragment implements IFragment{
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG ="NewsGridListFragment" ;
    //双列新闻列表
    RecyclerView recyclerView;
    //刷新的View
    SpringView springView;
    //刷新时显示的广告
    private SimpleDraweeViewEx backgroundAD;
    //下拉刷新头部，用来设置广告高度
    private NewsListHeader header;
    //用来填充数据的集合
    List<Object> adapterData =new ArrayList<>();
    //空页面的View
    EmptyView emptyView;
    //适配器
    RecyclerViewAdapter adapter;
    //定义的栏目实体
    CMoStartUpCatgory catgory;
    //傳遞進來的栏目实体对应的json数据
    private String mParam1;
    //做为一个标记值。暂时没用上
    private String mParam2;
    //Title控件
    TextView tv_title;
    //Fragment的容器页面
    private ViewGroup container;
    //定义的页面引用
    View contentView = null;
    //默认的当前页码
    int PAGE_INDEX=1;
    //定义的页面大小
    int PAGE_SIZE=20;
    //标记本页数据是否已经加载。用来做切换页面时是否需要加载的标记
    private boolean isLoaded = false;
    //是否对用户可见。默认是不可见的
    private boolean visibleToUser =false;
    //这个标记值用来做当Fragment第一次加载时，可以根据是否对用户可见而自动请求数据时使用。
    private boolean firstRequestIsDone = false;
    //Handler用来隐藏一部分控件
    private Handler handler =new Handler(){
        // Message 0 is sent one second after a "people" response shows the title, and it hides the
        // title again.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://延迟隐藏Title
                    tv_title.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsGridListFragment.
     */
    public static NewsGridListFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than fields because the system keeps the Bundle when it
        // re-creates the fragment; onCreate reads them back.
        NewsGridListFragment fragment = new NewsGridListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsGridListFragment() {
        // Required empty public constructor
    }

    @Override//Fragment生命周期的开始方法中，获取传递进来的参数
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments catgory stays null, so initData never requests anything for this
        // fragment.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            //解析出来Json并构建实体数据放在栏目实体中
            catgory =new Gson().fromJson(mParam1, CMoStartUpCatgory.class);
        }
    }

    @Override//对页面内的控件的基本设置
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container =container;
        // contentView is built only once and reused when the view is created again; it must first
        // leave its old parent, because Android refuses to add a view that already has one.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_news_grid_list, container, false);
            tv_title =(TextView)contentView.findViewById(R.id.tv_title);
            tv_title.setVisibility(View.GONE);
            recyclerView =(RecyclerView)contentView.findViewById(R.id.news_list_grid);
            backgroundAD =(SimpleDraweeViewEx) contentView.findViewById(R.id.backgroundAD);
            emptyView=(EmptyView)contentView.findViewById(R.id.empty_view);
            // Two spans per row, which gives the double-column grid.
            final GridLayoutManager layoutManager =new GridLayoutManager(getContext(),2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            springView =(SpringView)contentView.findViewById(R.id.spring_view_grid);
            springView.setType(SpringView.Type.FOLLOW);
            springView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh starts again at page 1 and empties the shared list. It notifies
                    // the old adapter so no stale rows stay drawn, then drops the adapter so the
                    // next response builds a fresh one and hides the empty view.
                    PAGE_INDEX=1;
                    adapterData.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    adapter =null;
                    doRequest(PAGE_INDEX, PAGE_SIZE);
                }

                @Override
                public void onLoadmore() {
                    // PAGE_INDEX already points at the next page, because every successful
                    // response advances it.
                    doRequest(PAGE_INDEX, PAGE_SIZE);
                }
            });
            // 设置广告位显示空间
            header = new NewsListHeader(getContext(), R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0 ,true);
            // The header is kept in a field so setBackGroundAD can change its ad height once a
            // first page arrives.
            springView.setHeader(header);
            springView.setFooter(new NewsListFooter(getContext(), false));
            // Covers the case where the fragment became visible before its view existed;
            // firstRequestIsDone stops a second request when setUserVisibleHint already started
            // one.
            if (visibleToUser && !firstRequestIsDone){
                initData();
            }
        }
        return contentView;
    }

    @Override//定制isVisibleToUser的处理逻辑。先判断是否可见，再判断是否有数据要加载。有就通过 isLoaded 来处理。
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        LogEx.L("setUserVisibleHint---"+isVisibleToUser+mParam1);
        // isLoaded turns true only in onResponse, so every time the fragment is shown again before
        // a response has arrived, a new request is made; an error leaves it false and the next
        // showing retries.
        if (isVisibleToUser ){//false 表示不可见
            if (!isLoaded) {
                if (mParam1 != null) { //栏目json数据不等于null
                    firstRequestIsDone = true;
                    initData();
                } else {//栏目json数据等于null时不加载
                    firstRequestIsDone = false;
                }
            }
        }
    }
    @Override
    public void getDataSize() {
        if(adapterData !=null) {
            Logger.d(catgory.getName() + " 的列表数量:" + adapterData.size());
        }else {
            Logger.d(catgory.getName() + " 的列表数量: null");
        }
        if(adapter !=null) {
            adapter.notifyDataSetChanged();
            Logger.d(catgory.getName() + " adapter: notify");
        } else {
            Logger.d(catgory.getName() + " adapter: null");
        }
        if(recyclerView !=null) {
            if (recyclerView.getAdapter()!=null) {
                Logger.d(catgory.getName() + "recyc adapter: not null " + recyclerView.getAdapter().getItemCount());
            }else {
                Logger.d(catgory.getName() + "recyc adapter: null");
            }
        }else {
            Logger.d(catgory.getName() + " recyc: null");
        }
        if (springView!=null){
            springView.onFinishFreshAndLoad();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //有栏目实体时才请求数据
        if (catgory !=null) {
            // The request always uses the current PAGE_INDEX, which is 1 until a first successful
            // response.
            doRequest(PAGE_INDEX, PAGE_SIZE);
        }
    }

    private void doRequest(int pageidx, int pagesize) {
        // The request sends the PAGE_INDEX and PAGE_SIZE fields as strings; the pageidx argument
        // is used only in the callback to choose between replacing and appending.
        OK.getNewCategory(getContext(), MAgent.getUuid(), ""+catgory.getCatid(), null, ""+PAGE_INDEX, ""+PAGE_SIZE, new MyCallBack() {

            @Override
            public void onError(int id, String msg) {
                // An error only stops the spring animation; the data, the page and isLoaded stay
                // unchanged.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                // The animation stops before the data is checked, so it ends even when the
                // response is empty.
                springView.onFinishFreshAndLoad();
                isLoaded =true;
                PQDNewsRoot root = (PQDNewsRoot) response;

                // When the root, its data or its list is missing, a toast says there is no more
                // data and PAGE_INDEX is not advanced, so the next load-more asks for the same
                // page again.
                if(root != null && root.getData() != null && root.getData().getList() != null ) {
                    //标记为people时短暂显示Title
                    if("people".equals(root.getData().getMark())){
                        tv_title.setVisibility(View.VISIBLE);
                        // Removing a pending message first restarts the one-second timer on
                        // repeated responses instead of queuing several hides.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0,1000);
                    }
                    //对数据进行特殊处理
                    NewsLogic.dealRMData(root);
                    // Only page 1 sets the background ad and replaces the shared list; later pages
                    // reach the adapter through addData.
                    if(pageidx == 1) {
                        setBackGroundAD(root.getData());
                        if(root.getData().getList() != null){
                            adapterData.clear();
                            adapterData.addAll(root.getData().getList());
                        }
                    }

                    // A null adapter, either at first load or after a refresh, gets a new one over
                    // adapterData. An existing adapter on page 1 only needs a redraw because the
                    // list was already replaced. Any other page is appended.
                    if (adapter == null) {
                        //有数据时隐藏空页面
                            emptyView.hide();
                            adapter = new RecyclerViewAdapter(getContext(), adapterData);
                            recyclerView.setAdapter(adapter);
                    }else if (pageidx == 1) {
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.addData(root.getData().getList());
                    }
                    // Example: a refresh loads page 1, so PAGE_INDEX becomes 2; a load-more that
                    // then gets page 2 leaves it at 3.
                    PAGE_INDEX = pageidx == 1 ? 2 : PAGE_INDEX + 1;
                }else{
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * When the response carries a non-empty background image URL, it loads into backgroundAD and
     * the header's ad height becomes CommonUtils.dip2px of 40. Otherwise the height is set from 0,
     * so no gap stays from an earlier ad.
     */
    private void setBackGroundAD(PQDNewsData data) {
        if(data.getAdvertisement() != null
                && data.getAdvertisement().getBehind() != null
                && data.getAdvertisement().getBehind().getImage() != null
                && ! data.getAdvertisement().getBehind().getImage().isEmpty())
        {
            backgroundAD.setUrl(data.getAdvertisement().getBehind().getImage());
            if(header != null){
                header.setAdsHeight( CommonUtils.dip2px(getActivity(), 40));
            }
            Log.v(TAG, "设置background成功！！");
        } else {
            if(header != null){
                header.setAdsHeight( CommonUtils.dip2px(getActivity(), 0));
            }
        }
    }
    /**
     * RecyclerView 列表的Adapter
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * results is the fragment's adapterData list itself, so rows appended here also appear in
         * adapterData.
         */
        Context context;
        private List<Object> results;
        public RecyclerViewAdapter(Context context, List<Object> results) {
            this.results = results;
            this.context =context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_grid, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Only a PQDNewsInfo bound to a MyViewHolder gets filled in; any other object leaves
            // the recycled holder as it was.
            Object o = results.get(position);
            if (holder instanceof MyViewHolder && o instanceof PQDNewsInfo) {
                final PQDNewsInfo info = (PQDNewsInfo) o;
                ((MyViewHolder) holder).thumb.setUrl(info.getThumb());
                ((MyViewHolder) holder).title.setText(info.getTitle());
                ((MyViewHolder) holder).uptTime.setText(info.getPublished());
                // Both hidden branches set GONE explicitly because holders are reused, and a count
                // left from an earlier item would otherwise show. Example: "12" shows the icon and
                // "12"; "0" or an empty string hides both.
                if (info.getComment_count()!=null && !info.getComment_count().isEmpty()){
                    int count = CommonUtils.getInt(info.getComment_count());
                    if(count > 0) {
                        ((MyViewHolder) holder).commentIcon.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).commentNum.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).commentNum.setText(info.getComment_count());
                    } else {
                        ((MyViewHolder) holder).commentIcon.setVisibility(View.GONE);
                        ((MyViewHolder) holder).commentNum.setVisibility(View.GONE);
                    }
                } else {
                    ((MyViewHolder) holder).commentIcon.setVisibility(View.GONE);
                    ((MyViewHolder) holder).commentNum.setVisibility(View.GONE);
                }
                ((MyViewHolder) holder).content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//执行打开新闻
                        // info is captured final, so each row's click opens the item bound at that
                        // moment.
                        NewsLogic.openNewsByType(context, info,"");
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so clearing adapterData on refresh empties the grid after
            // the next notify.
            return results.size();
        }

        /**
         * A null list is ignored. A non-null list is appended, the whole grid is redrawn, and it
         * is then scrolled down by one pixel.
         */
        public void addData(ArrayList<PQDNewsInfo> list) {
            if(list !=null) {
                if (results == null) {
                    results = new ArrayList<>();
                }
                results.addAll(list);
                notifyDataSetChanged();
                recyclerView.scrollBy(0, 1);
            }
        }

        /**
         * Looks up each row's views once per inflated item so binding does not search the layout
         * again; the title comes from R.id.name.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeViewEx thumb;
            public TextView title, commentIcon, commentNum, uptTime;
            public View content;
            public MyViewHolder(View itemView) {
                super(itemView);
                thumb = (SimpleDraweeViewEx) itemView.findViewById(R.id.thumb);
                title = (TextView) itemView.findViewById(R.id.name);
                uptTime = (TextView) itemView.findViewById(R.id.upt_time);
                commentIcon = (TextView) itemView.findViewById(R.id.comment_icon);
                commentNum = (TextView) itemView.findViewById(R.id.comment_num);
                content = itemView.findViewById(R.id.content);
            }
        }
    }
}
