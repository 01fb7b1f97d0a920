/*
 * Shows a paged list of recommended reading boards with pull-to-refresh and load-more through a
 * SpringView, logging each response and error. PAGE_INDEX holds the next page. doRequest fetches
 * it and an accepted response advances it. Page 1 fills adapterData before the adapter is built,
 * and later pages are appended through addData. Refresh clears the shared list and drops the
 * adapter so the next page-1 reply rebuilds it. Tapping a row opens that board's detail screen by
 * board id.
 */
package com.melnedor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.BoardInfo;
import com.melnedor.activity.model.PQDBoardlistRootModel;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class PQDRecommendBoardActivity extends MyAppCompatActivity {
    View titlePanel;
    TextView title;
    ImageView back;
    SpringView springView;
    RecyclerView list;
    EmptyView emptyView;
    RecycleViewAdapter adapter;
    List<BoardInfo> adapterData = new ArrayList<>();
    /**
     * Next page to fetch, starting at 1. Each accepted response moves it up by one, even an empty
     * one.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;
    private NewsListHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_board_activity);
        initView();
        initRecyclerView();
        doRequest(PAGE_INDEX, PAGE_SIZE);
    }

    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(this));
        //添加动画
        list.setItemAnimator(new DefaultItemAnimator());
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing adapterData also empties the adapter's list, because the two are the
                // same object, so it is notified before being set to null for a rebuild.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }

            @Override
            public void onLoadmore() {
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }
        });
        header = new NewsListHeader(this, R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(this, false));
    }

    private void doRequest(final int page_index, int page_size) {
        OK.getRecommendReadingBoardList(this, page_index, page_size, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // PAGE_INDEX is left alone, so the next load-more asks for the same page again.
                LogEx.L("err:" + id);
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                // A reply whose page is no longer next is ignored. Two load-mores for page 2 add
                // it once, and late replies after a refresh are dropped.
                if (page_index != PAGE_INDEX) {
                    return;
                }
                LogEx.L("res:" + new Gson().toJson(response));
                springView.onFinishFreshAndLoad();
                PQDBoardlistRootModel root = (PQDBoardlistRootModel) response;

                // The first page lands in the shared list before the adapter exists, so no insert
                // notification is needed for it.
                if (page_index == 1 && root.getData() != null) {
                    adapterData.addAll(root.getData());
                }
                if (adapter == null) {
                    emptyView.hide();
                    adapter = new RecycleViewAdapter(PQDRecommendBoardActivity.this, adapterData);
                    list.setAdapter(adapter);
                } else {
                    adapter.addData(root.getData());
                }
                PAGE_INDEX ++;
            }
        });
    }

    private void initView() {
        titlePanel = findViewById(R.id.title_panel);
        title = (TextView) findViewById(R.id.tip_title);
        back = (ImageView) findViewById(R.id.back);
        springView = (SpringView) findViewById(R.id.spring_view_recommend_board);
        list = (RecyclerView) findViewById(R.id.list);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PQDRecommendBoardActivity.this.finish();
            }
        });
    }

    class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<BoardInfo> result;
        Context context;

        public RecycleViewAdapter(Context context, List<BoardInfo> result) {
            this.result = result;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_board_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                // The detail arrow is set visible on every bind.
                final BoardInfo info = result.get(position);
                ((MyViewHolder) holder).thumb.setUrl(info.getBoard_image());
                ((MyViewHolder) holder).title.setText(info.getBoard_name());
                ((MyViewHolder) holder).des.setText(info.getDescription());
                ((MyViewHolder) holder).detial.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).wholeBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // info is final and captured per bind, so a recycled row opens the board
                        // it currently displays.
                        AcJump.openReadingListDetialActivity(context, info.getBoardid());
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return result.size();
        }
        /**
         * Appends after the current end and reports only that range. With 20 rows and 20 new
         * boards, rows 20 to 39 are reported as inserted. Null data leaves the list and the
         * adapter unchanged.
         */
        public void addData(List<BoardInfo> data) {
            if(result == null)
                result = new ArrayList<>();
            int startPos = result.size();
            if (data != null) {
                result.addAll(data);
                notifyItemRangeInserted(startPos, data.size());
            }
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeViewEx thumb;
            TextView title;
            TextView des;
            View wholeBox;
            ImageView detial;

            public MyViewHolder(View v) {
                super(v);
                thumb = (SimpleDraweeViewEx) v.findViewById(R.id.thumb);
                title = (TextView) v.findViewById(R.id.tip_title);
                des = (TextView) v.findViewById(R.id.des);
                // The row's root view is the click target, so a tap anywhere on the row opens the
                // board.
                wholeBox = v;
                detial = (ImageView) v.findViewById(R.id.detial);
            }
        }
    }
}
