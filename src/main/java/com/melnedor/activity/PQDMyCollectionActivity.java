/*
 * Shows the user's collected news items in a paged RecyclerView and lets the user remove items in
 * a delete mode. onCreate looks up the views, sets up the SpringView for pull-to-refresh and
 * load-more, wires the back and edit controls, then doRequest fetches page 1 through
 * OK.getMyCollect. Each successful response adds to adapterData, which is the same list the inner
 * MyCollectionAdapter holds as its results, and advances PAGE_INDEX. Tapping edit turns on delete
 * mode, where each row's delete panel removes its item locally and queues its content id in
 * delIds. Tapping again sends the queued ids in one OK.deleteMyCollection call, and onResume drops
 * rows whose ids were recorded in Values.MY_COLLECT_CHANGE.
 */
package com.melnedor.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDMyCollectionRoot;
import com.melnedor.activity.model.PQDNewsInfo;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.NewsLogic;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.MyViewHolder;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list state shared by the request callbacks, the edit toggle and the adapter:
 * adapterData, PAGE_INDEX, isDelState and delIds are each read or written from more than one of
 * these places.
 */
public class PQDMyCollectionActivity extends MyAppCompatActivity {
    TextView activity_bind_phone_number_layout_Phone_TextView;
    /**
     * Bound to R.id.back in initView; initListener makes a click on it finish the activity.
     */
    ImageView activity_bind_phone_number_layout_back_ImageView;

    /**
     * Created by doRequest on the first successful response and set back to null by a refresh or a
     * failed delete, so the next page-1 response builds and attaches a new one. While it is null
     * the edit button does nothing, and an error with code 450 shows the empty tip.
     */
    MyCollectionAdapter adapter;

