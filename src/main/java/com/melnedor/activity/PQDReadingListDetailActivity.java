/*
 * Shows one reading board: a collapsing header with the board's image, name, description,
 * subscriber count and a subscribe toggle, above a paged article list with pull-to-refresh and
 * load-more. doRequest fetches pages from OK and feeds them into adapterData, which the inner
 * RecyclerViewAdapter holds as its own results list, so both views of the rows stay the same
 * object. The first page also fills the header, the share panel and the static Values share
 * fields, and keeps rootData, which the subscribe button and the scroll-driven header fade both
 * read. PAGE_INDEX is advanced only after a response that still matches the current page, which
 * lets a refresh drop late replies.
 */
package com.melnedor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.NoMoreInfo;
import com.melnedor.activity.model.PQDReadingFavouriteRootModel;
import com.melnedor.activity.model.PQDReadingPersonRootModel;
import com.melnedor.activity.model.PQDRecommendArticleDataModel;
import com.melnedor.activity.model.PQDShareModel;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class PQDReadingListDetailActivity extends MyAppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    RecyclerViewAdapter adapter;
    List<Object> adapterData = new ArrayList<>();
    RecyclerView list;

    /**
     * Next page to ask for, starting at 1; reset to 1 on refresh and bumped after each accepted
     * response, empty or not.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;
    /**
     * Board id sent with every list and subscribe request; falls back to 1 when the launching
     * intent has no "dataBoardid" extra.
     */
    int dataBoardid = 1;

    View backBg, shareBg, dingYuePanel, titlePanel, titlePanelBg;

    ImageView back, share, dingYue, topThumbBg;

    TextView boardName, des, dingYueNum;


    SpringView springView;

    SimpleDraweeViewEx topThumb;

    PQDShareView shareView;

    /**
     * First page's response, kept for its board data; null until a non-empty first page arrives,
     * and the subscribe button does nothing while it is null.
     */
    PQDReadingPersonRootModel rootData;

    AppBarLayout appBarLayout;

    View banbao_detial_dingyue_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_list_detial);
        // initView must run before the other init steps, since they attach listeners and adapters
        // to the views it looks up.
        dataBoardid = getIntent().getIntExtra("dataBoardid", 1);
        initView();
        initRecyclerView();
        initListener();
        initData();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareView.showpanel();
            }
        });
        dingYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is picked by getSubscribe() from the server data, while the
                // responses below record the outcome in subscribe_status, which is the field
                // onOffsetChanged uses to pick the icon.
                if (CommonUtils.checkLogin(PQDReadingListDetailActivity.this) && rootData != null)
                    if (rootData.getData().getSubscribe() == 1) {
                        OK.boardUnSubcribe(PQDReadingListDetailActivity.this, dataBoardid, new MyCallBack() {
                            @Override
                            public void onError(int id, String message) {

                            }

                            @Override
                            public void onResponse(Object response) {
                                PQDReadingFavouriteRootModel root = (PQDReadingFavouriteRootModel) response;
                                // The icon and status change only when the server's favorite flag
                                // confirms the new state; any other value is ignored silently.
                                if (root.getData().getFavorite() == 0) {
                                    dingYue.setImageResource(R.mipmap.reading_3_subscribe_add_gray);
                                    if (rootData != null) {
                                        rootData.getData().setSubscribe_status(0);
                                    }
                                    Toast.makeText(PQDReadingListDetailActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else {
                        OK.boardSubcribe(PQDReadingListDetailActivity.this, dataBoardid, new MyCallBack() {
                            @Override
                            public void onError(int id, String message) {

                            }

                            @Override
                            public void onResponse(Object response) {
                                PQDReadingFavouriteRootModel root = (PQDReadingFavouriteRootModel) response;
                                if (root.getData().getFavorite() == 1) {
                                    dingYue.setImageResource(R.mipmap.reading_33_subscribe);
                                    if (rootData != null) {
                                        rootData.getData().setSubscribe_status(1);
                                    }
                                    Toast.makeText(PQDReadingListDetailActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
            }
        });

    }

    private void initData() {
        doRequest(PAGE_INDEX, PAGE_SIZE);
    }

    /**
     * page_index is final so the callback can compare it with PAGE_INDEX when the reply arrives.
     */
    private void doRequest(final int page_index, int page_size) {
        OK.getReadingDetialsList(this, "" + dataBoardid, "" + page_index, "" + page_size, new MyCallBack() {
            @Override
            public void onError(int id, String message) {
                // The spring header and footer are released on both error and success, so the pull
                // animation never stays stuck.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                // A reply for a page that is no longer current is dropped. Example: page 3 is
                // loading, the user refreshes (PAGE_INDEX back to 1), then the page 3 reply
                // arrives and is ignored.
                if (page_index != PAGE_INDEX) {
                    return;
                }
                PQDReadingPersonRootModel root = (PQDReadingPersonRootModel) response;
                // Only a non-empty first page fills the header and rootData; an empty first page
                // leaves the header blank and rootData unchanged.
                if (page_index == 1 && root.getData() != null && root.getData().getList() != null && root.getData().getList().size() > 0) {
                    adapterData.addAll(root.getData().getList());
                    initBoardInfo(root);
                    rootData = root;
                }
                // A null adapter means a first load or a refresh just happened; the new adapter
                // wraps adapterData itself, which already holds page 1.
                if (adapter == null) {
                    adapter = new RecyclerViewAdapter(PQDReadingListDetailActivity.this, adapterData);
                    list.setAdapter(adapter);
                } else {
                    // Later pages go through addData, which appends to the same list that
                    // adapterData refers to.
                    if (root.getData().getList() != null && root.getData().getList().size() > 0) {
                        ArrayList<Object> os = new ArrayList<Object>();
                        os.addAll(root.getData().getList());
                        adapter.addData(os);
                    } else {
                        // Append the "no more" row only once
                        if (adapter.results.isEmpty() || !(adapter.results.get(adapter.results.size() - 1) instanceof NoMoreInfo)) {
                            ArrayList<Object> os = new ArrayList<Object>();
                            os.add(new NoMoreInfo());
                            adapter.addData(os);
                        }
                    }
                }
                // Reached for empty pages too, so after the end is hit each load-more asks for a
                // higher page, and the NoMoreInfo check above stops the row from being added
                // twice.
                PAGE_INDEX++;
            }
        });
    }

    /**
     * Fills the header, the share panel and the global share fields from the board data; it only
     * runs from the first-page branch of doRequest.
     */
    private void initBoardInfo(PQDReadingPersonRootModel root) {


        banbao_detial_dingyue_icon.setVisibility(View.VISIBLE);
        OK.displayImg(topThumbBg,root.getData().getBoard_image(),0,this,topThumb);
        topThumb.setUrl(root.getData().getBoard_image());
        // These static Values fields are overwritten each time a board's first page loads, so they
        // hold the last board shown.
        Values.ShareImageUrl = root.getData().getBoard_image();
        Values.ShareContent = root.getData().getDescription();
        Values.ShareLinkUrl = root.getData().getShare_url();
        Values.ShareTitleString = root.getData().getBoard_name();

        PQDShareModel sdata = new PQDShareModel();
        sdata.setTitle(root.getData().getBoard_name());
        sdata.setDescription(root.getData().getDescription());
        sdata.setImage(root.getData().getBoard_image());
        sdata.setUrl(root.getData().getShare_url());
        shareView.setdata(sdata);
        boardName.setText(root.getData().getBoard_name());
        des.setText(root.getData().getDescription());
        // The count is shown with a fixed text suffix after the number.
        dingYueNum.setText(root.getData().getSubscribe_count() + "人订阅");
        // Sets the first icon from getSubscribe(); onOffsetChanged later replaces it using
        // subscribe_status and the scroll position.
        if (root.getData().getSubscribe() == 1) {
            dingYue.setImageResource(R.mipmap.reading_3_subscribe);
        } else {
            dingYue.setImageResource(R.mipmap.reading_3_subscribe2);
        }
    }

    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new MyDecoration(this, 1));


        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing adapterData also clears the adapter's results, since both are the same
                // list; the notify empties the screen, and nulling the adapter makes the next
                // page-1 reply build and attach a fresh one.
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
                // Asks for PAGE_INDEX, which already points one past the last accepted page.
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }
        });
        header = new NewsListHeader(this, R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(this, false));
    }

    private NewsListHeader header;

    private void initView() {
        topThumbBg = (ImageView) findViewById(R.id.top_thumb_bg);
        topThumb = (SimpleDraweeViewEx) findViewById(R.id.top_thumb);
        boardName = (TextView) findViewById(R.id.board_name);
        des = (TextView) findViewById(R.id.des);
        dingYuePanel = findViewById(R.id.dingyue_panel);
        dingYueNum = (TextView) findViewById(R.id.dingyue_num);
        springView = (SpringView) findViewById(R.id.spring_view_reading_board);
        list = (RecyclerView) findViewById(R.id.list);

        back = (ImageView) findViewById(R.id.back);
        share = (ImageView) findViewById(R.id.share);
        dingYue = (ImageView) findViewById(R.id.dingyue);
        shareView = (PQDShareView) findViewById(R.id.share_panel);
        titlePanel = findViewById(R.id.title_panel);
        titlePanelBg = findViewById(R.id.title_panel_bg);
        backBg = findViewById(R.id.back_bg);
        shareBg = findViewById(R.id.share_bg);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        banbao_detial_dingyue_icon = findViewById(R.id.banbao_detial_dingyue_icon);



    }

    private int headHeight = 0;

    // Fades the title bar in and swaps icons as the header collapses
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is the app bar's vertical offset: 0 when fully expanded, negative as it collapses.
        // Pull-to-refresh is enabled only at the two ends, fully expanded or collapsed down to the
        // title panel, so it does not compete with the header's scrolling.
        springView.setEnable(i == 0 || -i == appBarLayout.getHeight() - titlePanel.getHeight());
        // The scroll range is measured once, on the first call after the title panel has a height;
        // 200 is used if the app bar is no taller than the panel.
        if (headHeight == 0 && titlePanel.getHeight() > 0) {
            headHeight = appBarLayout.getHeight() - titlePanel.getHeight();
            if (headHeight == 0) {
                headHeight = 200;
            }
        }
        // Scroll distance is clamped to the range, so alpha stays between 0 and 1. Example: app
        // bar 600 and title panel 150 give a range of 450; offset -225 gives alpha 0.5, so the
        // title background is half shown and the round button backgrounds are half faded.
        float d = -i;
        if (d > headHeight) {
            d = headHeight;
        }
        float alpha = d / headHeight;
        titlePanelBg.setAlpha(alpha);
        backBg.setAlpha(1 - alpha);
        shareBg.setAlpha(1 - alpha);
        // White back and share icons are used only near full expansion (under 45 px of scroll in
        // the example above), while they sit over the image.
        if (alpha < 0.1) {
            back.setBackgroundResource(R.mipmap.bottom_back_white);
            share.setBackgroundResource(R.mipmap.bottom_share_white);
        } else {
            back.setBackgroundResource(R.mipmap.bottom_back);
            share.setBackgroundResource(R.mipmap.bottom_share);
        }

        // Below 0.9 the header icon set is used; at 0.9 and above the collapsed-bar icons are
        // used. Each pair is picked by subscribe_status, so a toggle takes effect in the icon on
        // the next scroll event.
        if (alpha < 0.9) {
            if (rootData != null && rootData.getData() != null && rootData.getData().getSubscribe_status() == 1) {
                dingYue.setImageResource(R.mipmap.reading_3_subscribe);
            } else {
                dingYue.setImageResource(R.mipmap.reading_3_subscribe2);

            }
        } else {
            if (rootData != null && rootData.getData() != null && rootData.getData().getSubscribe_status() == 1) {
                dingYue.setImageResource(R.mipmap.reading_33_subscribe);
            } else {
                dingYue.setImageResource(R.mipmap.reading_3_subscribe_add_gray);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is only attached while the activity is resumed and is removed in onPause,
        // so no fade updates run while it is in the background.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Shows article rows and a final "no more" row from a shared list of mixed objects; the row
     * type is decided by each object's class.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int _ITEM = 1;
        public static final int _NOMORE = 2;
        Context context;
        List<Object> results;

        public RecyclerViewAdapter(Context context, List<Object> results) {
            this.results = results;
            this.context = context;
        }

        /**
         * If results was null, a new list is made here and stops being shared with adapterData.
         * Every append redraws the whole list, not only the new rows.
         */
        public void addData(ArrayList<Object> data) {
            if (results == null) {
                results = new ArrayList<>();
            }
            results.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder = null;
            // Only the two types that getItemViewType returns are handled; any other type would
            // yield a null holder.
            if (viewType == _ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_article_item, parent, false);
                holder = new ItemViewHolder(view);
            } else if (viewType == _NOMORE) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_no_more_tip, parent, false);
                holder = new NoMoreViewHolder(view);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            Object o = results.get(position);
            // Anything that is not NoMoreInfo counts as an article row, so the cast in
            // onBindViewHolder assumes the list holds only these two kinds.
            int type = 1;
            if (o instanceof PQDRecommendArticleDataModel) {
                type = 1;
            } else if (o instanceof NoMoreInfo) {
                type = _NOMORE;
            }
            return type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // "No more" rows have a static layout and need no binding.
            if (holder instanceof ItemViewHolder) {
                final PQDRecommendArticleDataModel article = (PQDRecommendArticleDataModel) results.get(position);
                ((ItemViewHolder) holder).thumb.setUrl(article.getImage());
                ((ItemViewHolder) holder).title.setText(article.getTitle());
                ((ItemViewHolder) holder).uptTime.setText(article.getCreated());
                // The comment badge is shown only when the reply count parses to a positive
                // number; the raw string, not the parsed value, is what is displayed.
                if (article.getReply_count() != null && !article.getReply_count().isEmpty()) {
                    int count = CommonUtils.getInt(article.getReply_count());
                    if (count > 0) {
                        ((ItemViewHolder) holder).commentTag.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).commentNum.setText(article.getReply_count());

                    } else {
                        ((ItemViewHolder) holder).commentTag.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).commentTag.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).cotent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a row opens the article screen with that row's content id.
                        AcJump.openReadingArticleDetialActivity(context, article.getContentid());
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * Caches the article row's subviews once per inflated view, so rebinding does not search
         * the layout again.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeViewEx thumb;
            TextView title, uptTime, commentNum;
            View commentTag, cotent;

            public ItemViewHolder(View v) {
                super(v);
                cotent = v.findViewById(R.id.cotent);
                thumb = (SimpleDraweeViewEx) v.findViewById(R.id.thumb);
                title = (TextView) v.findViewById(R.id.tip_title);
                uptTime = (TextView) v.findViewById(R.id.upt_time);
                commentNum = (TextView) v.findViewById(R.id.comment_num);
                commentTag = v.findViewById(R.id.rel_reading_bottom_count_layout);
            }
        }

        /**
         * Holds the static "no more" row, which binds no data.
         */
        class NoMoreViewHolder extends RecyclerView.ViewHolder {

            public NoMoreViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
