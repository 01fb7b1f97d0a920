/*
 * Shows a pull-to-refresh, paged list of boards that the user can subscribe to or unsubscribe
 * from. onCreate finds the views, sets up the list and the SpringView header and footer, then
 * requests page 1. doRequest fills the shared adapterData list and either creates the
 * RecycleViewAdapter or appends to it, while PAGE_INDEX tracks the next page to fetch. A refresh
 * resets PAGE_INDEX to 1 and drops the adapter so that the next page-1 reply rebuilds it, and a
 * load-more asks for the current PAGE_INDEX. Each board row's subscribe button toggles the
 * subscription through the network layer and swaps the row's icon.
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
import android.widget.Toast;

import com.liaoinstan.springview.widget.SpringView;
import com.melnedor.activity.SpringView.NewsListFooter;
import com.melnedor.activity.SpringView.NewsListHeader;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.BoardInfo;
import com.melnedor.activity.model.NoMoreInfo;
import com.melnedor.activity.model.PQDBoardlistRootModel;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class PQDAddBoardActivity extends MyAppCompatActivity {
    TextView title;
    ImageView back;
    View titlePanel;
    SpringView springView;
    private NewsListHeader header;
    RecyclerView list;
    View searchBox;
    TextView etxt_search;
    EmptyView emptyView;

    RecycleViewAdapter adapter;
    /**
     * Handed to the adapter by reference, so the adapter's result and this list are the same
     * object; clearing it on refresh also empties what the adapter shows.
     */
    List<Object> adapterData = new ArrayList<>();
    /**
     * Next page to request, counted from 1; it advances only after an accepted reply, so a failed
     * request is retried with the same page on the next load-more.
     */
    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_board);
        // initView must run first because it fills the list and springView fields that
        // initRecyclerView configures.
        initView();
        initRecyclerView();
        doRequest(PAGE_INDEX, PAGE_SIZE);
    }

    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setItemAnimator(new DefaultItemAnimator());

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and drops the adapter; the page-1 reply then finds adapter null
                // and builds a fresh one over the refilled adapterData.
                PAGE_INDEX = 1;
                adapterData.clear();
                if (adapter != null) {
                    // Notifies before dropping the adapter so the list shows the emptied data
                    // until the new adapter is set.
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }

            @Override
            public void onLoadmore() {
                // Asks for whatever page PAGE_INDEX holds; if the last request failed, this is the
                // same page again.
                doRequest(PAGE_INDEX, PAGE_SIZE);
            }
        });
        header = new NewsListHeader(this, R.mipmap.default_ptr_rotate, R.mipmap.default_ptr_rotate, 0, true);
        springView.setHeader(header);
        springView.setFooter(new NewsListFooter(this, false));
    }

    /**
     * Fetches one page and merges it into the list; both callbacks stop the SpringView first so a
     * refresh or load-more spinner closes even on error.
     */
    private void doRequest(final int page_index, int page_size) {
        OK.getReadingBoardList(this, page_index, page_size, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(Object response) {
                springView.onFinishFreshAndLoad();
                // Drops stale replies: a load-more for page 3 that returns after a refresh has
                // reset PAGE_INDEX to 1 is ignored, as is a reply for a page already advanced
                // past.
                if (page_index != PAGE_INDEX) {
                    return;
                }
                PQDBoardlistRootModel root = (PQDBoardlistRootModel) response;
                // Page-1 data goes straight into adapterData, which the new adapter below then
                // shows; later pages go through addData so the insert is reported to the
                // RecyclerView.
                if (page_index == 1 && root.getData() != null) {
                    adapterData.addAll(root.getData());
                }
                // A null adapter means first load or just after a refresh; the empty view is
                // hidden even if page 1 brought no boards.
                if (adapter == null) {
                    emptyView.hide();
                    adapter = new RecycleViewAdapter(PQDAddBoardActivity.this, adapterData);
                    list.setAdapter(adapter);
                } else {
                    if (root.getData() != null && root.getData().size() > 0) {
                        List<Object> os = new ArrayList<>();
                        os.addAll(root.getData());
                        adapter.addData(os);
                    } else {
                        // no more data: append a single "no more" marker at the end
                        if (adapter.result.isEmpty()
                                || !(adapter.result.get(adapter.result.size() - 1) instanceof NoMoreInfo)) {
                            // The last-element check keeps repeated empty pages from stacking
                            // markers: two empty load-mores in a row still leave a single
                            // NoMoreInfo at the end.
                            List<Object> os = new ArrayList<>();
                            os.add(new NoMoreInfo());
                            adapter.addData(os);
                        }
                    }
                }
                // Advances on every accepted reply, empty pages included, so load-more past the
                // end keeps asking for higher page numbers.
                PAGE_INDEX++;
            }
        });
    }

    private void initView() {
        titlePanel = findViewById(R.id.title_panel);
        title = (TextView) findViewById(R.id.tip_title);
        back = (ImageView) findViewById(R.id.back);
        springView = (SpringView) findViewById(R.id.spring_view_add_board);
        list = (RecyclerView) findViewById(R.id.list);
        searchBox = findViewById(R.id.search_box);
        etxt_search = (TextView) findViewById(R.id.etxt_search);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcJump.openSearchBoardActivity(PQDAddBoardActivity.this);
            }
        });
    }

    /**
     * Renders a mixed list of BoardInfo rows and NoMoreInfo markers, picking the layout from each
     * element's class.
     */
    class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<Object> result;
        Context context;
        public static final int _ITEM = 1;
        public static final int _NOMORE = 2;

        public RecycleViewAdapter(Context context, List<Object> result) {
            this.result = result;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null only for a view type other than the two constants, which getItemViewType
            // never returns.
            RecyclerView.ViewHolder holder = null;
            View view;
            LayoutInflater inflater;
            if (viewType == _ITEM) {
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listview_board_item, parent, false);
                holder = new MyViewHolder(view);
            } else if (viewType == _NOMORE) {
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.listviewitem_no_more_tip, parent, false);
                holder = new NoMoreViewHolder(view);
            }
            return holder;

        }

        @Override
        public int getItemViewType(int position) {
            // Any element that is neither BoardInfo nor NoMoreInfo falls back to the board layout.
            int type = _ITEM;
            Object data = result.get(position);
            if (data instanceof BoardInfo) {
                type = _ITEM;
            } else if (data instanceof NoMoreInfo) {
                type = _NOMORE;
            }
            return type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                final BoardInfo info = (BoardInfo) result.get(position);
                ((MyViewHolder) holder).thumb.setUrl(info.getBoard_image());
                ((MyViewHolder) holder).title.setText(info.getBoard_name());
                ((MyViewHolder) holder).des.setText(info.getDescription());
                ((MyViewHolder) holder).subscribe.setVisibility(View.VISIBLE);
                // A status of 0 shows the first icon and makes the click send a subscribe; any
                // other value shows the second icon and makes the click send an unsubscribe.
                if (info.getSubscribe_status() == 0) {
                    ((MyViewHolder) holder).subscribe.setBackgroundResource(R.mipmap.reading_1_subscribe);
                } else {
                    ((MyViewHolder) holder).subscribe.setBackgroundResource(R.mipmap.reading_2_subscribe);
                }
                ((MyViewHolder) holder).subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No request is sent unless checkLogin passes.
                        if (CommonUtils.checkLogin(context)) {
                            if (info.getSubscribe_status() == 0) {
                                OK.boardSubcribe(context, info.getBoardid(), new MyCallBack() {
                                    @Override
                                    public void onError(int id, String msg) {
                                        Toast.makeText(context, "订阅失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(Object response) {
                                        // The status is flipped on the shared BoardInfo so any
                                        // later bind shows the new state; the icon is set directly
                                        // only while the holder still shows this position, and
                                        // notifyItemChanged rebinds that row either way.
                                        info.setSubscribe_status(1);
                                        if (holder.getAdapterPosition() == position) {
                                            ((MyViewHolder) holder).subscribe.setBackgroundResource(R.mipmap.reading_2_subscribe);
                                        }
                                        notifyItemChanged(position);
                                    }
                                });
                            } else {
                                OK.boardUnSubcribe(context, info.getBoardid(), new MyCallBack() {
                                    @Override
                                    public void onError(int id, String msg) {
                                        Toast.makeText(context, "取消订阅失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(Object response) {
                                        info.setSubscribe_status(0);
                                        if (holder.getAdapterPosition() == position) {
                                            ((MyViewHolder) holder).subscribe.setBackgroundResource(R.mipmap.reading_1_subscribe);
                                        }
                                        notifyItemChanged(position);
                                    }
                                });
                            }
                        }
                    }
                });
            } else if (holder instanceof NoMoreViewHolder) {

            }
        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        /**
         * Appends at the end and reports the exact inserted range: with 20 items present and 5
         * added, this calls notifyItemRangeInserted(20, 5). A null argument changes nothing.
         */
        public void addData(List<Object> data) {
            if (data != null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                int startPos = result.size();
                result.addAll(data);
                notifyItemRangeInserted(startPos, data.size());
            }
        }

        /**
         * Holds the views of one board row, found once when the row is inflated.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeViewEx thumb;
            TextView title;
            TextView des;
            ImageView subscribe;

            public MyViewHolder(View v) {
                super(v);
                thumb = (SimpleDraweeViewEx) v.findViewById(R.id.thumb);
                title = (TextView) v.findViewById(R.id.tip_title);
                des = (TextView) v.findViewById(R.id.des);
                subscribe = (ImageView) v.findViewById(R.id.subscribe);
            }
        }

        class NoMoreViewHolder extends RecyclerView.ViewHolder {
            public NoMoreViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
