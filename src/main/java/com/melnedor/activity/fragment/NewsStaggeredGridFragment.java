/*
 * Shows one news category as a two-column staggered grid that pages items from the server through
 * SpringView pull-to-refresh and load-more. The category arrives as JSON in the first argument and
 * is parsed in onCreate. The view tree is inflated once and cached in contentView, so a recreated
 * view reuses the same list, adapter and scroll widgets. The first request is lazy:
 * setUserVisibleHint starts it when the fragment becomes visible and has arguments, otherwise
 * onCreateView starts it later. Each response fills adapterData, the list the inner adapter reads,
 * and advances PAGE_INDEX.
 */
package com.melnedor.activity.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

public class NewsStaggeredGridFragment extends Fragment implements IFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "NewsStaggered";
    EmptyView emptyView;
    TextView tv_title;
    private String mParam1;
    private String mParam2;
    CMoStartUpCatgory catgory;
    RecyclerView recyclerView;
    SpringView springView;
    /**
     * The adapter holds this same list object, so every clear or addAll here must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    List<Object> adapterData = new ArrayList<>();
    RecyclerViewAdapter adapter = new RecyclerViewAdapter(getActivity(), adapterData);
    View contentView = null;
    private SimpleDraweeViewEx backgroundAD;
    private NewsListHeader header;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsStaggeredGridFragment.
     */
    public static NewsStaggeredGridFragment newInstance(String param1, String param2) {
        NewsStaggeredGridFragment fragment = new NewsStaggeredGridFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsStaggeredGridFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

            // Every request reads catgory.getCatid(), so no request is made while catgory is null
            // (see initData).
            catgory = new Gson().fromJson(mParam1, CMoStartUpCatgory.class);
            LogEx.L("新闻列表-->NewsLinearListFragment-->" + catgory.getName());
        }
    }

    /**
     * Next page to request, starting at 1; reset to 1 on refresh and raised only after a page
     * returns a list.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;
    /**
     * Message 0 hides the title banner; doRequest shows the banner and posts this message one
     * second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    tv_title.setVisibility(View.GONE);
                }
            }
        }
    };
    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.container = container;
        // The cached view may still belong to the previous container, and a view can have only one
        // parent, so it is detached before being returned again.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_news_staggered_grid, container, false);
            tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            tv_title.setVisibility(View.GONE);
            emptyView = (EmptyView) contentView.findViewById(R.id.empty_view);
            backgroundAD = (SimpleDraweeViewEx) contentView.findViewById(R.id.backgroundAD);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.news_list_staggered);
            // Two columns filled vertically; items of different heights pack into whichever column
            // is shorter.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            springView = (SpringView) contentView.findViewById(R.id.spring_view_staggered);
            springView.setType(SpringView.Type.FOLLOW);
            springView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts from page 1 and empties the grid at once, so stale items do
                    // not linger while the request runs.
                    PAGE_INDEX = 1;
                    adapterData.clear();
                    adapter.notifyDataSetChanged();
                    doRequest(PAGE_INDEX, PAGE_SIZE);
                }

                @Override
                public void onLoadmore() {
                    // Requests whatever PAGE_INDEX currently holds; if the previous page failed,
                    // the index was not raised and the same page is asked for again.
                    doRequest(PAGE_INDEX, PAGE_SIZE);
                }
            });
            // The header's ads height starts at 0 and is changed by setBackGroundAD when page 1
            // arrives.
            header = new NewsListHeader(getContext(), R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
            springView.setHeader(header);
            springView.setFooter(new NewsListFooter(getContext(), false));
            // Covers the case where the visible hint arrived before the arguments were read, so
            // setUserVisibleHint could not start the first request.
            if (visibleToUser && !firstRequestIsDone) {
                initData();
            }
        }
        return contentView;
    }

    private void initData() {
        // Without a parsed category there is nothing to ask for, so no request is made and the
        // grid stays empty.
        if (catgory != null) doRequest(PAGE_INDEX, PAGE_SIZE);
    }

    private void doRequest(int pageidx, int pagesize) {

        // The request sends the current field values, while pageidx captured from the caller
        // decides below whether the result replaces or extends the list.
        OK.getNewCategory(getContext(), MAgent.getUuid(), catgory.getCatid() + "", null, PAGE_INDEX + "", PAGE_SIZE + "", new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Errors only stop the spinner; the list, PAGE_INDEX and isLoaded stay as they
                // were.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                // Set for any response, even one without data, so later visibility changes do not
                // start another first request.
                isLoaded = true;
                PQDNewsRoot root = (PQDNewsRoot) response;
                Log.v(TAG, new Gson().toJson(root));
                if (root != null && root.getData() != null && root.getData().getList() != null) {
                    // Removing the pending hide before posting a new one restarts the one-second
                    // timer from the latest response instead of the first.
                    if ("people".equals(root.getData().getMark())) {
                        tv_title.setVisibility(View.VISIBLE);
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    NewsLogic.dealRMData(root);
                    // Page 1 replaces the list and refreshes the background ad; later pages append
                    // and hide the empty view.
                    if (pageidx == 1) {
                        adapterData.clear();
                        // 设置背景广告图
                        setBackGroundAD(root.getData());
                        if (root.getData().getList() != null) {
                            emptyView.hide();
                            adapterData.addAll(root.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Example: page 1 succeeds and PAGE_INDEX becomes 2; the next
                            // load-more asks for page 2 and on success sets 3.
                            PAGE_INDEX = pageidx + 1;
                        } else {
                            emptyView.resetAndShowTip("请求失败，请重新加载");
                        }
                    } else {
                        emptyView.hide();
                        if (root.getData().getList() != null) {
                            adapterData.addAll(root.getData().getList());
                            adapter.notifyDataSetChanged();
                            PAGE_INDEX = pageidx + 1;
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setBackGroundAD(PQDNewsData data) {
        // An ad shows only when advertisement, its behind part and a non-empty image URL are all
        // present.
        if (data.getAdvertisement() != null && data.getAdvertisement().getBehind() != null && !(data.getAdvertisement().getBehind().getImage() == null || data.getAdvertisement().getBehind().getImage().isEmpty())) {
            backgroundAD.setUrl(data.getAdvertisement().getBehind().getImage());
            // The header gets 40dp of room for the ad here and 0dp when there is none, so it
            // tracks whether the background image is set.
            if (header != null)
                header.setAdsHeight(CommonUtils.dip2px(getActivity(), 40));
        } else {
            if (header != null)
                header.setAdsHeight(CommonUtils.dip2px(getActivity(), 0));
        }
    }

    /**
     * Binds PQDNewsInfo items to staggered cards; it has a single view type, so every row uses the
     * same layout.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Object> results;
        Context context;

        public RecyclerViewAdapter(Context context, List<Object> results) {
            this.results = results;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_staggered, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Items of any other type are not bound, so their recycled holder keeps whatever it
            // showed before.
            Object o = results.get(position);
            if (holder instanceof MyViewHolder && o instanceof PQDNewsInfo) {
                final PQDNewsInfo info = (PQDNewsInfo) o;
                ((MyViewHolder) holder).thumb.inStaggerGrid(true);
                ((MyViewHolder) holder).thumb.setUrl(info.getThumb());
                ((MyViewHolder) holder).title.setText(info.getTitle());
                ((MyViewHolder) holder).uptTime.setText(info.getPublished());
                ((MyViewHolder) holder).commentNum.setText(info.getComment_count());
                ((MyViewHolder) holder).content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening is handled by NewsLogic according to the item's type; the
                        // captured info is the item bound at this position.
                        NewsLogic.openNewsByType(getActivity(), info, "");
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * Appends a batch and then scrolls by one pixel after the full refresh; null input is
         * ignored.
         */
        public void addData(ArrayList<PQDNewsInfo> data) {
            if (data != null) {
                // Creates the backing list lazily if none was given.
                if (results == null) results = new ArrayList<>();
                results.size();
                results.addAll(data);
                notifyDataSetChanged();
                recyclerView.scrollBy(0, 1);
            }
        }

        /**
         * Looks each child view up once per holder so binding does not repeat findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeViewEx thumb;
            public TextView title;
            public TextView uptTime;
            public TextView commentNum;
            public View content;

            public MyViewHolder(View itemView) {
                super(itemView);
                thumb = (SimpleDraweeViewEx) itemView.findViewById(R.id.thumb);
                title = (TextView) itemView.findViewById(R.id.name);
                uptTime = (TextView) itemView.findViewById(R.id.upt_time);
                commentNum = (TextView) itemView.findViewById(R.id.comment_num);
                content = itemView.findViewById(R.id.content);
            }
        }
    }

    /**
     * Becomes true after the first response of any kind and is never reset in this class.
     */
    private boolean isLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        LogEx.L("setUserVisibleHint---" + isVisibleToUser + mParam1);
        if (isVisibleToUser && !isLoaded) {
            if (mParam1 != null) {
                // Marks the first request as started so onCreateView will not start it a second
                // time.
                firstRequestIsDone = true;
                initData();
            } else {
                // Arguments are not read yet, so the request is left for onCreateView to start.
                firstRequestIsDone = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Last visibility reported by setUserVisibleHint, read by onCreateView.
     */
    private boolean visibleToUser = false;
    private boolean firstRequestIsDone = false;

    @Override
    public void getDataSize() {
        if (adapterData != null) {
            Logger.d(catgory.getName() + " 的列表数量:" + adapterData.size());
        } else {
            Logger.d(catgory.getName() + " 的列表数量: null");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            Logger.d(catgory.getName() + " adapter: notify");
        } else {
            Logger.d(catgory.getName() + " adapter: null");
        }
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                Logger.d(catgory.getName() + "recyc adapter: not null " + recyclerView.getAdapter().getItemCount());
            } else {
                Logger.d(catgory.getName() + "recyc adapter: null");
            }
        } else {
            Logger.d(catgory.getName() + " recyc: null");
        }
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }

    /**
     * Callback contract for a host activity; it takes the URI of an interaction.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