    /**
     * True while rows are in delete mode. common() reads it on every bind to decide whether to
     * slide the row open, and the edit button flips it.
     */
    boolean isDelState = false;
    /**
     * Passed to the adapter's constructor, which stores this reference as its results, so clearing
     * or filling it here changes what the adapter shows once notified.
     */
    List<Object> adapterData = new ArrayList<>();
    RecyclerView list;
    SpringView springView;
    Button fragment_local_layout_default_Button;
    TextView fragment_local_layout_network_toast_TextView;
    ImageView fragment_local_layout_ad_default_imageView;
    /**
     * Empty-state panel that showNoDataTip fills and shows, and that each successful response
     * hides again.
     */
    View commonTip;
    ImageView tipIcon;
    TextView tipTitle;
    TextView tipcTitle;
    private NewsListHeader header;
    /**
     * Edit and done toggle. Its label switches between the two captions as delete mode turns on
     * and off.
     */
    TextView edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_layout);
        // initView must run first because the later steps dereference the views it looks up.
        // initData comes last, so the first request starts only after the list and the SpringView
        // are ready for its response.
        initView();
        initRecyclerView();
        initListener();
        initData();
    }

    private void initListener() {
        activity_bind_phone_number_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tap toggles delete mode. Leaving it commits the queued removals to the server, and
        // entering it starts an empty queue. Before the first successful load the adapter is null
        // and the tap has no effect.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Leaving delete mode. isDelState is cleared before setDelState asks for a
                    // rebind, so common() slides the rows closed.
                    if (isDelState) {
                        edit.setText("编辑");
                        isDelState = false;
                        adapter.setDelState(false);

                        // Rows leave the list only through the delete panels, which also queue
                        // their ids. An empty queue therefore means nothing was removed, and no
                        // server call is made.
                        if (delIds.isEmpty()) return;
                        // Joins the ids with commas and no leading comma. For example, "12", "7",
                        // "30" build up as "12", then "12,7", then "12,7,30".
                        String ids = "";
                        for (String id : delIds) {
                            ids = ids + (ids.equals("") ? "" : ",") + id;
                        }
                        // The rows are already gone from the list. On success only the queue needs
                        // clearing, and on failure the list is reloaded from the server.
                        OK.deleteMyCollection(PQDMyCollectionActivity.this, ids, new MyCallBack() {
                            @Override
                            public void onError(int id, String msg) {
                                Toast.makeText(PQDMyCollectionActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                // Reloads from the first page so rows the server still holds appear again.
                                PAGE_INDEX = 1;
                                // Same reset as pull-to-refresh. Clearing adapterData also empties
                                // the adapter's list, notify shows the empty list, and nulling
                                // adapter lets the page-1 response build a new one. delIds keeps
                                // its ids here, and entering delete mode again clears it.
                                adapterData.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                                adapter = null;
                                doRequest(PAGE_INDEX, PAGE_SIZE);
                            }

                            @Override
                            public void onResponse(Object response) {
                                Toast.makeText(PQDMyCollectionActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                // Empties the queue once the server has accepted the removal.
                                delIds.clear();
                            }
                        });
                    } else {
                        // Entering delete mode. The queue starts empty, so the next tap sends only
                        // the removals made in this session.
                        edit.setText("完成");
                        isDelState = true;
                        delIds.clear();
                        adapter.setDelState(true);
                    }

                }
            }
        });
    }

    /**
     * Sets up a vertical linear list with item dividers and hooks the SpringView. Pulling down
     * resets to page 1 and reloads, while pulling up requests PAGE_INDEX, which already points at
     * the next page not yet loaded.
     */
    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));

        springView = (SpringView) findViewById(R.id.spring_view_mycollect);
        springView.setType(SpringView.Type.FOLLOW);
        //添加监听
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The order matters. adapterData is the adapter's list, so clearing it and then
                // notifying shows an empty list at once instead of stale rows. adapter is then
                // nulled so that doRequest's page-1 response creates and attaches a fresh adapter.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                adapter = null;
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }

            @Override
            public void onLoadmore() {
                // The last successful response advanced PAGE_INDEX, so after page 1 loads it is 2
                // and this call fetches page 2. A failed request leaves it unchanged, so the next
                // pull asks for the same page again.
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }
        });
        //添加头部文件
        header = new NewsListHeader(this, R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(this, false));
    }

    /**
     * First load. PAGE_INDEX is still 1 from its initializer.
     */
    private void initData() {
        doRequest(PAGE_INDEX, PAGE_SIZE);
    }

    /**
     * Next page to request, counted from 1. It goes up by one after every non-null response and
     * goes back to 1 on refresh or a failed delete.
     */
    int PAGE_INDEX = 1;
    /**
     * Page size sent with every request.
     */
    int PAGE_SIZE = 20;

    /**
     * Fetches one page and merges it into the list; both numbers are sent as strings. page_index
     * is final so the callback can tell a page-1 load, which fills adapterData and may show the
     * empty tip, from a later page, which goes through addData.
     */
    private void doRequest(final int page_index, int page_size) {

        OK.getMyCollect(this, page_index + "", page_size + "", new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                LogEx.L("onError: " + id + msg);
                // Stops the refresh or load-more animation whichever way the request ends.
                springView.onFinishFreshAndLoad();
                // Error code 450 gets its own handling. The empty tip shows only when nothing has
                // loaded yet, and the network toast text, default button and ad image are hidden.
                // Any other error hides only the ad image and leaves existing rows and PAGE_INDEX
                // as they are.
                if (id == 450) {
                    if (adapter == null) {
                        showNoDataTip();
                    }
                    fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
                    fragment_local_layout_default_Button.setVisibility(View.GONE);
                    fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
                } else {
                    fragment_local_layout_ad_default_imageView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onResponse(Object response) {
                // Logs the whole response, serialised back to JSON with Gson.
                LogEx.L("data: " + new Gson().toJson(response));
                springView.onFinishFreshAndLoad();
                // Hides any earlier empty tip first. The page-1 branch shows it again if the page
                // turns out empty.
                commonTip.setVisibility(View.GONE);
                // A null result is handled like an empty collection: the tip shows and PAGE_INDEX
                // is not advanced.
                PQDMyCollectionRoot root = (PQDMyCollectionRoot) response;
                if (root != null) {
                    // Only page 1 writes to adapterData directly. Later pages still end up in it,
                    // because addData appends to the same list object the adapter holds.
                    if (page_index == 1) {
                        if (root.getData() != null && root.getData().size() > 0) {
                            adapterData.addAll(root.getData());
                        } else {
                            showNoDataTip();
                        }

                    }
                    // When no adapter exists yet, as after onCreate or a refresh, one is built
                    // over adapterData and attached, which also shows the rows just added. With an
                    // existing adapter, a page-1 result only needs a notify, and later pages are
                    // appended through addData, which notifies by itself.
                    if (adapter == null) {
                        fragment_local_layout_default_Button.setVisibility(View.GONE);
                        adapter = new MyCollectionAdapter(PQDMyCollectionActivity.this, adapterData);
                        list.setAdapter(adapter);
                    } else if (page_index == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        if (root.getData() != null)
                            adapter.addData(root.getData());
                    }
                    // Advances even when the page was empty. For example, an empty page 3 moves
                    // PAGE_INDEX to 4.
                    PAGE_INDEX++;
                } else {
                    showNoDataTip();
                }

            }
        });
    }

    /**
     * Fills the shared empty-state panel with the collection icon and the two captions, then makes
     * it visible. The list itself is not cleared.
     */
    private void showNoDataTip() {
        commonTip.setVisibility(View.VISIBLE);
        tipIcon.setImageResource(R.mipmap.user_collection);
        tipTitle.setText("没有收藏癖的你");
        tipcTitle.setText("去哪里找回忆");
    }


    @Override
    protected void onResume() {
        super.onResume();
        int size = Values.MY_COLLECT_CHANGE.size();
        if (size > 0 && adapter != null) {
            for (int i = 0; i < size; i++) {
                // Both sides are compared as ints through CommonUtils.getInt, so the stored id and
                // getContentid() may arrive in different forms.
                int id = CommonUtils.getInt(Values.MY_COLLECT_CHANGE.get(i));
                for (Object news : adapter.results) {
                    if (news instanceof PQDNewsInfo) {
                        if (CommonUtils.getInt(((PQDNewsInfo) news).getContentid()) == id) {
                            PQDNewsInfo findNews = (PQDNewsInfo) news;
                            // Removes only the first matching row. The break right after it
                            // matters: continuing the for-each over adapter.results after a
                            // removal could throw ConcurrentModificationException.
                            adapter.results.remove(findNews);
                            break;
                        }
                    }
                }
            }
            // Removing the last remaining row brings back the empty tip.
            if (adapter.results.size() == 0) {
                showNoDataTip();
            }
            adapter.notifyDataSetChanged();
            // Clears the shared change list so the same ids are not applied again on the next
            // resume.
            Values.MY_COLLECT_CHANGE.clear();
        }
    }

    /**
     * Looks up every view that the other init steps and the callbacks use, from
     * activity_my_collection_layout.
     */
    private void initView() {
        list = (RecyclerView) findViewById(R.id.fragment_local_layout_RefreshListView);
        springView = (SpringView) findViewById(R.id.spring_view_mycollect);
        fragment_local_layout_default_Button = (Button) findViewById(R.id.btn_news_loading);
        fragment_local_layout_network_toast_TextView = (TextView) findViewById(R.id.fragment_local_layout_network_toast_TextView);
        fragment_local_layout_ad_default_imageView = (ImageView) findViewById(R.id.fragment_local_layout_ad_default_imageView);
        activity_bind_phone_number_layout_Phone_TextView = (TextView) findViewById(R.id.activity_bind_phone_number_layout_Phone_TextView);
        activity_bind_phone_number_layout_back_ImageView = (ImageView) findViewById(R.id.back);
        edit = (TextView) findViewById(R.id.edit);
        commonTip = findViewById(R.id.common_tip);
        tipIcon = (ImageView) findViewById(R.id.tip_icon);
        tipTitle = (TextView) findViewById(R.id.tip_title);
        tipcTitle = (TextView) findViewById(R.id.tip_ctitle);
    }

    /**
     * Content ids, as strings, of the rows removed in the current delete session, in tap order.
     * They are joined and sent when delete mode ends.
     */
    List<String> delIds = new ArrayList<>();

    /**
     * Renders the mixed list of news styles, with one holder class per style, and in delete mode
     * lets each row remove itself. Its results list is the activity's adapterData, so changes made
     * on either side affect the same list.
     */
    public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The constructor replaces this with the list it is given, so the initial empty list is
         * not what gets displayed.
         */
        private List<Object> results = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        public MyCollectionAdapter(Context context, List<Object> results) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.results = results;
            // Converted once here from 80 dp with the given context.
            delw = CommonUtils.dip2px(context, 80);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;RecyclerView.ViewHolder holder = null;
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style1_with_delete, parent, false);

                holder = new S1ViewHolder(view);
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style2_with_delete, parent, false);
                holder = new S2ViewHolder(view);
            } else if (viewType == 3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style3_with_delete, parent, false);
                holder = new S3ViewHolder(view);
            } else if (viewType == 4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style4_with_delete, parent, false);
                holder = new S4ViewHolder(view);
            } else if (viewType == 5) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style5_with_delete, parent, false);
                holder = new S5ViewHolder(view);
            } else if (viewType == 6) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style6_with_delete, parent, false);
                holder = new S6ViewHolder(view);
            } else if (viewType == 7) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style7_with_delete, parent, false);
                holder = new S7ViewHolder(view);
            } else if (viewType == 8) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style8_with_delete, parent, false);
                holder = new S8ViewHolder(view);
            } else if (viewType == 9) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style9_with_delete, parent, false);
                holder = new S9ViewHolder(view);
            } else if (viewType == 10) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style10_with_delete, parent, false);
                holder = new S10ViewHolder(view);
            } else if (viewType == 11) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_video_v_with_delete, parent, false);
                holder = new VvViewHolder(view);
            } else if (viewType == 12) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_video_h_with_delete, parent, false);
                holder = new HvViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_empty, parent, false);
                holder = new EmptyHolder(view);
            }
            return holder;
        }
        /**
         * View-type codes. Each one equals the style number that getItemViewType maps to it.
         */
        public static final int _S1 = 1;
        public static final int _S2 = 2;
        public static final int _S3 = 3;
        public static final int _S4 = 4;
        public static final int _S5 = 5;
        public static final int _S6 = 6;
        public static final int _S7 = 7;
        public static final int _S8 = 8;
        public static final int _S9 = 9;
        public static final int _S10= 10;
        public static final int _VVIDEO = 11;
        public static final int _HVIDEO = 12;

        @Override
        public int getItemViewType(int position) {
            Object item = results.get(position);
            int type = _S1;
            if (item instanceof PQDNewsInfo) {
                PQDNewsInfo newsItem = (PQDNewsInfo)item;
                switch (newsItem.getStyle())
                {
                    case 1:
                        type = _S1;
                        break;
                    case 2:
                        type = _S2;
                        break;
                    case 3:
                        type = _S3;
                        break;
                    case 4:
                        type = _S4;
                        break;
                    case 5:
                        type = _S5;
                        break;
                    case 6:
                        type = _S6;
                        break;
                    case 7:
                        type = _S7;
                        break;
                    case 8:
                        type = _S8;
                        break;
                    case 9:
                        type = _S9;
                        break;
                    case 10:
                        type = _S10;
                        break;
                    case 11:
                        type = _VVIDEO;
                        break;
                    case 12:
                        type = _HVIDEO;
                        break;
                    default:
                        type = _S1;
                        break;
                }
            }
            return type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof S1ViewHolder) {
                bindS1(context, (S1ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S2ViewHolder) {
                bindS2(context, (S2ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S3ViewHolder) {
                bindS3(context, (S3ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S4ViewHolder) {
                bindS4(context, (S4ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S5ViewHolder) {
                bindS5(context, (S5ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S6ViewHolder) {
                bindS6(context, (S6ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S7ViewHolder) {
                bindS7(context, (S7ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S8ViewHolder) {
                bindS8(context, (S8ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S9ViewHolder) {
                bindS9(context, (S9ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof S10ViewHolder) {
                bindS10(context, (S10ViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof VvViewHolder) {
                bindVvideo(context, (VvViewHolder) holder, (PQDNewsInfo) results.get(position));
            } else if (holder instanceof HvViewHolder) {
                bindHvideo(context, (HvViewHolder) holder, (PQDNewsInfo) results.get(position));
            }
        }

        /**
         * Binds a horizontal-video row: one thumbnail, the title, comment count and publish time,
         * plus an optional badge. common() runs first to set the row's delete-mode offset, which
         * has to be reset on every bind because holders are recycled.
         */
        private void bindHvideo(Context context, HvViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            holder.hvIcon.setUrl(o.getThumb());
            holder.hvTitle.setText(o.getTitle());
            holder.hvCommentNum.setText(o.getComment_count());
            holder.hvUptTime.setText(o.getPublished());


            // A badge gets a new rounded background in its own colour on each bind.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
            // "#FF0000" works, for example, while a bare word such as "foo" does not.
            if (o.getBadge() != null) {
                holder.hvBadge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.hvBadge.setBackgroundDrawable(gd);
                holder.hvBadge.setText(o.getBadge().getBadge_name());
            } else {
                // GONE keeps a recycled holder from showing the previous item's badge.
                holder.hvBadge.setVisibility(View.GONE);
            }
            // The click listener is set again on each bind so it opens the item this recycled
            // holder now shows, passing this activity's name as the third argument.
            holder.hv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o, "PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Same binding as bindHvideo, applied to the vertical-video layout and its holder fields.
         */
        private void bindVvideo(Context context, VvViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            holder.vvIcon.setUrl(o.getThumb());
            holder.vvTitle.setText(o.getTitle());
            holder.vvCommentNum.setText(o.getComment_count());
            holder.vvUptTime.setText(o.getPublished());

            if (o.getBadge() != null) {
                holder.vvBadge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.vvBadge.setBackgroundDrawable(gd);
                holder.vvBadge.setText(o.getBadge().getBadge_name());
            } else {
                holder.vvBadge.setVisibility(View.GONE);
            }
            holder.vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o, "PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Binds the style-10 row with a single image. The picture count and its icon show only
         * when thumbs_num is above zero.
         */
        private void bindS10(Context context, S10ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            holder.s10Icon.setUrl(o.getThumb());
            holder.s10Title.setText(o.getTitle());
            holder.s10CommentNum.setText(o.getComment_count());
            holder.s10UptTime.setText(o.getPublished());
            if (o.getThumbs_num() > 0) {
                holder.s10PicCountIcon.setVisibility(View.VISIBLE);
                holder.s10PicCount.setVisibility(View.VISIBLE);
                holder.s10PicCount.setText("" + o.getThumbs_num());
            } else {
                // INVISIBLE rather than GONE keeps their space, so the row does not shift between
                // items with and without a count.
                holder.s10PicCountIcon.setVisibility(View.INVISIBLE);
                holder.s10PicCount.setVisibility(View.INVISIBLE);
            }
            if (o.getBadge() != null) {
                holder.s10Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s10Badge.setBackgroundDrawable(gd);
                holder.s10Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s10Badge.setVisibility(View.GONE);
            }
            holder.s10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o, "PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Four-image style. With a thumbs array, slots are filled in order up to its length; for
         * example, 2 thumbs fill the first and second icons and this call leaves the third and
         * fourth as they were. With no array but a single thumb, that one URL goes into all four
         * slots.
         */
        private void bindS9(Context context, S9ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            if (o.getThumbs() != null) {
                if (o.getThumbs().length > 0) holder.s9FirstIcon.setUrl(o.getThumbs()[0]);
                if (o.getThumbs().length > 1) holder.s9SecondIcon.setUrl(o.getThumbs()[1]);
                if (o.getThumbs().length > 2) holder.s9ThirdIcon.setUrl(o.getThumbs()[2]);
                if (o.getThumbs().length > 3) holder.s9ForthIcon.setUrl(o.getThumbs()[3]);
            } else if (o.getThumb() != null) {
                holder.s9FirstIcon.setUrl(o.getThumb());
                holder.s9SecondIcon.setUrl(o.getThumb());
                holder.s9ThirdIcon.setUrl(o.getThumb());
                holder.s9ForthIcon.setUrl(o.getThumb());
            }
            holder.s9Title.setText(o.getTitle());
            holder.s9CommentNum.setText(o.getComment_count());
            holder.s9UptTime.setText(o.getPublished());
            // The count is written as plain digits, so 7 becomes "7".
            holder.s9PicNum.setText(o.getThumbs_num() + "");

            if (o.getBadge() != null) {
                holder.s9Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s9Badge.setBackgroundDrawable(gd);
                holder.s9Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s9Badge.setVisibility(View.GONE);
            }
            holder.s9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o, "PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Three-image style with left, top and bottom slots. They are filled from thumbs in that
         * order, or all from thumb when there is no array.
         */
        private void bindS8(Context context, S8ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            if (o.getThumbs() != null) {
                if (o.getThumbs().length > 0) holder.s8LeftIcon.setUrl(o.getThumbs()[0]);
                if (o.getThumbs().length > 1) holder.s8TopIcon.setUrl(o.getThumbs()[1]);
                if (o.getThumbs().length > 2) holder.s8BottomIcon.setUrl(o.getThumbs()[2]);
            } else if (o.getThumb() != null) {
                holder.s8LeftIcon.setUrl(o.getThumb());
                holder.s8TopIcon.setUrl(o.getThumb());
                holder.s8BottomIcon.setUrl(o.getThumb());
            }
            holder.s8Title.setText(o.getTitle());
            holder.s8CommentNum.setText(o.getComment_count());
            holder.s8UptTime.setText(o.getPublished());
            // The picture count goes into s8PicCount as digits.
            holder.s8PicCount.setText(o.getThumbs_num() + "");

            if (o.getBadge() != null) {
                holder.s8Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s8Badge.setBackgroundDrawable(gd);
                holder.s8Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s8Badge.setVisibility(View.GONE);
            }
            holder.s8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o, "PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Three-image style with top, left and right slots. They are filled from thumbs in that
         * order, or all from thumb when there is no array.
         */
        private void bindS7(Context context, S7ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            if (o.getThumbs() != null) {
                if (o.getThumbs().length > 0) holder.s7TopIcon.setUrl(o.getThumbs()[0]);
                if (o.getThumbs().length > 1) holder.s7LeftIcon.setUrl(o.getThumbs()[1]);
                if (o.getThumbs().length > 2) holder.s7RightIcon.setUrl(o.getThumbs()[2]);
            } else if (o.getThumb() != null) {
                holder.s7TopIcon.setUrl(o.getThumb());
                holder.s7LeftIcon.setUrl(o.getThumb());
                holder.s7RightIcon.setUrl(o.getThumb());
            }
            holder.s7Title.setText(o.getTitle());
            holder.s7CommentNum.setText(o.getComment_count());
            holder.s7UptTime.setText(o.getPublished());
            holder.s7PicNum.setText(o.getThumbs_num() + "");
            if (o.getBadge() != null) {
                holder.s7Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s7Badge.setBackgroundDrawable(gd);
                holder.s7Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s7Badge.setVisibility(View.GONE);
            }
            holder.s7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o, "PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Two-image style. Left and right are filled from the first two thumbs, or both from thumb
         * when there is no array.
         */
        private void bindS6(Context context, S6ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            if (o.getThumbs() != null) {
                if (o.getThumbs().length > 0) holder.s6LeftIcon.setUrl(o.getThumbs()[0]);
                if (o.getThumbs().length > 1) holder.s6RightIcon.setUrl(o.getThumbs()[1]);
            } else if (o.getThumb() != null) {
                holder.s6LeftIcon.setUrl(o.getThumb());
                holder.s6RightIcon.setUrl(o.getThumb());
            }
            holder.s6Title.setText(o.getTitle());
            holder.s6CommentNum.setText(o.getComment_count());
            holder.s6UptTime.setText(o.getPublished());
            holder.s6PicNum.setText(o.getThumbs_num() + "");
            if (o.getBadge() != null) {
                holder.s6Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s6Badge.setBackgroundDrawable(gd);
                holder.s6Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s6Badge.setVisibility(View.GONE);
            }
            holder.s6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o, "PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Three-image style with left, middle and right slots. They are filled from thumbs in that
         * order, or all from thumb when there is no array; the count goes into s5PicCount.
         */
        private void bindS5(Context context, S5ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            if (o.getThumbs() != null) {
                if (o.getThumbs().length > 0) holder.s5LeftIcon.setUrl(o.getThumbs()[0]);
                if (o.getThumbs().length > 1) holder.s5MiddleIcon.setUrl(o.getThumbs()[1]);
                if (o.getThumbs().length > 2) holder.s5RightIcon.setUrl(o.getThumbs()[2]);
            } else if (o.getThumb() != null) {
                holder.s5LeftIcon.setUrl(o.getThumb());
                holder.s5MiddleIcon.setUrl(o.getThumb());
                holder.s5RightIcon.setUrl(o.getThumb());
            }
            holder.s5Title.setText(o.getTitle());
            holder.s5CommentNum.setText(o.getComment_count());
            holder.s5UptTime.setText(o.getPublished());
            // s5PicNum is looked up by the holder, but this bind writes the count only to
            // s5PicCount.
            holder.s5PicCount.setText(o.getThumbs_num() + "");

            if (o.getBadge() != null) {
                holder.s5Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s5Badge.setBackgroundDrawable(gd);
                holder.s5Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s5Badge.setVisibility(View.GONE);
            }
            holder.s5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o, "PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Text-only row: title, comment count, publish time and badge, with no image.
         */
        private void bindS4(Context context, S4ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            holder.s4Title.setText(o.getTitle());
            holder.s4CommentNum.setText(o.getComment_count());
            holder.s4UptTime.setText(o.getPublished());
            if (o.getBadge() != null) {
                holder.s4Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s4Badge.setBackgroundDrawable(gd);
                holder.s4Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s4Badge.setVisibility(View.GONE);
            }
            holder.s4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o,"PQDMyCollectionActivity");
                }
            });

        }

        /**
         * Single-thumbnail row. The thumbnail comes from thumb, while thumbs and thumbs_num are
         * not read here.
         */
        private void bindS3(Context context, S3ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            holder.s3Icon.setUrl(o.getThumb());
            holder.s3Title.setText(o.getTitle());
            holder.s3CommentNum.setText(o.getComment_count());
            holder.s3UptTime.setText(o.getPublished());
            if (o.getBadge() != null) {
                holder.s3Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s3Badge.setBackgroundDrawable(gd);
                holder.s3Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s3Badge.setVisibility(View.GONE);
            }
            holder.s3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o,"PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Title-and-description row with no image and no comment count or time.
         */
        private void bindS2(Context context, S2ViewHolder holder, final PQDNewsInfo o) {
            common(context, holder, o);
            holder.s2Title.setText(o.getTitle());
            holder.s2Desc.setText(o.getDescription());
            if (o.getBadge() != null) {
                holder.s2Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
                gd.setCornerRadius(5f);
                holder.s2Badge.setBackgroundDrawable(gd);
                holder.s2Badge.setText(o.getBadge().getBadge_name());
            } else {
                holder.s2Badge.setVisibility(View.GONE);
            }
            holder.s2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context,o,"PQDMyCollectionActivity");
                }
            });
        }

        /**
         * Row with the thumbnail on the left, plus title and description. It is the only bind that
         * checks for a null item; for a null item the recycled row keeps whatever it last showed.
         */
        private void bindS1(final Context context, S1ViewHolder holder, final PQDNewsInfo o) {
            if (o != null) {
                common(context, holder, o);
                // Requests the thumbnail at 90 by 60 dp converted to pixels.
                holder.s1LeftIcon.setUrl(o.getThumb(), CommonUtils.dip2px(context, 90), CommonUtils.dip2px(context, 60));
                holder.s1Title.setText(o.getTitle());
                holder.s1Desc.setText(o.getDescription());
                int color;
                // Corner radius in pixels, the same 5 that the other binds pass as 5f.
                int roundRadius = 5;
                if (o.getBadge() != null) {
                    holder.s1Badge.setVisibility(View.VISIBLE);
                    color = Color.parseColor(o.getBadge().getBadge_color());

                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(color);
                    gd.setCornerRadius(roundRadius);
                    holder.s1Badge.setBackgroundDrawable(gd);
                    holder.s1Badge.setText(o.getBadge().getBadge_name());
                } else {
                    holder.s1Badge.setVisibility(View.GONE);
                }
                holder.s1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsLogic.openNewsByType(context,o,"PQDMyCollectionActivity");
                    }
                });

            }
        }

        /**
         * Shared first step of every bind, which puts the row in the position that isDelState
         * calls for. In delete mode the row's layout is scrolled horizontally by delw pixels to
         * expose delPanel; otherwise it is scrolled back to 0. Both cases must be applied each
         * time because a recycled holder keeps its last scroll.
         */
        private void common(Context context, MyViewHolder holder, final PQDNewsInfo o) {
            LogEx.L("common");
            if (isDelState){
                holder.layout.scrollTo(delw,0);
                LogEx.L("common"+holder.img.getWidth());
                // Tapping the panel queues the item's content id for the server call made when
                // delete mode ends. It then removes the item from results, which is the activity's
                // adapterData, and redraws the whole list.
                holder.delPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delIds.add(o.getContentid()+"");
                        results.remove(o);
                        notifyDataSetChanged();
                    }
                });
            }else{
                holder.layout.scrollTo(0,0);
            }
        }

        /**
         * Horizontal offset in pixels that common() scrolls a row by in delete mode.
         */
        private int delw;

        @Override
        public int getItemCount() {
            // Zero when results is null, for example if the constructor was given null.
            return results != null ? results.size() : 0;
        }

        /**
         * Appends a later page to results, which is the activity's adapterData, then redraws the
         * whole list. A new list is created first if results is null.
         */
        public void addData(ArrayList<PQDNewsInfo> results) {
            if (this.results == null) this.results = new ArrayList<>();
            this.results.addAll(results);
            notifyDataSetChanged();
        }

        /**
         * Sets the per-item delState flag on each PQDNewsInfo in results to the given mode and
         * rebinds all rows. The row offset itself comes from the activity's isDelState in
         * common(), so the caller updates that first.
         */
        public void setDelState(boolean delState) {
            if(delState){
                for (Object d:results) {
                    if (d instanceof PQDNewsInfo) {
                        ((PQDNewsInfo) d).setDelState(true);
                    }
                }
            }else{
                for (Object d:results) {
                    if (d instanceof PQDNewsInfo) {
                        ((PQDNewsInfo) d).setDelState(false);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holder for style 1. Like the other style holders it extends MyViewHolder, whose layout
         * and delPanel fields common() uses; s1 is the row root that takes the open-item click.
         */
        public class S1ViewHolder extends MyViewHolder {
            public View s1;
            public SimpleDraweeViewEx s1LeftIcon;
            public TextView s1Title;
            public TextView s1Desc;
            public TextView s1Badge;

            public S1ViewHolder(View view) {
                super(view);
                s1 = view.findViewById(R.id.news_style1);
                s1LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style1_left_icon);
                s1Title = (TextView) view.findViewById(R.id.style1_title);
                s1Desc = (TextView) view.findViewById(R.id.style1_desc);
                s1Badge = (TextView) view.findViewById(R.id.style1_badge);
            }
        }

        /**
         * Holder for style 2: title, description and badge under the news_style2 root.
         */
        public class S2ViewHolder extends MyViewHolder {
            public View s2;
            public TextView s2Title;
            public TextView s2Desc;
            public TextView s2Badge;

            public S2ViewHolder(View view) {
                super(view);
                s2 = view.findViewById(R.id.news_style2);
                s2Title = (TextView) view.findViewById(R.id.style2_title);
                s2Desc = (TextView) view.findViewById(R.id.style2_des);
                s2Badge = (TextView) view.findViewById(R.id.style2_badge);
            }
        }

        /**
         * Holder for style 3: a single icon plus title, time, comment views and badge under
         * news_style3.
         */
        public class S3ViewHolder extends MyViewHolder {
            public View s3;
            public SimpleDraweeViewEx s3Icon;
            public TextView s3Title;
            public TextView s3UptTime;
            public TextView s3CommentIcon;
            public TextView s3CommentNum;
            public TextView s3Badge;

            public S3ViewHolder(View view) {
                super(view);
                s3 = view.findViewById(R.id.news_style3);
                s3Icon = (SimpleDraweeViewEx) view.findViewById(R.id.style3_icon);
                s3Title = (TextView) view.findViewById(R.id.style3_title);
                s3UptTime = (TextView) view.findViewById(R.id.style3_upttime);
                s3CommentIcon = (TextView) view.findViewById(R.id.style3_comment_icon);
                s3CommentNum = (TextView) view.findViewById(R.id.style3_comment_num);
                s3Badge = (TextView) view.findViewById(R.id.style3_badge);
            }
        }

        /**
         * Holder for style 4: title, time, comment count and badge under news_style4.
         */
        public class S4ViewHolder extends MyViewHolder {
            public View s4;
            public TextView s4Title;
            public TextView s4UptTime;
            public TextView s4CommentNum;
            public TextView s4Badge;

            public S4ViewHolder(View view) {
                super(view);
                s4 = view.findViewById(R.id.news_style4);
                s4Title = (TextView) view.findViewById(R.id.style4_title);
                s4UptTime = (TextView) view.findViewById(R.id.style4_upt_time);
                s4CommentNum = (TextView) view.findViewById(R.id.style4_comment_num);
                s4Badge = (TextView) view.findViewById(R.id.style4_badge);
            }
        }

        /**
         * Holder for style 5: three icon slots and text views under news_style5.
         */
        public class S5ViewHolder extends MyViewHolder {
            public View s5;
            public TextView s5Title;
            public SimpleDraweeViewEx s5LeftIcon;
            public SimpleDraweeViewEx s5MiddleIcon;
            public SimpleDraweeViewEx s5RightIcon;
            public TextView s5UptTime;
            public TextView s5CommentNum;
            public TextView s5PicNum;
            public TextView s5PicCount;
            public TextView s5Badge;

            public S5ViewHolder(View view) {
                super(view);
                s5 = view.findViewById(R.id.news_style5);
                s5Title = (TextView) view.findViewById(R.id.style5_title);
                s5LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style5_left_icon);
                s5MiddleIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style5_middle_icon);
                s5RightIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style5_right_icon);
                s5UptTime = (TextView) view.findViewById(R.id.style5_upt_time);
                s5CommentNum = (TextView) view.findViewById(R.id.style5_comment_num);
                s5PicNum = (TextView) view.findViewById(R.id.style5_pic_num);
                s5PicCount = (TextView) view.findViewById(R.id.style5_pic_count);
                s5Badge = (TextView) view.findViewById(R.id.style5_badge);
            }
        }

        /**
         * Holder for style 6: two icon slots and text views under news_style6.
         */
        public class S6ViewHolder extends MyViewHolder {
            public View s6;
            public TextView s6Title;
            public SimpleDraweeViewEx s6LeftIcon;
            public SimpleDraweeViewEx s6RightIcon;
            public TextView s6UptTime;
            public TextView s6CommentNum;
            public TextView s6PicNum;
            public TextView s6Badge;

            public S6ViewHolder(View view) {
                super(view);
                s6 = view.findViewById(R.id.news_style6);
                s6Title = (TextView) view.findViewById(R.id.style6_title);
                s6LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style6_left_icon);
                s6RightIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style6_right_icon);
                s6UptTime = (TextView) view.findViewById(R.id.style6_upt_time);
                s6CommentNum = (TextView) view.findViewById(R.id.style6_comment_num);
                s6PicNum = (TextView) view.findViewById(R.id.style6_pic_num);
                s6Badge = (TextView) view.findViewById(R.id.style6_badge);
            }
        }

        /**
         * Holder for style 7: top, left and right icon slots under news_style7.
         */
        public class S7ViewHolder extends MyViewHolder {
            public View s7;
            public TextView s7Title;
            public SimpleDraweeViewEx s7TopIcon;
            public SimpleDraweeViewEx s7LeftIcon;
            public SimpleDraweeViewEx s7RightIcon;
            public TextView s7UptTime;
            public TextView s7CommentNum;
            public TextView s7PicNum;
            public TextView s7Badge;

            public S7ViewHolder(View view) {
                super(view);
                s7 = view.findViewById(R.id.news_style7);
                s7Title = (TextView) view.findViewById(R.id.style7_title);
                s7TopIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style7_top_icon);
                s7LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style7_left_icon);
                s7RightIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style7_right_icon);
                s7UptTime = (TextView) view.findViewById(R.id.style7_upt_time);
                s7CommentNum = (TextView) view.findViewById(R.id.style7_comment_num);
                s7PicNum = (TextView) view.findViewById(R.id.style7_pic_num);
                s7Badge = (TextView) view.findViewById(R.id.style7_badge);
            }
        }

        /**
         * Holder for style 8: left, top and bottom icon slots under news_style8.
         */
        public class S8ViewHolder extends MyViewHolder {
            public View s8;
            public TextView s8Title;
            public SimpleDraweeViewEx s8LeftIcon;
            public SimpleDraweeViewEx s8TopIcon;
            public SimpleDraweeViewEx s8BottomIcon;
            public TextView s8UptTime;
            public TextView s8CommentNum;
            public TextView s8PicCount;
            public TextView s8Badge;

            public S8ViewHolder(View view) {
                super(view);
                s8 = view.findViewById(R.id.news_style8);
                s8Title = (TextView) view.findViewById(R.id.style8_title);
                s8LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style8_left_icon);
                s8TopIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style8_top_icon);
                s8BottomIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style8_bottom_icon);
                s8UptTime = (TextView) view.findViewById(R.id.style8_upt_time);
                s8CommentNum = (TextView) view.findViewById(R.id.style8_comment_num);
                s8PicCount = (TextView) view.findViewById(R.id.style8_pic_count);
                s8Badge = (TextView) view.findViewById(R.id.style8_badge);
            }
        }

        /**
         * Holder for style 9: four icon slots, filled in order by bindS9, under news_style9.
         */
        public class S9ViewHolder extends MyViewHolder {
            public View s9;
            public TextView s9Title;
            public SimpleDraweeViewEx s9FirstIcon;
            public SimpleDraweeViewEx s9SecondIcon;
            public SimpleDraweeViewEx s9ThirdIcon;
            public SimpleDraweeViewEx s9ForthIcon;
            public TextView s9UptTime;
            public TextView s9CommentNum;
            public TextView s9PicNum;
            public TextView s9Badge;

            public S9ViewHolder(View view) {
                super(view);
                s9 = view.findViewById(R.id.news_style9);
                s9Title = (TextView) view.findViewById(R.id.style9_title);
                s9FirstIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style9_first_icon);
                s9SecondIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style9_second_icon);
                s9ThirdIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style9_third_icon);
                s9ForthIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style9_forth_icon);
                s9UptTime = (TextView) view.findViewById(R.id.style9_upt_time);
                s9CommentNum = (TextView) view.findViewById(R.id.style9_comment_num);
                s9PicNum = (TextView) view.findViewById(R.id.style9_pic_num);
                s9Badge = (TextView) view.findViewById(R.id.style9_badge);
            }
        }

        /**
         * Holder for style 10: single icon plus the picture-count icon and text that bindS10 shows
         * or hides.
         */
        public class S10ViewHolder extends MyViewHolder {
            public View s10;
            public TextView s10Title;
            public SimpleDraweeViewEx s10Icon;
            public TextView s10UptTime;
            public TextView s10CommentIcon;
            public TextView s10CommentNum;
            public TextView s10PicCountIcon;
            public TextView s10PicCount;
            public TextView s10Badge;

            public S10ViewHolder(View view) {
                super(view);
                s10 = view.findViewById(R.id.news_style10);
                s10Title = (TextView) view.findViewById(R.id.style10_title);
                s10Icon = (SimpleDraweeViewEx) view.findViewById(R.id.style10_icon);
                s10UptTime = (TextView) view.findViewById(R.id.style10_upttime);
                s10CommentIcon = (TextView) view.findViewById(R.id.style10_comment_icon);
                s10CommentNum = (TextView) view.findViewById(R.id.style10_comment_num);
                s10PicCountIcon = (TextView) view.findViewById(R.id.style10_pic_count_icon);
                s10PicCount = (TextView) view.findViewById(R.id.style10_pic_count);
                s10Badge = (TextView) view.findViewById(R.id.style10_badge);
            }
        }

        /**
         * Holder for the vertical-video row, rooted at news_v_video.
         */
        public class VvViewHolder extends MyViewHolder {
            public View vv;
            public TextView vvTitle;
            public SimpleDraweeViewEx vvIcon;
            public ImageView vvPlayIcon;
            public TextView vvUptTime;
            public TextView vvCommentIcon;
            public TextView vvCommentNum;
            public TextView vvPicCountIcon;
            public TextView vvPicCount;
            public TextView vvBadge;

            public VvViewHolder(View view) {
                super(view);
                vv = view.findViewById(R.id.news_v_video);
                vvTitle = (TextView) view.findViewById(R.id.vv_title);
                vvIcon = (SimpleDraweeViewEx) view.findViewById(R.id.vv_icon);
                vvPlayIcon = (ImageView) view.findViewById(R.id.vv_play_icon);
                vvUptTime = (TextView) view.findViewById(R.id.vv_upttime);
                vvCommentIcon = (TextView) view.findViewById(R.id.vv_comment_icon);
                vvCommentNum = (TextView) view.findViewById(R.id.vv_comment_num);
                vvPicCountIcon = (TextView) view.findViewById(R.id.vv_pic_count_icon);
                vvPicCount = (TextView) view.findViewById(R.id.vv_pic_count);
                vvBadge = (TextView) view.findViewById(R.id.vv_badge);
            }
        }

        /**
         * Holder for the horizontal-video row, rooted at news_h_video.
         */
        public class HvViewHolder extends MyViewHolder {
            public View hv;
            public SimpleDraweeViewEx hvIcon;
            public ImageView hvPlayIcon;
            public TextView hvTitle;
            public TextView hvUptTime;
            public TextView hvCommentIcon;
            public TextView hvCommentNum;
            public TextView hvBadge;

            public HvViewHolder(View view) {
                super(view);
                hv = view.findViewById(R.id.news_h_video);
                hvIcon = (SimpleDraweeViewEx) view.findViewById(R.id.hv_icon);
                hvPlayIcon = (ImageView) view.findViewById(R.id.hv_play_icon);
                hvTitle = (TextView) view.findViewById(R.id.hv_title);
                hvUptTime = (TextView) view.findViewById(R.id.hv_upttime);
                hvCommentIcon = (TextView) view.findViewById(R.id.hv_comment_icon);
                hvCommentNum = (TextView) view.findViewById(R.id.hv_comment_num);
                hvBadge = (TextView) view.findViewById(R.id.hv_badge);
            }
        }

        /**
         * Plain holder for unknown view types. It does not extend MyViewHolder, so common() is
         * never called with it and onBindViewHolder binds nothing to it.
         */
        public class EmptyHolder extends RecyclerView.ViewHolder{

            public EmptyHolder(View view) {
                super(view);
            }
        }
    }
}
