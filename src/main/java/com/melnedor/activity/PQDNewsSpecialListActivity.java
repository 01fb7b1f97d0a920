/*
 * Shows one special topic as a collapsing header above a vertical list. onCreate reads SPECIAL_ID
 * from the Intent, wires views and buttons, then passes the id to OK.getNewsSpecialList with a
 * MyCallBack. That callback fills the header, copies the topic into the static Values share
 * fields, and flattens the reply into adapterData: an optional summary row, then a tag row and its
 * items for each sort. The nested RecyclerViewAdapter reads that same list, picking a row layout
 * from each element's class. While resumed, app bar scrolling fades the top bar and swaps icon
 * sets, and the favor button sends doFavor requests whose replies update the stored favorite flag.
 */
package com.melnedor.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.base.MyDecoration;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.CmoNewsSlidersData;
import com.melnedor.activity.model.MoSpecialTag;
import com.melnedor.activity.model.MoSpecialZhaiyao;
import com.melnedor.activity.model.PQDFavoriteDataRoot;
import com.melnedor.activity.model.PQDNewSectionIcon;
import com.melnedor.activity.model.PQDNewSpecialRoot;
import com.melnedor.activity.model.PQDNewSpecialSorts;
import com.melnedor.activity.model.PQDNewsAdvertisement;
import com.melnedor.activity.model.PQDNewsInfo;
import com.melnedor.activity.model.PQDNewsSection;
import com.melnedor.activity.model.PQDNewsSersionData;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.NewsLogic;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.NewsAdSlider;
import com.melnedor.activity.views.NewsSlider;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own OnOffsetChangedListener, so the same instance is added in onResume and
 * removed in onPause. pqdNewSpecialRoot stays null until the first reply arrives. The share, favor
 * and scroll handlers and doFavor's reply all check it and its data for null before reading it.
 */
