/*
 * Shows a paged list of reading articles in a tab and loads the first page lazily, the first time
 * the tab becomes visible. onCreateView builds the view once, applying the app's primary colour,
 * the tab title and an optional top image taken from the fragment arguments. doRequest fetches a
 * page and feeds it to RecyclerViewAdapter, which shares the adapterData list. Pull-to-refresh
 * resets the page counter and the list, and load-more requests the next page. PAGE_INDEX,
 * isLoaded, adapter and adapterData are the state shared between the visibility hook, the
 * SpringView listener and the request callback.
 */
package com.melnedor.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.MainActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.CMoReadingItem;
import com.melnedor.activity.model.MoReadingListRoot;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading list fragment.
 * Use the {@link ReadingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReadingFragment extends Fragment {
    /**
     * Argument keys for the tab title and the top image URL, which newInstance writes and onCreate
     * reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    View titlePanel;
    TextView title;
    ImageView add;
    ImageView palace;

    RecyclerView list;
    RecyclerViewAdapter adapter;
    EmptyView emptyView;


    SpringView springView;
    private NewsListHeader header;
    private SimpleDraweeViewEx img_top;

    View contentView;
    /**
     * True while a request is pending or after one succeeded. Only a failed request clears it, and
     * that is what lets a later visibility change retry.
     */
    boolean isLoaded=false;


    /**
     * Page to request next. It starts at 1, goes up by one after each non-null response and is
     * reset to 1 by pull-to-refresh. For example, after the first page loads it is 2, so load-more
     * asks for page 2.
     */
    int PAGE_INDEX=1;
    int PAGE_SIZE=20;

    /**
     * Handed to the adapter by reference. adapter.addData appending to its results therefore grows
     * this list too, and clearing this list on refresh empties what the old adapter shows.
     */
    List<CMoReadingItem> adapterData=new ArrayList<>();
    public ReadingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Tab title.
     * @param param2 Top image url.
     * @return A new instance of fragment ReadingFragment.
     */
    public static ReadingFragment newInstance(String param1, String param2) {
        ReadingFragment fragment = new ReadingFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is built once and reused. On later calls it is first detached from its previous
      // parent, since a View can have only one parent.
      if (contentView==null){
          contentView= inflater.inflate(R.layout.fragment_reading, container, false);
          initView(contentView);
          initRC();
          initSpringView();
          // The cast requires the app's Application class to be MyApplication.
          MyApplication application= (MyApplication) getContext().getApplicationContext();
          // Without colours, or with a colour string Color.parseColor cannot parse, the title
          // panel keeps its colour.
          if (null!= application.getStartUpRoot()&&application.getStartUpRoot().getData()!=null&&application.getStartUpRoot().getData().getUi_config()!=null){
              try {
                  int fillColor= Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
                  titlePanel.setBackgroundColor(fillColor);
              } catch (Exception e) {
              }
          }
          // A null or empty title argument falls back to the default reading tab name.
          if (mParam1==null||"".equals(mParam1)){
              title.setText(Values.TAB_DEF_NAME_READING);
          }else {
              title.setText(mParam1);
          }
          // The top image is hidden unless StringUtils.isBlank reports the second argument as not
          // blank.
          if (StringUtils.isBlank(mParam2)){
              img_top.setVisibility(View.GONE);
          }else {
              img_top.setVisibility(View.VISIBLE);
              img_top.setUrl(mParam2);
          }
      }else {
          ViewGroup viewGroup = (ViewGroup) contentView.getParent();
          if (viewGroup != null) {
              viewGroup.removeView(contentView);
          }
      }
        return contentView;
    }

    /**
     * Fetches one page. On error the spinner stops and isLoaded is cleared; PAGE_INDEX stays
     * unchanged.
     */
    private void doRequest(final int pageidx, int pageSize) {
        OK.getReadingIndexArticle(getContext(), pageidx, pageSize, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                isLoaded=false;
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                // The spinner stops and isLoaded is set before the body is checked, so even a null
                // root counts as loaded. A null root leaves PAGE_INDEX and the list unchanged.
                springView.onFinishFreshAndLoad();
                isLoaded=true;
                MoReadingListRoot root= (MoReadingListRoot) response;
                if (root!=null){

                    // Page 1 goes straight into adapterData. When adapter is null (first load or
                    // after a refresh), a new adapter wraps that list, so the page appears without
                    // addData. Later pages reach the same list through adapter.addData. Example:
                    // after a refresh, page 1 with 20 items fills adapterData and creates the
                    // adapter; load-more then appends page 2 through addData, giving 40 rows.
                    if (pageidx==1){
                        if (root.getData()!=null){
                            adapterData.addAll(root.getData());
                        }

                    }

                    // The empty view is hidden only when an adapter is first created.
                    if (adapter==null){
                        emptyView.hide();
                        adapter=new RecyclerViewAdapter(getContext(),adapterData);
                        list.setAdapter(adapter);
                    }else {
                        adapter.addData(root.getData());
                    }

                    PAGE_INDEX++;

                    // getActivity is null once the fragment is detached, and then the tip is
                    // skipped. The cast requires the host to be MainActivity.
                    MainActivity activity= (MainActivity) getActivity();
                    if (activity!=null){
                        activity.tipView.showTip(4);
                    }

                }
            }
        });
    }

    private void initSpringView() {
        springView.setType(SpringView.Type.FOLLOW);
        // onRefresh resets state in a set order. It moves the counter back to 1 and clears the
        // list, then tells the old adapter so the screen empties at once. Finally it nulls
        // adapter, so the next page-1 response builds a fresh one. onLoadmore simply requests
        // PAGE_INDEX.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                PAGE_INDEX=1;
                adapterData.clear();
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                adapter=null;
                doRequest(PAGE_INDEX,PAGE_SIZE);
            }

            @Override
            public void onLoadmore() {
                doRequest(PAGE_INDEX,PAGE_SIZE);
            }
        });

        header = new NewsListHeader(getContext(), R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(getContext(), false));
    }

    private void initRC() {
        // RecyclerView lays out no rows without a layout manager; this one stacks them vertically.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setItemAnimator(new DefaultItemAnimator());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data loads lazily the first time the tab becomes visible. Later visibility changes load
        // again only after a request failed.
        if (isVisibleToUser) {
            LogEx.L("加载爱阅读模块");
            // isLoaded is set before the request is sent, so further visibility calls while it is
            // pending do not start another one.
            if (!isLoaded){
                isLoaded=true;
                doRequest(PAGE_INDEX,PAGE_SIZE);
            }
        }
    }
    private void initView(View v) {

        titlePanel=v.findViewById(R.id.title_panel);
        title = (TextView) v.findViewById(R.id.name);
        palace = (ImageView) v.findViewById(R.id.palace);
        add = (ImageView) v.findViewById(R.id.add);
        springView= (SpringView) v.findViewById(R.id.spring_view_reading);
        list = (RecyclerView) v.findViewById(R.id.list);

        emptyView = (EmptyView) v.findViewById(R.id.empty_view);
        img_top = (SimpleDraweeViewEx) v.findViewById(R.id.img_top);

        palace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcJump.openReadingPalaceActivity(getContext());
            }
        });


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AcJump.openAddReadingPaperActivity(getContext());
            }
        });
    }


    /**
     * Forwards uri only when the host implements OnFragmentInteractionListener; otherwise it does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional, and a host that does not implement the interface leaves
        // mListener null. onDetach clears it, so the fragment keeps no reference to a detached
        // activity.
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
     * Optional callback for activities that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }



    /**
     * 适配
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.SampleViewHolder> {
        /**
         * Starts as the same list object as the fragment's adapterData, so each sees the other's
         * changes.
         */
        private List<CMoReadingItem> results;
        Context context;

        public RecyclerViewAdapter(Context context,List<CMoReadingItem> results) {
            this.results = results;
            this.context=context;
        }

        @Override
        public SampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reading_item, parent, false);
            return new SampleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SampleViewHolder holder, int position) {
            final CMoReadingItem item = results.get(position);

            holder.nameIcon.setUrl(item.getBoard_image());
            holder.name.setText(item.getBoard_name());
            holder.thumb.setUrl(item.getImage());
            holder.articleTitle.setText(item.getTitle());
            holder.uptTime.setText(item.getCreated());
            // The comment tag shows only for a non-empty reply_count that parses above zero. For
            // example, "3" shows it with the text 3, while "0", empty or null hide it. Every
            // branch sets visibility because a recycled holder keeps the state of the row it
            // showed before.
            if (item.getReply_count()!=null&&!item.getReply_count().isEmpty()){
                int count = CommonUtils.getInt(item.getReply_count());
                if (count>0){
                    holder.commentTag.setVisibility(View.VISIBLE);
                    holder.commentNum.setText(item.getReply_count());
                }else {
                    holder.commentTag.setVisibility(View.GONE);
                }
            }else {
                holder.commentTag.setVisibility(View.GONE);
            }


            // Listeners are set on every bind because holders are reused for different items; each
            // listener captures this position's item.
            holder.nameTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcJump.openReadingListDetialActivity(context,item.getBoardid());
                }
            });
            holder.articleTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcJump.openReadingArticleDetialActivity(context,item.getContentid());
                }
            });

        }

        /**
         * A null results is replaced by a new list, which is then no longer the fragment's
         * adapterData. Null data adds nothing. notifyDataSetChanged rebinds every row, not only
         * the appended ones.
         */
        public void addData(List<CMoReadingItem> data) {
            if (results==null){
                results=new ArrayList<>();
            }

            int itemCount = results.size();
            if (data!=null){
                results.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {

            return results.size();
        }

        /**
         * Finds each row's views once, so onBindViewHolder can fill them without searching the
         * view tree again.
         */
        public class SampleViewHolder extends RecyclerView.ViewHolder {
            View nameTag,articleTag,commentTag;
            SimpleDraweeViewEx nameIcon,thumb;
            TextView name,articleTitle,uptTime,commentNum;
            public SampleViewHolder(View v) {
                super(v);

                nameTag = v.findViewById(R.id.name_tag);
                articleTag = v.findViewById(R.id.article_tag);


                nameIcon = (SimpleDraweeViewEx) v.findViewById(R.id.name_icon);
                name = (TextView) v.findViewById(R.id.name);
                thumb = (SimpleDraweeViewEx) v.findViewById(R.id.thumb);
                articleTitle = (TextView) v.findViewById(R.id.article_title);
                uptTime = (TextView) v.findViewById(R.id.upt_time);
                commentNum = (TextView) v.findViewById(R.id.comment_num);

                commentTag = v.findViewById(R.id.comment);




            }
        }
    }
}
