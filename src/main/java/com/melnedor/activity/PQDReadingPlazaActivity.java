/*
 * Builds a reading plaza screen from a single network response: a recommended-boards section and a
 * recommended-articles section in one vertical list. The view setup in onCreate must run before
 * the request, because the response callback uses the list, tip view and empty view it finds. The
 * response is flattened into adapterData as a heading TagInfo followed by that section's content,
 * and RecyclerViewAdapter picks a row type by the class of each element. The search box and search
 * icon both open the board search screen, and the back button closes the activity.
 */
package com.melnedor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoReadingSqareRoot;
import com.melnedor.activity.model.PQDReadingSqareRecommendModel;
import com.melnedor.activity.model.PQDRecommendArticleDataModel;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.views.EmptyView;
import com.melnedor.activity.views.HorizentalPicsListDragView;
import com.melnedor.activity.views.PQDReadingArticleHTagView;
import com.melnedor.activity.views.TipView;

import java.util.ArrayList;
import java.util.List;

public class PQDReadingPlazaActivity extends MyAppCompatActivity {

    TipView tipView;
    EmptyView emptyView;
    RecyclerView list;
    RecyclerViewAdapter adapter;
    TextView title;
    EditText searchBox;
    ImageView searchIcon;
    /**
     * Mixed list of TagInfo, BoardList and PQDRecommendArticleDataModel objects, in display order.
     * The adapter holds this same list, so its element order is the row order.
     */
    List<Object> adapterData = new ArrayList<>();
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reading_plaza_layout);
        // initView must come before initData, because the response handler calls tipView and
        // emptyView.
        initView();
        initRecycleView();
        initData();
    }

    private void initRecycleView() {
        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        //添加动画
        list.setItemAnimator(new DefaultItemAnimator());
    }

    private void initData() {
        // Sends one request with no paging. The list gets an adapter only after a successful
        // response arrives.
        OK.getReadingPalace(this, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }

            @Override
            public void onResponse(Object response) {
                MoReadingSqareRoot root = (MoReadingSqareRoot) response;
                if (root != null) {
                    // A section is added only when its list is non-null. Each heading goes in
                    // directly before its content, so that heading rows separate the sections.
                    if (root.getData().getRecommend() != null) {
                        TagInfo tagInfo = new TagInfo();
                        tagInfo.setTagName("推荐板报");
                        tagInfo.setTagType(1);
                        adapterData.add(tagInfo);
                        BoardList boardList = new BoardList();
                        // The whole recommend list becomes a single row, shown by one horizontal
                        // view, not one row per board.
                        boardList.setList(root.getData().getRecommend());
                        adapterData.add(boardList);
                    }
                    if (root.getData().getList() != null) {
                        TagInfo tagInfo = new TagInfo();
                        tagInfo.setTagName("推荐文章");
                        tagInfo.setTagType(2);
                        adapterData.add(tagInfo);
                        // Articles are added one row each. With 5 recommended boards and 3
                        // articles the list has 6 rows: heading, board strip, heading, then the 3
                        // articles.
                        adapterData.addAll(root.getData().getList());
                    }
                    // The adapter is built only after adapterData is filled, so the list appears
                    // in one step with no incremental notifications.
                    adapter = new RecyclerViewAdapter(PQDReadingPlazaActivity.this, adapterData);
                    list.setAdapter(adapter);
                    tipView.showTip(9);
                    emptyView.hide();
                }

            }
        });
    }

    private void initView() {
        title = (TextView) findViewById(R.id.tip_title);
        title.setText("悦读广场");
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        searchBox = (EditText) findViewById(R.id.edt_addnews_search);
        // 禁止弹出键盘，点击进入搜索页
        searchBox.setInputType(InputType.TYPE_NULL);
        back = (ImageView) findViewById(R.id.back);
        searchIcon = (ImageView) findViewById(R.id.img_search_icon_plaza);
        tipView = (TipView) findViewById(R.id.tip_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDReadingPlazaActivity.this.finish();
            }
        });
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcJump.openSearchBoardActivity(PQDReadingPlazaActivity.this);
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcJump.openSearchBoardActivity(PQDReadingPlazaActivity.this);
            }
        });
    }




    /**
     * Handles three row kinds, keyed by the class of each element in results, using the _TAG,
     * _HBAR and _ITEM constants.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int _TAG = 1;
        public static final int _HBAR = 2;
        public static final int _ITEM = 3;
        private List<Object> results;
        Context context;

        public RecyclerViewAdapter(Context context, List<Object> results) {
            this.results = results;
            this.context = context;
        }


        @Override
        public int getItemViewType(int position) {
            // _ITEM is the starting value, so any object that is neither TagInfo nor BoardList,
            // not just article models, is given the article row type.
            int type = _ITEM;
            Object o = results.get(position);
            if (o instanceof TagInfo) {
                type = _TAG;
            } else if (o instanceof BoardList) {
                type = _HBAR;
            } else if (o instanceof PQDRecommendArticleDataModel) {
                type = _ITEM;
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A holder is built only for the three known constants. The strip and article rows are
            // created in code instead of inflated, so their holders cast the item view itself.
            RecyclerView.ViewHolder holder = null;
            if (viewType == _TAG) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customview_see_more_tag_layout, parent, false);
                holder = new TagViewHolder(view);
            } else if (viewType == _HBAR) {
                View view = new HorizentalPicsListDragView(parent.getContext());
                holder = new HbarViewHolder(view);
            } else if (viewType == _ITEM) {
                View view = new PQDReadingArticleHTagView(parent.getContext());
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A row is filled only when the holder type and the element class agree. The label and
            // icon come from tagType, not from the tagName stored on the TagInfo.
            Object o = results.get(position);
            if (holder instanceof TagViewHolder) {
                if (o instanceof TagInfo) {
                    // Type 1 is the board heading and its "more" link opens the recommended-board
                    // screen. Type 2 is the article heading and opens the recommended-article
                    // screen. Any other type leaves the recycled row's old content.
                    if (((TagInfo) o).getTagType() == 1) {
                        ((TagViewHolder) holder).name.setText("推荐板报");
                        ((TagViewHolder) holder).icon.setImageResource(R.mipmap.reading_poster);
                        ((TagViewHolder) holder).more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AcJump.openRecommentBoardActivity(PQDReadingPlazaActivity.this);
                            }
                        });
                    } else if (((TagInfo) o).getTagType() == 2) {
                        ((TagViewHolder) holder).name.setText("推荐文章");
                        ((TagViewHolder) holder).icon.setImageResource(R.mipmap.reading_article);
                        ((TagViewHolder) holder).more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AcJump.openRecommentArticleActivity(PQDReadingPlazaActivity.this);
                            }
                        });
                    }

                }
            } else if (holder instanceof HbarViewHolder) {
                if (o instanceof BoardList) {
                    ((HbarViewHolder) holder).bar.setdata(((BoardList) o).getList());
                }

            } else if (holder instanceof ItemViewHolder) {
                if (o instanceof PQDRecommendArticleDataModel) {
                    ((ItemViewHolder) holder).item.setdata((PQDRecommendArticleDataModel) o);
                }

            }
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            TextView more;

            public TagViewHolder(View v) {
                super(v);
                icon = (ImageView) v.findViewById(R.id.seemoretag_icon);
                name = (TextView) v.findViewById(R.id.seemoretag_name);
                more = (TextView) v.findViewById(R.id.seemoretag_more);
            }
        }

        /**
         * The item view is itself the HorizentalPicsListDragView, so the cast only holds for views
         * made in onCreateViewHolder.
         */
        public class HbarViewHolder extends RecyclerView.ViewHolder {
            HorizentalPicsListDragView bar;

            public HbarViewHolder(View v) {
                super(v);
                bar = (HorizentalPicsListDragView) v;
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            PQDReadingArticleHTagView item;

            public ItemViewHolder(View v) {
                super(v);
                item = (PQDReadingArticleHTagView) v;
            }
        }

    }

    /**
     * Heading row marker. tagType 1 or 2 selects which section heading the adapter draws.
     */
    public class TagInfo {
        public String tagName;
        public int tagType;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getTagType() {
            return tagType;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
        }
    }

    /**
     * Wraps the whole recommended-board list so it can sit in adapterData as one element and
     * become one row.
     */
    public class BoardList {
        public List<PQDReadingSqareRecommendModel> list;

        public List<PQDReadingSqareRecommendModel> getList() {
            return list;
        }

        public void setList(List<PQDReadingSqareRecommendModel> list) {
            this.list = list;
        }
    }

}