public class PQDNewsSpecialListActivity extends MyAppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    AppBarLayout appBarLayout;
    SimpleDraweeViewEx topThumb;
    TextView title;
    RecyclerView list;
    /**
     * Flat row list that initData fills and then hands to RecyclerViewAdapter by reference, so the
     * activity and the adapter hold the same list object. Rows are only appended, inside the load
     * callback, and the adapter is created after the last append.
     */
    List<Object> adapterData = new ArrayList<>();


    /**
     * Topic id from the "SPECIAL_ID" Intent extra. It is -1 when the extra is absent, and the
     * request is then still sent, with the string "-1" as the id.
     */
    int SPECIAL_ID;
    ImageView back;
    ImageView share;
    ImageView favor;
    PQDShareView shareView;
    /**
     * Background of the top bar, whose alpha goes from 0 when expanded to 1 when collapsed.
     * backBg, shareBg and favorBg below always take the opposite value, 1 minus that alpha, so the
     * two sets cross-fade.
     */
    View menuPanelBg;
    View backBg;
    View shareBg;
    View favorBg;







    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_special_list);
        SPECIAL_ID = getIntent().getIntExtra("SPECIAL_ID", -1);

        // initView must run first. initRecyclerView, initListener and initData all dereference the
        // view fields it assigns, and those fields stay null until it runs.
        initView();
        initRecyclerView();
        initListener();
        // initData runs last, so the RecyclerView already has its layout manager and decoration by
        // the time the callback sets the adapter.
        initData();
    }


    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back simply closes the screen with finish(). No result is set for the caller.
                finish();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing does nothing until the topic has loaded, because pqdNewSpecialRoot or
                // its data is still null before that.
                if (pqdNewSpecialRoot == null || pqdNewSpecialRoot.getData() == null) {
                    return;
                }
                // onResponse already filled these static share fields. They are written again from
                // the stored topic right before showpanel, so they hold this topic's values at the
                // moment the panel opens, whatever was written to them after the load.
                Values.ShareTitleString = pqdNewSpecialRoot.getData().getTitle();
                Values.ShareContent = pqdNewSpecialRoot.getData().getDescription();
                Values.ShareImageUrl = pqdNewSpecialRoot.getData().getImage();
                Values.ShareLinkUrl = pqdNewSpecialRoot.getData().getShare_url();
                shareView.showpanel();
            }
        });


        favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tap goes on only when CommonUtils.checkLogin returns true for this activity,
                // and only once the topic has loaded.
                if (CommonUtils.checkLogin(PQDNewsSpecialListActivity.this)) {
                    if (pqdNewSpecialRoot != null && pqdNewSpecialRoot.getData() != null) {
                        // A favorite value of 0 means not favorited, so the tap asks to add the
                        // favorite. Any other value asks to remove it. The local flag is not
                        // changed here; doFavor's reply sets it.
                        if (pqdNewSpecialRoot.getData().getFavorite() == 0) {
                            //添加收藏
                            doFavor(true, "" + pqdNewSpecialRoot.getData().getContentid());

                            // MY_COLLECT_CHANGE is keyed by the content id as a string, so
                            // contentid 42 becomes "42". Adding a favorite removes the id and
                            // removing a favorite adds it. Both happen as soon as the request is
                            // sent, before any reply.
                            Values.MY_COLLECT_CHANGE.remove("" + pqdNewSpecialRoot.getData().getContentid());
                        } else {
                            //取消收藏
                            doFavor(false, "" + pqdNewSpecialRoot.getData().getContentid());
                            Values.MY_COLLECT_CHANGE.add("" + pqdNewSpecialRoot.getData().getContentid());

                        }
                    }
                }

            }
        });

    }

    /**
     * Last topic reply, null until initData's callback runs. doFavor's reply updates its data's
     * favorite flag in place, and the share, favor and scroll handlers read it.
     */
    PQDNewSpecialRoot pqdNewSpecialRoot;

    private void initData() {

        // The id is sent as a string, so 7 becomes "7". onError is empty, so a failed load leaves
        // the title, image and list untouched and the RecyclerView with no adapter.
        OK.getNewsSpecialList(this, SPECIAL_ID + "", new MyCallBack() {
            @Override
            public void onError(int id, String error) {

            }

            @Override
            public void onResponse(Object response) {

                // The cast expects the callback to deliver a PQDNewSpecialRoot. The object is
                // stored in pqdNewSpecialRoot before any view is updated, so the button handlers
                // can use it from then on.
                PQDNewSpecialRoot mdc = (PQDNewSpecialRoot) response;
                pqdNewSpecialRoot = mdc;

                // A flag of exactly 1 shows a CustomToast with a fixed message. Any other value
                // shows nothing.
                if (pqdNewSpecialRoot.getData().getFlag()==1){
                    CustomToast.showToast("赚取积分",PQDNewsSpecialListActivity.this);
                }


                // Title and image are applied only when they are non-null, so a missing value
                // keeps whatever the layout already shows.
                if (mdc.getData().getTitle() != null) {
                    title.setText(mdc.getData().getTitle());
                }

                if (mdc.getData().getImage() != null) {
                    topThumb.setUrl(mdc.getData().getImage());
                }


                // The static share fields are filled right after the load, so they are set even if
                // the share button is never tapped.
                Values.ShareTitleString = mdc.getData().getTitle();
                Values.ShareContent = mdc.getData().getDescription();
                Values.ShareImageUrl = mdc.getData().getImage();
                Values.ShareLinkUrl = mdc.getData().getShare_url();


                // The summary row is added only for a non-null, non-empty description, and when
                // present it is always the first row. Without it the list starts with the first
                // tag row.
                if (mdc.getData().getDescription() != null && mdc.getData().getDescription().length() > 0) {
                    //摘要
                    MoSpecialZhaiyao m = new MoSpecialZhaiyao();
                    m.setZhaiyao(mdc.getData().getDescription());
                    adapterData.add(m);
                }


                // The first favor icon follows the same 0 / non-zero rule as the click handler.
                // onOffsetChanged and doFavor's reply can replace it later.
                if (mdc.getData().getFavorite() == 0) {
                    favor.setBackgroundResource(R.mipmap.bottom_favorites);
                } else {
                    favor.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                }


                // Each sort adds one MoSpecialTag row, then all of its list elements in order.
                // Example: a description plus sort A with 3 items and sort B with none gives 1 + 1
                // + 3 + 1 = 6 rows: summary, tag A, A's three items, tag B.
                if (mdc.getData().getSorts() != null && mdc.getData().getSorts().size() > 0) {
                    //标签和内容
                    for (PQDNewSpecialSorts s : mdc.getData().getSorts()) {

                        MoSpecialTag m = new MoSpecialTag();
                        m.setTag(s.getSort_name());
                        // The tag row is added even when the sort's list is null or empty, so a
                        // sort without items still shows its heading.
                        adapterData.add(m);
                        if (s.getList() != null && s.getList().size() > 0) {
                            // The list's elements are added as they are. getItemViewType later
                            // decides each one's row kind from its class.
                            adapterData.addAll(s.getList());
                        }
                    }
                }
                // The adapter is created once, after adapterData is complete, and wraps that same
                // list instance.
                list.setAdapter(new RecyclerViewAdapter(PQDNewsSpecialListActivity.this, adapterData));
            }
        });
    }

    private void initRecyclerView() {
        // Vertical linear layout with default item animations. MyDecoration is given the VERTICAL
        // orientation to match.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initView() {
        // Each lookup is cast to the type the later code calls methods on, so the layout's views
        // with these ids must be of those types.
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        topThumb = (SimpleDraweeViewEx) this.findViewById(R.id.top_thumb);
        title = (TextView) findViewById(R.id.tip_title);
        list = (RecyclerView) findViewById(R.id.list);

        back = (ImageView) findViewById(R.id.back);
        share = (ImageView) findViewById(R.id.share);
        favor = (ImageView) findViewById(R.id.favor);

        // shareView is opened only from the share handler, through showpanel.
        shareView = (PQDShareView) findViewById(R.id.share_panel);
        menuPanelBg = findViewById(R.id.menu_panel_bg);
        backBg = findViewById(R.id.back_bg);
        shareBg = findViewById(R.id.share_bg);
        favorBg = findViewById(R.id.favor_bg);
    }

    /**
     * Scroll distance over which the header fades. 0 means it has not been measured yet. It is
     * measured on the first offset callback and then kept for the rest of the activity's life.
     */
    int headHeight = 0;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // It is measured here rather than in onCreate because view heights are only known after
        // layout. The app bar height minus the title height counts as full collapse. If that
        // difference is 0, the fallback of 200 keeps the division below from dividing by zero.
        if (headHeight == 0) {
            headHeight = appBarLayout.getHeight() - title.getHeight();
            if (headHeight == 0) {
                headHeight = 200;
            }
        }
        // verticalOffset is 0 when the bar is expanded and negative when scrolled up, so negating
        // it gives the distance scrolled. Clamping it to headHeight keeps alpha at 1 or below.
        float d = (float) -verticalOffset;
        if (d > headHeight) {
            d = headHeight;
        }
        // Example: headHeight 400 and verticalOffset -100 give d = 100 and alpha 0.25, so
        // menuPanelBg is 25% opaque and the three button backgrounds are 75%. At -600, d is
        // clamped to 400 and alpha is 1.
        float alpha = d / headHeight;
        menuPanelBg.setAlpha(alpha);
        backBg.setAlpha(1 - alpha);
        shareBg.setAlpha(1 - alpha);
        favorBg.setAlpha(1 - alpha);
        // Below 30% collapse the white icon set is used, and from 0.3 upward the dark set is used.
        // With headHeight 500 the switch happens at an offset of -150. The favor button shows the
        // highlighted asset in both branches while the special is favorited.
        boolean favored = pqdNewSpecialRoot != null && pqdNewSpecialRoot.getData() != null
                && pqdNewSpecialRoot.getData().getFavorite() != 0;
        // All three icons are reset on every offset callback, including the first one after
        // resume. That overrides the favor icon set by onResponse or doFavor's reply.
        if (alpha < 0.3) {
            back.setBackgroundResource(R.mipmap.bottom_back_white);
            share.setBackgroundResource(R.mipmap.bottom_share_white);
            favor.setBackgroundResource(favored ? R.mipmap.bottom_favorites_hover : R.mipmap.bottom_favorites_white);
        } else {
            back.setBackgroundResource(R.mipmap.bottom_back);
            share.setBackgroundResource(R.mipmap.bottom_share);
            favor.setBackgroundResource(favored ? R.mipmap.bottom_favorites_hover : R.mipmap.bottom_favorites);
        }
    }

    /**
     * Sends the add or remove request for contentId. The flag and icon change only when the reply
     * arrives, and they follow the reply's favorite value rather than isFavor.
     */
    private void doFavor(boolean isFavor, String contentId) {
        // onError is empty, so a failed request leaves the local flag and icon as they were, and
        // keeps the MY_COLLECT_CHANGE entry the click already made.
        OK.setNewsArticleFavor(this, isFavor, contentId, new MyCallBack() {
            @Override
            public void onError(int id, String error) {

            }

            @Override
            public void onResponse(Object response) {
                PQDFavoriteDataRoot mdc = (PQDFavoriteDataRoot) response;

                // A reply favorite of 1 marks the topic favorited and shows the hover icon. Any
                // other value, 0 included, marks it not favorited.
                if (mdc.getData().getFavorite() == 1) {
                    //的确添加收藏啦
                    if (pqdNewSpecialRoot != null && pqdNewSpecialRoot.getData() != null) {
                        pqdNewSpecialRoot.getData().setFavorite(1);
                    }
                    favor.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                    Toast.makeText(PQDNewsSpecialListActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    //取消收藏啦
                    if (pqdNewSpecialRoot != null && pqdNewSpecialRoot.getData() != null) {
                        pqdNewSpecialRoot.getData().setFavorite(0);
                    }
                    // The dark bottom_favorites icon is set whatever the scroll position. The next
                    // offset callback picks the white or dark variant again by alpha.
                    favor.setBackgroundResource(R.mipmap.bottom_favorites);
                    Toast.makeText(PQDNewsSpecialListActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added in onResume and removed in onPause. It then runs only while the
        // screen is in the foreground and is never registered twice across resume cycles.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }


    /**
     * Maps each element of results to one row. getItemViewType picks a view type from the
     * element's class, or from its style for PQDNewsInfo, and onCreateViewHolder builds the
     * matching holder. onBindViewHolder dispatches on the holder's class to a bind method that
     * casts the element back. Adding a row kind needs a constant, a type branch, a holder class, a
     * create branch and a bind branch that agree.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same list object as the activity's adapterData, stored by reference without a copy.
         */
        private List<Object> results;

        public RecyclerViewAdapter(Context c, List<Object> results) {
            this.results = results;
            this.context = c;
        }

        /**
         * Context used to build the slider rows and passed to the bind methods for dip2px and the
         * click navigation.
         */
        Context context;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view;
            RecyclerView.ViewHolder holder;
            // Each layout is inflated with attachToRoot set to false, because RecyclerView adds
            // the returned row to parent itself.
            if (viewType == _S1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style1, parent, false);
                holder = new S1ViewHolder(view);
            } else if (viewType == _S2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style2, parent, false);
                holder = new S2ViewHolder(view);

            } else if (viewType == _S3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style3, parent, false);
                holder = new S3ViewHolder(view);
            } else if (viewType == _S4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style4, parent, false);
                holder = new S4ViewHolder(view);
            } else if (viewType == _S5) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style5, parent, false);
                holder = new S5ViewHolder(view);
            } else if (viewType == _S6) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style6, parent, false);
                holder = new S6ViewHolder(view);
            } else if (viewType == _S7) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style7, parent, false);
                holder = new S7ViewHolder(view);
            } else if (viewType == _S8) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style8, parent, false);
                holder = new S8ViewHolder(view);
            } else if (viewType == _S9) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style9, parent, false);
                holder = new S9ViewHolder(view);
            } else if (viewType == _S10) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style10, parent, false);
                holder = new S10ViewHolder(view);

            } else if (viewType == _VVIDEO) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_video_v, parent, false);
                holder = new VvViewHolder(view);
            } else if (viewType == _HVIDEO) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_video_h, parent, false);
                holder = new HvViewHolder(view);
            } else if (viewType == _PICSLIDER) {
                // The slider and ad rows are built in code rather than inflated. Their holders
                // keep the root view itself, cast back to the slider type.
                view = new NewsSlider(context);
                holder = new PicSliderViewHolder(view);
            } else if (viewType == _ADSLIDER) {
                view = new NewsAdSlider(context);
                holder = new AdSliderViewHolder(view);
            } else if (viewType == _SECTION) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_custom_layout, parent, false);
                holder = new SectionViewHolder(view);
            } else if (viewType == _SPECIAL_ZHAIYAO) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_news_special_zhaiyao, parent, false);
                holder = new SpecialZhaiYaoViewHolder(view);
            } else if (viewType == _SPECIALTAG) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_news_special_tag, parent, false);
                holder = new SpecialTagViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_empty, parent, false);
                holder = new EmptyHolder(view);
            }
            return holder;
        }


        @Override
        public int getItemViewType(int position) {
            // The class checks run in order from PQDNewsInfo down. An element that matches none of
            // the listed classes gets _S1.
            Object obj = results.get(position);
            if (obj instanceof PQDNewsInfo) {
                PQDNewsInfo newsInfo = (PQDNewsInfo) obj;
                // Styles 1 to 12 map to constants of the same value: 1 to 10 to _S1 to _S10, 11 to
                // _VVIDEO and 12 to _HVIDEO. Any other style, such as 0 or 15, falls back to _S1.
                switch (newsInfo.getStyle()) {
                    case 1:
                        return _S1;
                    case 2:
                        return _S2;
                    case 3:
                        return _S3;
                    case 4:
                        return _S4;
                    case 5:
                        return _S5;
                    case 6:
                        return _S6;
                    case 7:
                        return _S7;
                    case 8:
                        return _S8;
                    case 9:
                        return _S9;
                    case 10:
                        return _S10;
                    case 11:
                        return _VVIDEO;
                    case 12:
                        return _HVIDEO;

                    default:
                        return _S1;
                }
            } else if (obj instanceof CmoNewsSlidersData) {
                return _PICSLIDER;
            } else if (obj instanceof PQDNewsSection) {
                return _SECTION;
            } else if (obj instanceof PQDNewsAdvertisement) {
                return _ADSLIDER;
            } else if (obj instanceof MoSpecialZhaiyao) {
                return _SPECIAL_ZHAIYAO;
            } else if (obj instanceof MoSpecialTag) {
                return _SPECIALTAG;
            } else {
                return _S1;
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch is on the holder's class, which onCreateViewHolder chose from the view type
            // of this position. So each cast of results.get(position) rests on the same class test
            // getItemViewType made.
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
            } else if (holder instanceof PicSliderViewHolder) {
                bindPicSlider((PicSliderViewHolder) holder, (CmoNewsSlidersData) results.get(position));
            } else if (holder instanceof SectionViewHolder) {
                bindSection(context, (SectionViewHolder) holder, (PQDNewsSection) results.get(position));
            } else if (holder instanceof AdSliderViewHolder) {
                bindAdSlider((AdSliderViewHolder) holder, (PQDNewsAdvertisement) results.get(position));
            } else if (holder instanceof SpecialZhaiYaoViewHolder) {
                // Summary and tag rows are bound inline, since each only sets a single text view.
                MoSpecialZhaiyao m = (MoSpecialZhaiyao) results.get(position);
                ((SpecialZhaiYaoViewHolder) (holder)).des.setText(m.getZhaiyao());
            } else if (holder instanceof SpecialTagViewHolder) {
                MoSpecialTag m = (MoSpecialTag) results.get(position);
                ((SpecialTagViewHolder) (holder)).tag.setText(m.getTag());
            }
        }


        private void bindAdSlider(AdSliderViewHolder holder, final PQDNewsAdvertisement data) {

            holder.newsAdSlider.setData(data);


        }

        /**
         * Binds a PQDNewsSection by its type string. "content", "link" and "image" each make one
         * container visible through setCustomVisible and then fill it. Any other type leaves the
         * holder exactly as it was.
         */
        private void bindSection(final Context context, SectionViewHolder holder, final PQDNewsSection data) {

            if ("content".equals(data.getType())) {
                setCustomVisible("content", holder);

                // A content section shows its thumb, description and title. The badge below is
                // built only when one is present.
                holder.customContentThumb.setUrl(data.getData().getThumb());

                holder.customContentDes.setText(data.getData().getDescription());
                holder.customContentTitle.setText(data.getData().getTitle());


                // Passed to setCornerRadius, which takes pixels, so the badge corners are 5 px on
                // every screen density.
                int roundRadius = 5; // 矩形圆角弧度大小

                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse. The catch logs the error and hides the badge.
                try {
                    if (data.getData().getBadge() != null) {
                        holder.customContentBadge.setVisibility(View.VISIBLE);
                        int fillColor = Color.parseColor(data.getData().getBadge().getBadge_color());// 矩形填充色
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(fillColor);
                        gd.setCornerRadius(roundRadius);
                        holder.customContentBadge.setBackgroundDrawable(gd);
                        holder.customContentBadge.setText(data.getData().getBadge().getBadge_name());
                    } else {
                        holder.customContentBadge.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.customContentBadge.setVisibility(View.GONE);
                }


                // The listener captures data, so tapping the content area opens this section's own
                // data through showSectionContent.
                holder.customContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSectionContent(context, data.getData());
                    }
                });


            } else if (data.getType().equals("link")) {
                setCustomVisible("link", holder);


                // The size becomes the number of visible link slots, at most four; an empty list
                // hides every slot.
                switch (data.getData().getList().size()) {
                    case 1:
                        setCustomLinkUi(1, holder, context, data);

                        break;
                    case 2:
                        setCustomLinkUi(2, holder, context, data);
                        break;
                    case 3:
                        setCustomLinkUi(3, holder, context, data);
                        break;
                    case 4:
                        setCustomLinkUi(4, holder, context, data);
                        break;
                    default:
                        // Example: a list of 6 links gives Math.min(6, 4) = 4, so entries 0 to 3
                        // are shown. Cases 1 to 4 pass the number the size already is.
                        setCustomLinkUi(Math.min(data.getData().getList().size(), 4), holder, context, data);
                        break;
                }


            } else if (data.getType().equals("image")) {
                setCustomVisible("image", holder);
                // The image URL is set only when both the section data and its image are non-null.
                if (data.getData() != null && data.getData().getImage() != null) {
                    holder.customImage.setUrl(data.getData().getImage());


                }

                // The listener is attached even when data.getData() is null, so the click checks
                // it again before opening anything.
                holder.customImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data.getData() != null)
                            showSectionImage(context, data.getData());
                    }
                });


            }


        }

        private void bindPicSlider(PicSliderViewHolder holder, CmoNewsSlidersData data) {
            holder.picSlider.setData(data.getSliders());
        }

        /**
         * Binds a horizontal-video row: thumb, title, time, comment count and badge. Tapping the
         * row root calls NewsLogic.openNewsByType with an empty last argument, as every news row
         * in this adapter does.
         */
        private void bindHvideo(final Context context, HvViewHolder holder, final PQDNewsInfo data) {
            holder.hvIcon.setUrl(data.getThumb());
            holder.hvTitle.setText(data.getTitle());

            // CommonUtils.getInt turns the comment count into a number for this test only; the
            // text shown is the original value. A count of 0 or below hides the icon and number
            // with INVISIBLE, which keeps their space so the row layout does not shift.
            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.hvCommentIcon.setVisibility(View.INVISIBLE);
                holder.hvCommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.hvCommentIcon.setVisibility(View.VISIBLE);
                holder.hvCommentNum.setVisibility(View.VISIBLE);
                holder.hvCommentNum.setText(data.getComment_count());
            }
            holder.hvUptTime.setText(data.getPublished());
            // Badges use GONE instead, so a row without one gives that space to its neighbours.
            // The fill color comes from Color.parseColor on the badge's color string.
            if (data.getBadge() != null) {
                holder.hvBadge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.hvBadge.setBackgroundDrawable(gd);
                holder.hvBadge.setText(data.getBadge().getBadge_name());
            } else {
                holder.hvBadge.setVisibility(View.GONE);
            }

            // A new listener replaces the old one on each bind, so a reused row opens the item it
            // currently shows.
            holder.hv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }

        /**
         * Binds the vertical-video row the same way bindHvideo binds the horizontal one: thumb,
         * title, comment count, time, badge and a row-root click.
         */
        private void bindVvideo(final Context context, VvViewHolder holder, final PQDNewsInfo data) {
            holder.vvIcon.setUrl(data.getThumb());
            holder.vvTitle.setText(data.getTitle());

            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.vvCommentIcon.setVisibility(View.INVISIBLE);
                holder.vvCommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.vvCommentIcon.setVisibility(View.VISIBLE);
                holder.vvCommentNum.setVisibility(View.VISIBLE);
                holder.vvCommentNum.setText(data.getComment_count());
            }
            holder.vvUptTime.setText(data.getPublished());
            if (data.getBadge() != null) {
                holder.vvBadge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.vvBadge.setBackgroundDrawable(gd);
                holder.vvBadge.setText(data.getBadge().getBadge_name());
            } else {
                holder.vvBadge.setVisibility(View.GONE);
            }
            holder.vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }

        /**
         * Single-thumb row with source, comments, time, picture count and badge.
         */
        private void bindS10(final Context context, S10ViewHolder holder, final PQDNewsInfo data) {
            holder.s10Icon.setUrl(data.getThumb());
            holder.s10Title.setText(data.getTitle());
            // A null source is shown as empty text, which also clears any source left behind by
            // the row's previous item.
            if (data.getSource() != null) {
                holder.s10From.setText(data.getSource());
            } else {
                holder.s10From.setText("");
            }
            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.s10CommentIcon.setVisibility(View.INVISIBLE);
                holder.s10CommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.s10CommentIcon.setVisibility(View.VISIBLE);
                holder.s10CommentNum.setVisibility(View.VISIBLE);
                holder.s10CommentNum.setText(data.getComment_count());
            }
            holder.s10UptTime.setText(data.getPublished());
            // getThumbs_num() is numeric. The "" + turns it into a String, because
            // TextView.setText with an int is read as a string resource id. A count of 0 or below
            // hides the count and its icon.
            if (data.getThumbs_num() > 0) {
                holder.s10PicCountIcon.setVisibility(View.VISIBLE);
                holder.s10PicCount.setVisibility(View.VISIBLE);
                holder.s10PicCount.setText(data.getThumbs_num() + "");
            } else {
                holder.s10PicCountIcon.setVisibility(View.INVISIBLE);
                holder.s10PicCount.setVisibility(View.INVISIBLE);
            }

            if (data.getBadge() != null) {
                holder.s10Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s10Badge.setBackgroundDrawable(gd);
                holder.s10Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s10Badge.setVisibility(View.GONE);
            }

            holder.s10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }

        /**
         * Fills up to four image slots, from thumbs by index when the array exists. Example: a
         * thumbs array of length 3 sets first, second and third, and leaves the fourth slot's URL
         * as it was.
         */
        private void bindS9(final Context context, S9ViewHolder holder, final PQDNewsInfo data) {

            if (data.getThumbs() != null) {
                if (data.getThumbs().length > 0)
                    holder.s9FirstIcon.setUrl(data.getThumbs()[0]);
                if (data.getThumbs().length > 1)
                    holder.s9SecondIcon.setUrl(data.getThumbs()[1]);
                if (data.getThumbs().length > 2)
                    holder.s9ThirdIcon.setUrl(data.getThumbs()[2]);
                if (data.getThumbs().length > 3)
                    holder.s9ForthIcon.setUrl(data.getThumbs()[3]);
            } else if (data.getThumb() != null) {
                holder.s9FirstIcon.setUrl(data.getThumb());
                holder.s9SecondIcon.setUrl(data.getThumb());
                holder.s9ThirdIcon.setUrl(data.getThumb());
                holder.s9ForthIcon.setUrl(data.getThumb());
            }
            if (data.getSource() != null) {
                holder.s9From.setText(data.getSource());
            } else {
                holder.s9From.setText("");
            }
            holder.s9Title.setText(data.getTitle());
            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.s9CommentIcon.setVisibility(View.INVISIBLE);
                holder.s9CommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.s9CommentIcon.setVisibility(View.VISIBLE);
                holder.s9CommentNum.setVisibility(View.VISIBLE);
                holder.s9CommentNum.setText(data.getComment_count());
            }
            holder.s9UptTime.setText(data.getPublished());
            // The picture count is always written, 0 included, with no visibility change.
            holder.s9PicNum.setText("" + data.getThumbs_num());
            if (data.getBadge() != null) {
                holder.s9Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s9Badge.setBackgroundDrawable(gd);
                holder.s9Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s9Badge.setVisibility(View.GONE);
            }

            holder.s9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }

        /**
         * Three image slots, left, top and bottom, filled from thumbs indexes 0, 1 and 2, or all
         * three from the single thumb when thumbs is null.
         */
        private void bindS8(final Context context, S8ViewHolder holder, final PQDNewsInfo data) {

            if (data.getThumbs() != null) {
                if (data.getThumbs().length > 0)
                    holder.s8LeftIcon.setUrl(data.getThumbs()[0]);
                if (data.getThumbs().length > 1)
                    holder.s8TopIcon.setUrl(data.getThumbs()[1]);
                if (data.getThumbs().length > 2)
                    holder.s8BottomIcon.setUrl(data.getThumbs()[2]);
            } else if (data.getThumb() != null) {
                holder.s8LeftIcon.setUrl(data.getThumb());
                holder.s8TopIcon.setUrl(data.getThumb());
                holder.s8BottomIcon.setUrl(data.getThumb());
            }

            if (data.getSource() != null) {
                holder.s8From.setText(data.getSource());
            } else {
                holder.s8From.setText("");
            }
            holder.s8Title.setText(data.getTitle());
            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.s8CommentIcon.setVisibility(View.INVISIBLE);
                holder.s8CommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.s8CommentIcon.setVisibility(View.VISIBLE);
                holder.s8CommentNum.setVisibility(View.VISIBLE);
                holder.s8CommentNum.setText(data.getComment_count());
            }
            holder.s8CommentNum.setText(data.getComment_count());
            holder.s8UptTime.setText(data.getPublished());
            // Picture count as text, built the same way as in bindS9.
            holder.s8PicCount.setText("" + data.getThumbs_num());
            if (data.getBadge() != null) {
                holder.s8Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s8Badge.setBackgroundDrawable(gd);
                holder.s8Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s8Badge.setVisibility(View.GONE);
            }

            holder.s8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }

        /**
         * Three slots ordered top, left, right, so thumbs[0] goes to the top image and thumbs[2]
         * to the right.
         */
        private void bindS7(final Context context, S7ViewHolder holder, final PQDNewsInfo data) {

            if (data.getThumbs() != null) {
                if (data.getThumbs().length > 0)
                    holder.s7TopIcon.setUrl(data.getThumbs()[0]);
                if (data.getThumbs().length > 1)
                    holder.s7LeftIcon.setUrl(data.getThumbs()[1]);
                if (data.getThumbs().length > 2)
                    holder.s7RightIcon.setUrl(data.getThumbs()[2]);
            } else if (data.getThumb() != null) {
                holder.s7TopIcon.setUrl(data.getThumb());
                holder.s7LeftIcon.setUrl(data.getThumb());
                holder.s7RightIcon.setUrl(data.getThumb());
            }

            if (data.getSource() != null) {
                holder.s7From.setText(data.getSource());
            } else {
                holder.s7From.setText("");
            }
            holder.s7Title.setText(data.getTitle());
            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.s7CommentIcon.setVisibility(View.INVISIBLE);
                holder.s7CommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.s7CommentIcon.setVisibility(View.VISIBLE);
                holder.s7CommentNum.setVisibility(View.VISIBLE);
                holder.s7CommentNum.setText(data.getComment_count());
            }
            holder.s7CommentNum.setText(data.getComment_count());
            holder.s7UptTime.setText(data.getPublished());
            holder.s7PicNum.setText("" + data.getThumbs_num());
            if (data.getBadge() != null) {
                holder.s7Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s7Badge.setBackgroundDrawable(gd);
                holder.s7Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s7Badge.setVisibility(View.GONE);
            }

            holder.s7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }

        /**
         * Two slots: thumbs[0] on the left and thumbs[1] on the right. Entries from index 2 onward
         * are not used.
         */
        private void bindS6(final Context context, S6ViewHolder holder, final PQDNewsInfo data) {

            if (data.getThumbs() != null) {
                if (data.getThumbs().length > 0)
                    holder.s6LeftIcon.setUrl(data.getThumbs()[0]);
                if (data.getThumbs().length > 1)
                    holder.s6RightIcon.setUrl(data.getThumbs()[1]);
            } else if (data.getThumb() != null) {
                holder.s6LeftIcon.setUrl(data.getThumb());
                holder.s6RightIcon.setUrl(data.getThumb());
            }

            if (data.getSource() != null) {
                holder.s6From.setText(data.getSource());
            } else {
                holder.s6From.setText("");
            }
            holder.s6Title.setText(data.getTitle());
            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.s6CommentIcon.setVisibility(View.INVISIBLE);
                holder.s6CommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.s6CommentIcon.setVisibility(View.VISIBLE);
                holder.s6CommentNum.setVisibility(View.VISIBLE);
                holder.s6CommentNum.setText(data.getComment_count());
            }
            holder.s6CommentNum.setText(data.getComment_count());
            holder.s6UptTime.setText(data.getPublished());
            holder.s6PicNum.setText("" + data.getThumbs_num());
            if (data.getBadge() != null) {
                holder.s6Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s6Badge.setBackgroundDrawable(gd);
                holder.s6Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s6Badge.setVisibility(View.GONE);
            }

            holder.s6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }

        /**
         * Three slots, left, middle and right. With a thumbs array of length 1, only the left slot
         * is set.
         */
        private void bindS5(final Context context, S5ViewHolder holder, final PQDNewsInfo data) {

            if (data.getThumbs() != null) {
                if (data.getThumbs().length > 0) {
                    holder.s5LeftIcon.setUrl(data.getThumbs()[0]);
                }
                if (data.getThumbs().length > 1)
                    holder.s5MiddleIcon.setUrl(data.getThumbs()[1]);
                if (data.getThumbs().length > 2)
                    holder.s5RightIcon.setUrl(data.getThumbs()[2]);
            } else if (data.getThumb() != null) {
                holder.s5LeftIcon.setUrl(data.getThumb());
                holder.s5MiddleIcon.setUrl(data.getThumb());
                holder.s5RightIcon.setUrl(data.getThumb());
            }

            if (data.getSource() != null) {
                holder.s5From.setText(data.getSource());
            } else {
                holder.s5From.setText("");
            }
            holder.s5Title.setText(data.getTitle());
            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.s5CommentIcon.setVisibility(View.INVISIBLE);
                holder.s5CommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.s5CommentIcon.setVisibility(View.VISIBLE);
                holder.s5CommentNum.setVisibility(View.VISIBLE);
                holder.s5CommentNum.setText(data.getComment_count());
            }
            holder.s5CommentNum.setText(data.getComment_count());
            holder.s5UptTime.setText(data.getPublished());
            // The count goes to s5PicCount as text.
            holder.s5PicCount.setText("" + data.getThumbs_num());
            if (data.getBadge() != null) {
                holder.s5Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s5Badge.setBackgroundDrawable(gd);
                holder.s5Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s5Badge.setVisibility(View.GONE);
            }

            holder.s5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }


        /**
         * Text-only row: no image is bound, only title, source, comments, time and badge.
         */
        private void bindS4(final Context context, S4ViewHolder holder, final PQDNewsInfo data) {
            holder.s4Title.setText(data.getTitle());
            if (data.getSource() != null) {
                holder.s4From.setText(data.getSource());
            } else {
                holder.s4From.setText("");
            }
            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.s4CommentIcon.setVisibility(View.INVISIBLE);
                holder.s4CommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.s4CommentIcon.setVisibility(View.VISIBLE);
                holder.s4CommentNum.setVisibility(View.VISIBLE);
                holder.s4CommentNum.setText(data.getComment_count());
            }
            holder.s4CommentNum.setText(data.getComment_count());
            holder.s4UptTime.setText(data.getPublished());
            if (data.getBadge() != null) {
                holder.s4Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s4Badge.setBackgroundDrawable(gd);
                holder.s4Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s4Badge.setVisibility(View.GONE);
            }

            holder.s4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }

        /**
         * One thumb in s3Icon plus source, comments, time and badge. Unlike bindS10, no picture
         * count is shown.
         */
        private void bindS3(final Context context, S3ViewHolder holder, final PQDNewsInfo data) {
            holder.s3Icon.setUrl(data.getThumb());
            holder.s3Title.setText(data.getTitle());

            if (data.getSource() != null) {
                holder.s3From.setText(data.getSource());
            } else {
                holder.s3From.setText("");
            }

            if (CommonUtils.getInt(data.getComment_count()) <= 0) {
                holder.s3CommentIcon.setVisibility(View.INVISIBLE);
                holder.s3CommentNum.setVisibility(View.INVISIBLE);
            } else {
                holder.s3CommentIcon.setVisibility(View.VISIBLE);
                holder.s3CommentNum.setVisibility(View.VISIBLE);
                holder.s3CommentNum.setText(data.getComment_count());
            }
            holder.s3CommentNum.setText(data.getComment_count());
            holder.s3UptTime.setText(data.getPublished());
            if (data.getBadge() != null) {
                holder.s3Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s3Badge.setBackgroundDrawable(gd);
                holder.s3Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s3Badge.setVisibility(View.GONE);
            }

            holder.s3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");

                }
            });
        }


        /**
         * Title and description with an optional badge. This holder has no image, source or
         * comment views.
         */
        private void bindS2(final Context context, S2ViewHolder holder, final PQDNewsInfo data) {
            holder.s2Title.setText(data.getTitle());
            holder.s2Desc.setText(data.getDescription());

            if (data.getBadge() != null) {
                holder.s2Badge.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(data.getBadge().getBadge_color()));
                gd.setCornerRadius(5);
                holder.s2Badge.setBackgroundDrawable(gd);
                holder.s2Badge.setText(data.getBadge().getBadge_name());
            } else {
                holder.s2Badge.setVisibility(View.GONE);
            }
            holder.s2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsLogic.openNewsByType(context, data, "");
                }
            });
        }


        /**
         * Returns without touching the holder when the element is null.
         */
        private void bindS1(final Context context, S1ViewHolder holder, final PQDNewsInfo data) {
            if (data != null) {
                // The width 90 and height 60 go through CommonUtils.dip2px with this context
                // before reaching setUrl together with the thumb URL.
                holder.s1LeftIcon.setUrl(data.getThumb(), CommonUtils.dip2px(context, 90), CommonUtils.dip2px(context, 60));
                holder.s1Title.setText(data.getTitle());
                holder.s1Desc.setText(data.getDescription());
                int roundRadius = 5; // 矩形圆角弧度大小
                if (data.getBadge() != null) {
                    holder.s1Badge.setVisibility(View.VISIBLE);
                    // Color.parseColor expects a color string such as "#FF0000". The resulting int
                    // fills the badge drawable.
                    int color = Color.parseColor(data.getBadge().getBadge_color());
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(color);
                    gd.setCornerRadius(roundRadius);
                    holder.s1Badge.setBackgroundDrawable(gd);
                    holder.s1Badge.setText(data.getBadge().getBadge_name());
                } else {
                    holder.s1Badge.setVisibility(View.GONE);
                }
                holder.s1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewsLogic.openNewsByType(context, data, "");

                    }
                });
            }
        }

        /**
         * Opens the image section's url with its title and true. Title, description, thumb and url
         * then go in the four places where showSectionLink passes the share_* fields, and the last
         * argument is empty.
         */
        private void showSectionImage(Context ctx, PQDNewsSersionData data) {
            AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getTitle(), true, data.getTitle(),
                    data.getDescription(), data.getThumb(), data.getUrl(), "");
        }


        /**
         * All four slots are hidden first because holders are reused: a section with 2 links bound
         * into a holder that last showed 4 must hide slots 3 and 4. Each slot up to size is then
         * shown and filled from list index slot minus one.
         */
        private void setCustomLinkUi(int size, SectionViewHolder holder, Context context, final PQDNewsSection data) {

            //最多显示4个 icon
            holder.customLink1Icon.setVisibility(View.GONE);
            holder.customLink1Name.setVisibility(View.GONE);

            holder.customLink2Icon.setVisibility(View.GONE);
            holder.customLink2Name.setVisibility(View.GONE);

            holder.customLink3Icon.setVisibility(View.GONE);
            holder.customLink3Name.setVisibility(View.GONE);

            holder.customLink4Icon.setVisibility(View.GONE);
            holder.customLink4Name.setVisibility(View.GONE);

            if (size >= 1) {
                holder.customLink1Icon.setVisibility(View.VISIBLE);
                holder.customLink1Name.setVisibility(View.VISIBLE);


                holder.customLink1Icon.setUrl(data.getData().getList().get(0).getIcon());
                holder.customLink1Name.setText(data.getData().getList().get(0).getName());

                // Only the icon is clickable, not the name. The click reads list entry 0 from data
                // when tapped, not at bind time.
                holder.customLink1Icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSectionLink(context, data.getData().getList().get(0));
                    }
                });
            }

            // Slot 2 is handled the same way as slot 1, from list index 1, and is reached only
            // when size is 2 or more.
            if (size >= 2) {
                holder.customLink2Icon.setVisibility(View.VISIBLE);
                holder.customLink2Name.setVisibility(View.VISIBLE);


                holder.customLink2Icon.setUrl(data.getData().getList().get(1).getIcon());
                holder.customLink2Name.setText(data.getData().getList().get(1).getName());


                holder.customLink2Icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSectionLink(context, data.getData().getList().get(1));
                    }
                });
            }

            // Slot 3 uses list index 2, so a size of 3 shows slots 1 to 3 and leaves slot 4
            // hidden.
            if (size >= 3) {
                holder.customLink3Icon.setVisibility(View.VISIBLE);
                holder.customLink3Name.setVisibility(View.VISIBLE);


                holder.customLink3Icon.setUrl(data.getData().getList().get(2).getIcon());
                holder.customLink3Name.setText(data.getData().getList().get(2).getName());


                holder.customLink3Icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSectionLink(context, data.getData().getList().get(2));
                    }
                });
            }

            // After the caller's Math.min, size is at most 4, so this is the last slot. List
            // entries past index 3 are never shown.
            if (size >= 4) {
                holder.customLink4Icon.setVisibility(View.VISIBLE);
                holder.customLink4Name.setVisibility(View.VISIBLE);


                holder.customLink4Icon.setUrl(data.getData().getList().get(3).getIcon());
                holder.customLink4Name.setText(data.getData().getList().get(3).getName());


                holder.customLink4Icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSectionLink(context, data.getData().getList().get(3));
                    }
                });
            }


        }


        /**
         * A link icon opens its own url under its name, and passes its share_title,
         * share_description, share_image and share_url as the four trailing text arguments.
         */
        private void showSectionLink(Context ctx, PQDNewSectionIcon data) {
            AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getName(), true, data.getShare_title(),
                    data.getShare_description(), data.getShare_image(), data.getShare_url(), "");
        }

        /**
         * Passes the same arguments in the same order as showSectionImage, built from the content
         * section's data.
         */
        private void showSectionContent(Context ctx, PQDNewsSersionData data) {
            AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getTitle(), true, data.getTitle(),
                    data.getDescription(), data.getThumb(), data.getUrl(), "");
        }

        /**
         * Hides all four containers, then shows at most one of them. customWeb is hidden on every
         * call and no branch here shows it. Any type other than the three listed leaves all four
         * hidden.
         */
        private void setCustomVisible(String type, SectionViewHolder holder) {
            holder.customImage.setVisibility(View.GONE);
            holder.customLink.setVisibility(View.GONE);
            holder.customWeb.setVisibility(View.GONE);
            holder.customContent.setVisibility(View.GONE);

            if ("content".equals(type)) {
                holder.customContent.setVisibility(View.VISIBLE);
            } else if ("link".equals(type)) {
                holder.customLink.setVisibility(View.VISIBLE);
            } else if ("image".equals(type)) {
                holder.customImage.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * Holder for MoSpecialTag rows. Its single text view receives the sort name.
         */
        public class SpecialTagViewHolder extends RecyclerView.ViewHolder {
            TextView tag;

            public SpecialTagViewHolder(View itemView) {
                super(itemView);
                tag = (TextView) itemView.findViewById(R.id.tag);
            }
        }

        /**
         * Holder for the MoSpecialZhaiyao summary row. des receives the topic's description.
         */
        public class SpecialZhaiYaoViewHolder extends RecyclerView.ViewHolder {
            TextView des;

            public SpecialZhaiYaoViewHolder(View itemView) {
                super(itemView);
                des = (TextView) itemView.findViewById(R.id.des);
            }
        }

        /**
         * One layout holds every section variant. setCustomVisible decides which container is
         * visible, so a bind path has to call it before filling that variant.
         */
        public class SectionViewHolder extends RecyclerView.ViewHolder {

            public View customView;
            public View customContent;
            public SimpleDraweeViewEx customContentThumb;
            public TextView customContentTitle;
            public TextView customContentDes;
            public TextView customContentBadge;
            public SimpleDraweeViewEx customImage;
            public View customLink;
            public SimpleDraweeViewEx customLink1Icon;
            public SimpleDraweeViewEx customLink2Icon;
            public SimpleDraweeViewEx customLink3Icon;
            public SimpleDraweeViewEx customLink4Icon;
            public TextView customLink1Name;
            public TextView customLink2Name;
            public TextView customLink3Name;
            public TextView customLink4Name;
            public WebView customWeb;


            public SectionViewHolder(View view) {
                super(view);

                this.customView = view.findViewById(R.id.custom_section);

                this.customContent = view.findViewById(R.id.custom_content);
                this.customContentThumb = (SimpleDraweeViewEx) view.findViewById(R.id.custom_content_thumb);
                this.customContentTitle = (TextView) view.findViewById(R.id.custom_content_title);
                this.customContentDes = (TextView) view.findViewById(R.id.custom_content_des);
                this.customContentBadge = (TextView) view.findViewById(R.id.custom_content_badge);


                this.customImage = (SimpleDraweeViewEx) view.findViewById(R.id.custom_image);

                this.customLink = view.findViewById(R.id.custom_link);
                this.customLink1Icon = (SimpleDraweeViewEx) view.findViewById(R.id.custom_link_1_icon);
                this.customLink2Icon = (SimpleDraweeViewEx) view.findViewById(R.id.custom_link_2_icon);
                this.customLink3Icon = (SimpleDraweeViewEx) view.findViewById(R.id.custom_link_3_icon);
                this.customLink4Icon = (SimpleDraweeViewEx) view.findViewById(R.id.custom_link_4_icon);

                this.customLink1Name = (TextView) view.findViewById(R.id.custom_link_1_name);
                this.customLink2Name = (TextView) view.findViewById(R.id.custom_link_2_name);
                this.customLink3Name = (TextView) view.findViewById(R.id.custom_link_3_name);
                this.customLink4Name = (TextView) view.findViewById(R.id.custom_link_4_name);

                this.customWeb = (WebView) view.findViewById(R.id.custom_web);
            }

        }

        /**
         * Holder with no fields, built for any view type that none of the earlier branches in
         * onCreateViewHolder matches.
         */
        public class EmptyHolder extends RecyclerView.ViewHolder {


            public EmptyHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * The row root is itself the NewsAdSlider created in onCreateViewHolder, so this cast
         * holds only for views made by that branch.
         */
        public class AdSliderViewHolder extends RecyclerView.ViewHolder {

            NewsAdSlider newsAdSlider;

            public AdSliderViewHolder(View itemView) {
                super(itemView);
                newsAdSlider = (NewsAdSlider) itemView;
            }
        }

        /**
         * Like the ad holder: the root view is the NewsSlider built in code, and setData is called
         * on it directly.
         */
        public class PicSliderViewHolder extends RecyclerView.ViewHolder {
            public NewsSlider picSlider;

            public PicSliderViewHolder(View itemView) {
                super(itemView);
                picSlider = (NewsSlider) itemView;
            }
        }

        /**
         * Views of the horizontal-video row. hv, found by news_h_video, is the area that takes the
         * click.
         */
        public class HvViewHolder extends RecyclerView.ViewHolder {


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
                this.hv = view.findViewById(R.id.news_h_video);
                this.hvIcon = (SimpleDraweeViewEx) view.findViewById(R.id.hv_icon);
                this.hvPlayIcon = (ImageView) view.findViewById(R.id.hv_play_icon);
                this.hvTitle = (TextView) view.findViewById(R.id.hv_title);
                this.hvUptTime = (TextView) view.findViewById(R.id.hv_upttime);
                this.hvCommentIcon = (TextView) view.findViewById(R.id.hv_comment_icon);
                this.hvCommentNum = (TextView) view.findViewById(R.id.hv_comment_num);
                this.hvBadge = (TextView) view.findViewById(R.id.hv_badge);
            }
        }


        /**
         * Views of the vertical-video row. vv, found by news_v_video, is the area that takes the
         * click.
         */
        public class VvViewHolder extends RecyclerView.ViewHolder {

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

                this.vv = view.findViewById(R.id.news_v_video);
                this.vvTitle = (TextView) view.findViewById(R.id.vv_title);
                this.vvIcon = (SimpleDraweeViewEx) view.findViewById(R.id.vv_icon);
                this.vvPlayIcon = (ImageView) view.findViewById(R.id.vv_play_icon);
                this.vvUptTime = (TextView) view.findViewById(R.id.vv_upttime);
                this.vvCommentIcon = (TextView) view.findViewById(R.id.vv_comment_icon);
                this.vvCommentNum = (TextView) view.findViewById(R.id.vv_comment_num);
                this.vvPicCountIcon = (TextView) view.findViewById(R.id.vv_pic_count_icon);
                this.vvPicCount = (TextView) view.findViewById(R.id.vv_pic_count);
                this.vvBadge = (TextView) view.findViewById(R.id.vv_badge);
            }
        }


        /**
         * Holder for the style-10 row. bindS10 shows and hides s10PicCountIcon and s10PicCount
         * together.
         */
        public class S10ViewHolder extends RecyclerView.ViewHolder {

            public View s10;

            public TextView s10Title;
            public SimpleDraweeViewEx s10Icon;
            public TextView s10UptTime;
            public TextView s10CommentIcon;
            public TextView s10CommentNum;
            public TextView s10PicCountIcon;  //和图片数量一起
            public TextView s10PicCount;
            public TextView s10Badge;

            public TextView s10From;

            public S10ViewHolder(View view) {
                super(view);
                this.s10 = view.findViewById(R.id.news_style10);   //布局
                this.s10Title = (TextView) view.findViewById(R.id.style10_title);
                this.s10Icon = (SimpleDraweeViewEx) view.findViewById(R.id.style10_icon);
                this.s10UptTime = (TextView) view.findViewById(R.id.style10_upttime);
                this.s10CommentIcon = (TextView) view.findViewById(R.id.style10_comment_icon);
                this.s10CommentNum = (TextView) view.findViewById(R.id.style10_comment_num);
                this.s10PicCountIcon = (TextView) view.findViewById(R.id.style10_pic_count_icon);  //和图片数量一起
                this.s10PicCount = (TextView) view.findViewById(R.id.style10_pic_count);
                this.s10Badge = (TextView) view.findViewById(R.id.style10_badge);


                this.s10From = (TextView) view.findViewById(R.id.style10_from);
            }
        }


        /**
         * Holder for the four-image style-9 row. Its icons are filled in the order first, second,
         * third, forth from thumbs.
         */
        public class S9ViewHolder extends RecyclerView.ViewHolder {

            public View s9;  //标题+4个icon+来源、更新时间、评论数、图片数
            public TextView s9Title;
            public SimpleDraweeViewEx s9FirstIcon;
            public SimpleDraweeViewEx s9SecondIcon;
            public SimpleDraweeViewEx s9ThirdIcon;
            public SimpleDraweeViewEx s9ForthIcon;
            public TextView s9UptTime;
            public TextView s9CommentIcon;
            public TextView s9CommentNum;
            public TextView s9PicNum;
            public TextView s9Badge;

            public TextView s9From;

            public S9ViewHolder(View view) {
                super(view);

                this.s9 = view.findViewById(R.id.news_style9);
                this.s9Title = (TextView) view.findViewById(R.id.style9_title);
                this.s9FirstIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style9_first_icon);
                this.s9SecondIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style9_second_icon);
                this.s9ThirdIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style9_third_icon);
                this.s9ForthIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style9_forth_icon);
                this.s9UptTime = (TextView) view.findViewById(R.id.style9_upt_time);
                this.s9CommentIcon = (TextView) view.findViewById(R.id.style9_comment_icon);
                this.s9CommentNum = (TextView) view.findViewById(R.id.style9_comment_num);
                this.s9PicNum = (TextView) view.findViewById(R.id.style9_pic_num);
                this.s9Badge = (TextView) view.findViewById(R.id.style9_badge);

                this.s9From = (TextView) view.findViewById(R.id.style9_from);
            }
        }


        /**
         * Holder for the three-image style-8 row, with slots named left, top and bottom.
         */
        public class S8ViewHolder extends RecyclerView.ViewHolder {

            public View s8;

            public TextView s8Title;
            public SimpleDraweeViewEx s8LeftIcon;
            public SimpleDraweeViewEx s8TopIcon;
            public SimpleDraweeViewEx s8BottomIcon;
            public TextView s8UptTime;
            public TextView s8CommentIcon;
            public TextView s8CommentNum;
            public TextView s8PicCount;
            public TextView s8Badge;

            public TextView s8From;

            public S8ViewHolder(View view) {
                super(view);
                this.s8 = view.findViewById(R.id.news_style8);
                this.s8Title = (TextView) view.findViewById(R.id.style8_title);
                this.s8LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style8_left_icon);
                this.s8TopIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style8_top_icon);
                this.s8BottomIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style8_bottom_icon);
                this.s8UptTime = (TextView) view.findViewById(R.id.style8_upt_time);
                this.s8CommentIcon = (TextView) view.findViewById(R.id.style8_comment_icon);
                this.s8CommentNum = (TextView) view.findViewById(R.id.style8_comment_num);
                this.s8PicCount = (TextView) view.findViewById(R.id.style8_pic_count);
                this.s8Badge = (TextView) view.findViewById(R.id.style8_badge);


                this.s8From = (TextView) view.findViewById(R.id.style8_from);
            }
        }


        /**
         * Holder for the three-image style-7 row, with top, left and right slots.
         */
        public class S7ViewHolder extends RecyclerView.ViewHolder {

            public View s7;

            public TextView s7Title;
            public SimpleDraweeViewEx s7TopIcon;
            public SimpleDraweeViewEx s7LeftIcon;
            public SimpleDraweeViewEx s7RightIcon;
            public TextView s7UptTime;
            public TextView s7CommentIcon;
            public TextView s7CommentNum;
            public TextView s7PicNum;
            public TextView s7Badge;

            public TextView s7From;

            public S7ViewHolder(View view) {
                super(view);
                this.s7 = view.findViewById(R.id.news_style7);   //第7个视图
                this.s7Title = (TextView) view.findViewById(R.id.style7_title);
                this.s7TopIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style7_top_icon);
                this.s7LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style7_left_icon);
                this.s7RightIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style7_right_icon);
                this.s7UptTime = (TextView) view.findViewById(R.id.style7_upt_time);
                this.s7CommentIcon = (TextView) view.findViewById(R.id.style7_comment_icon);
                this.s7CommentNum = (TextView) view.findViewById(R.id.style7_comment_num);
                this.s7PicNum = (TextView) view.findViewById(R.id.style7_pic_num);
                this.s7Badge = (TextView) view.findViewById(R.id.style7_badge);

                this.s7From = (TextView) view.findViewById(R.id.style7_from);
            }
        }


        /**
         * Holder for the two-image style-6 row.
         */
        public class S6ViewHolder extends RecyclerView.ViewHolder {
            public View s6;
            public TextView s6Title;
            public SimpleDraweeViewEx s6LeftIcon;
            public SimpleDraweeViewEx s6RightIcon;
            public TextView s6UptTime;
            public TextView s6CommentIcon;
            public TextView s6CommentNum;
            public TextView s6PicNum;
            public TextView s6Badge;

            public TextView s6From;

            public S6ViewHolder(View view) {
                super(view);
                this.s6 = view.findViewById(R.id.news_style6);  //第6个视图
                this.s6Title = (TextView) view.findViewById(R.id.style6_title);
                this.s6LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style6_left_icon);
                this.s6RightIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style6_right_icon);
                this.s6UptTime = (TextView) view.findViewById(R.id.style6_upt_time);
                this.s6CommentIcon = (TextView) view.findViewById(R.id.style6_comment_icon);
                this.s6CommentNum = (TextView) view.findViewById(R.id.style6_comment_num);
                this.s6PicNum = (TextView) view.findViewById(R.id.style6_pic_num);
                this.s6Badge = (TextView) view.findViewById(R.id.style6_badge);

                this.s6From = (TextView) view.findViewById(R.id.style6_from);
            }
        }


        /**
         * Holder for the three-image style-5 row, with left, middle and right slots.
         */
        public class S5ViewHolder extends RecyclerView.ViewHolder {
            public View s5;
            public TextView s5Title;
            public SimpleDraweeViewEx s5LeftIcon;
            public SimpleDraweeViewEx s5MiddleIcon;
            public SimpleDraweeViewEx s5RightIcon;
            public TextView s5UptTime;
            public TextView s5CommentIcon;
            public TextView s5CommentNum;
            public TextView s5PicNum;
            public TextView s5PicCount;
            public TextView s5Badge;

            public TextView s5From;

            public S5ViewHolder(View view) {
                super(view);

                this.s5 = view.findViewById(R.id.news_style5);   //第5个视图，三个图片
                this.s5Title = (TextView) view.findViewById(R.id.style5_title);
                this.s5LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style5_left_icon);
                this.s5MiddleIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style5_middle_icon);
                this.s5RightIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style5_right_icon);
                this.s5UptTime = (TextView) view.findViewById(R.id.style5_upt_time);
                this.s5CommentIcon = (TextView) view.findViewById(R.id.style5_comment_icon);
                this.s5CommentNum = (TextView) view.findViewById(R.id.style5_comment_num);
                this.s5PicNum = (TextView) view.findViewById(R.id.style5_pic_num);
                this.s5PicCount = (TextView) view.findViewById(R.id.style5_pic_count);
                this.s5Badge = (TextView) view.findViewById(R.id.style5_badge);


                this.s5From = (TextView) view.findViewById(R.id.style5_from);
            }
        }


        /**
         * Holder for the text-only style-4 row.
         */
        public class S4ViewHolder extends RecyclerView.ViewHolder {
            public View s4;

            public TextView s4Title;
            public TextView s4UptTime;
            public TextView s4CommentIcon;
            public TextView s4CommentNum;
            public TextView s4Badge;
            public TextView s4From;

            public S4ViewHolder(View view) {
                super(view);
                this.s4 = view.findViewById(R.id.news_style4); // 第4个视图
                this.s4Title = (TextView) view.findViewById(R.id.style4_title);
                this.s4UptTime = (TextView) view.findViewById(R.id.style4_upt_time);
                this.s4CommentIcon = (TextView) view.findViewById(R.id.style4_comment_icon);
                this.s4CommentNum = (TextView) view.findViewById(R.id.style4_comment_num);
                this.s4Badge = (TextView) view.findViewById(R.id.style4_badge);
                this.s4From = (TextView) view.findViewById(R.id.style4_from);
            }
        }


        /**
         * Holder for the single-image style-3 row.
         */
        public class S3ViewHolder extends RecyclerView.ViewHolder {
            public View s3;
            public SimpleDraweeViewEx s3Icon;
            public TextView s3Title;
            public TextView s3UptTime;
            public TextView s3CommentIcon;
            public TextView s3CommentNum;
            public TextView s3Badge;
            public TextView s3From;

            public S3ViewHolder(View view) {
                super(view);
                this.s3 = view.findViewById(R.id.news_style3); //第3个视图
                this.s3Icon = (SimpleDraweeViewEx) view.findViewById(R.id.style3_icon);
                this.s3Title = (TextView) view.findViewById(R.id.style3_title);

                this.s3UptTime = (TextView) view.findViewById(R.id.style3_upttime);
                this.s3CommentIcon = (TextView) view.findViewById(R.id.style3_comment_icon);
                this.s3CommentNum = (TextView) view.findViewById(R.id.style3_comment_num);
                this.s3Badge = (TextView) view.findViewById(R.id.style3_badge);
                this.s3From = (TextView) view.findViewById(R.id.style3_from);
            }
        }


        /**
         * Holder for the style-2 row: title, description and badge.
         */
        public class S2ViewHolder extends RecyclerView.ViewHolder {
            public View s2;
            public TextView s2Title;
            public TextView s2Desc;
            public TextView s2Badge;

            public S2ViewHolder(View view) {
                super(view);
                this.s2 = view.findViewById(R.id.news_style2); //第2个视图
                this.s2Title = (TextView) view.findViewById(R.id.style2_title);
                this.s2Desc = (TextView) view.findViewById(R.id.style2_des);
                this.s2Badge = (TextView) view.findViewById(R.id.style2_badge);
            }
        }

        /**
         * Holder for the style-1 row, the fallback for unknown styles and classes.
         */
        public class S1ViewHolder extends RecyclerView.ViewHolder {
            public View s1;
            public SimpleDraweeViewEx s1LeftIcon;
            public TextView s1Title;
            public TextView s1Desc;
            public TextView s1Badge;

            public S1ViewHolder(View view) {
                super(view);

                this.s1 = view.findViewById(R.id.news_style1);  //第1个视图
                this.s1LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style1_left_icon);
                this.s1Title = (TextView) view.findViewById(R.id.style1_title);
                this.s1Desc = (TextView) view.findViewById(R.id.style1_desc);
                this.s1Badge = (TextView) view.findViewById(R.id.style1_badge);
            }
        }


        /**
         * View type ids, which must all be distinct because RecyclerView reuses holders by view
         * type. 1 to 12 equal the PQDNewsInfo style numbers they serve.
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
        public static final int _S10 = 10;
        public static final int _VVIDEO = 11;
        public static final int _HVIDEO = 12;

        /**
         * Slider, ad and section rows use negative ids, and the tag and summary rows use 13 and
         * 14, just above the style range.
         */
        public static final int _PICSLIDER = -6;
        public static final int _ADSLIDER = -4;//广告
        public static final int _SECTION = -3;
        public static final int _SPECIAL_ZHAIYAO = 14;
        public static final int _SPECIALTAG = 13;
    }

}
