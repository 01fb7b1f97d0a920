/*
 * Shows a paged list of recommended articles with pull-to-refresh and load-more through a
 * SpringView. PAGE_INDEX holds the next page to fetch. doRequest sends it, and an accepted
 * response advances it. Page 1 is loaded into adapterData before the adapter is built, and later
 * pages are appended through the adapter's addData. Refresh clears the shared list and drops the
 * adapter, so the next page-1 response rebuilds it. Tapping a row opens the article detail screen
 * by its content id.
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

import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDRecommendArticleDataModel;
import com.melnedor.activity.model.PQDRecommendArticleRootModel;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class PQDRecommendArticleActivity extends MyAppCompatActivity {

    View titlePanel;
    TextView title;
    ImageView back;
    SpringView springView;
    RecyclerView list;
    EmptyView emptyView;
    RecycleViewAdapter adapter;
    List<PQDRecommendArticleDataModel> adapterData = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and rises by one on each accepted response, whether or
     * not that response held data.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;
    private NewsListHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_article_list);
        initView();
        initRecyclerView();
        // The first load uses page 1 while adapter is still null, so the response builds the
        // adapter.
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
                // Requests whatever PAGE_INDEX currently holds. After a failed request that is the
                // same page again.
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }
        });
        header = new NewsListHeader(this, R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(this, false));
    }

    private void doRequest(final int page_index, int page_size) {
        OK.getRecommendReadingArticleList(this, page_index, page_size, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Only ends the refresh or load animation. PAGE_INDEX is unchanged, so the next
                // load-more retries the failed page.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                // Drops responses for a page that is no longer next. If page 2 was requested
                // twice, the first reply moves PAGE_INDEX to 3 and the second (2 != 3) is ignored.
                // A page-4 reply that lands after a refresh reset is also discarded.
                if (page_index != PAGE_INDEX) {
                    return;
                }
                springView.onFinishFreshAndLoad();
                PQDRecommendArticleRootModel root = (PQDRecommendArticleRootModel) response;

                // Page 1 goes straight into the shared list. The adapter built just below then
                // shows it without a range notification.
                if (page_index == 1 && root.getData() != null) {
                    adapterData.addAll(root.getData());
                }
                // A null adapter means a first load or a refresh, so the empty view is hidden and
                // a new adapter is attached. Otherwise only non-null data is appended.
                if (adapter == null) {
                    emptyView.hide();
                    adapter = new RecycleViewAdapter(PQDRecommendArticleActivity.this, adapterData);
                    list.setAdapter(adapter);
                } else if (root.getData() != null) {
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
        springView = (SpringView) findViewById(R.id.spring_view_recommend_article);
        list = (RecyclerView) findViewById(R.id.list);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PQDRecommendArticleActivity.this.finish();
            }
        });
    }

    /**
     * Binds article rows from the list it was given, which is the activity's adapterData itself.
     */
    class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<PQDRecommendArticleDataModel> result;
        Context context;

        public RecycleViewAdapter(Context context, List<PQDRecommendArticleDataModel> result) {
            this.result = result;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_article_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PQDRecommendArticleDataModel article = result.get(position);
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).thumb.setUrl(article.getImage());
                ((MyViewHolder) holder).title.setText(article.getTitle());
                ((MyViewHolder) holder).uptTime.setText(article.getCreated());
                // The comment badge shows only when reply_count parses to a positive number. "12"
                // shows the raw string "12", while "0", null or empty hides it, which also resets
                // recycled rows.
                if (article.getReply_count() != null && !article.getReply_count().isEmpty()) {
                    int count = CommonUtils.getInt(article.getReply_count());
                    if (count > 0) {
                        ((MyViewHolder) holder).commentTag.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).commentNum.setText(article.getReply_count());
                    } else {
                        ((MyViewHolder) holder).commentTag.setVisibility(View.GONE);
                    }
                } else {
                    ((MyViewHolder) holder).commentTag.setVisibility(View.GONE);
                }

                ((MyViewHolder) holder).cotent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AcJump.openReadingArticleDetialActivity(context, article.getContentid());
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        /**
         * The start position is taken before appending. With 20 rows and 20 new items this
         * notifies an insert at 20 of 20 rows. data must be non-null here, because the caller
         * checks it first.
         */
        public void addData(List<PQDRecommendArticleDataModel> data) {
            if (result == null)
                result = new ArrayList<>();
            int startPos = result.size();
            result.addAll(data);
            notifyItemRangeInserted(startPos, data.size());
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            View cotent;
            SimpleDraweeViewEx thumb;
            TextView title;
            TextView uptTime;
            TextView commentNum;
            View commentTag;

            public MyViewHolder(View v) {
                super(v);
                cotent = v.findViewById(R.id.cotent);
                thumb = (SimpleDraweeViewEx) v.findViewById(R.id.thumb);
                title = (TextView) v.findViewById(R.id.tip_title);
                uptTime = (TextView) v.findViewById(R.id.upt_time);
                commentNum = (TextView) v.findViewById(R.id.comment_num);
                commentTag = v.findViewById(R.id.rel_reading_bottom_count_layout);

            }
        }
    }

}
