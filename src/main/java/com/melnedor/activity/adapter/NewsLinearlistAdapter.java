/*
 * Feeds a RecyclerView with a mixed list of news items, picture sliders, custom sections, ad
 * sliders and reading recommendations, all held in one List<Object>. getItemViewType classifies
 * each element by its runtime class, and news items also by their style number, into an int code.
 * onCreateViewHolder turns that code into a holder, built either from a layout or from a slider
 * view made in code. onBindViewHolder then picks a bind method by the holder's class and casts the
 * element to the matching model. The bind methods share the adapter's Context for click navigation
 * and the cached today-date strings used to shorten publish times; addData appends and reloadData
 * replaces the list, and both then refresh the whole adapter and scroll by one pixel.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.melnedor.activity.R;
import com.melnedor.activity.model.CmoNewsSlidersData;
import com.melnedor.activity.model.PQDNewSectionIcon;
import com.melnedor.activity.model.PQDNewsAdvertisement;
import com.melnedor.activity.model.PQDNewsInfo;
import com.melnedor.activity.model.PQDNewsSection;
import com.melnedor.activity.model.PQDNewsSersionData;
import com.melnedor.activity.model.ReadBean;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.NewsLogic;
import com.melnedor.activity.views.NewsAdSlider;
import com.melnedor.activity.views.NewsSlider;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The int codes below link getItemViewType, onCreateViewHolder and onBindViewHolder. A code chosen
 * for an element must produce a holder whose bind method casts that element to its own model
 * class.
 */
public class NewsLinearlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Log tag; the only log call in this class is the verbose message in bindPicSlider.
     */
    private static final String TAG = "NewsLinearlistAdapter";
    /**
     * Today's date as "MM-dd". getLogicTime builds it on its first call and then keeps it for the
     * life of this adapter, so it is not rebuilt when the day changes while the adapter is alive.
     */
    String todayDate = null;
    /**
     * Today's date as "yyyy-MM-dd", cached the same way as todayDate. getLogicTime tests this
     * longer form first.
     */
    String todayDateL = null;

    /**
     * Style codes 1 to 10 equal the style numbers in PQDNewsInfo, so getItemViewType maps style n
     * straight to view type n. Each code selects listviewitem_news_style n and the matching Sn
     * holder.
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

    /**
     * Styles 11 and 12 select the two video layouts. Both are bound from PQDNewsInfo, like the
     * news styles.
     */
    public static final int _VVIDEO = 11;
    public static final int _HVIDEO = 12;

    /**
     * The codes for non-news elements are negative, which keeps them apart from the positive style
     * codes 1 to 12 and from any positive baseType.
     */
    public static final int _PICSLIDER = -6;
    public static final int _SECTION = -3;
    public static final int _ADSLIDER = -4;
    public static final int _READ = -7;
    /**
     * Backing list of mixed elements: its order is the display order and its size is getItemCount.
     * It is the list passed to the constructor, not a copy, so whoever holds that reference shares
     * it with the adapter.
     */
    private List<Object> results;
    /**
     * The bind methods receive this for click navigation and image sizing. SectionViewHolder and
     * ReadViewHolder read it directly because they are inner classes.
     */
    Context context;
    /**
     * Passed to NewsSlider and NewsAdSlider when onCreateViewHolder builds them.
     */
    DisplayMetrics displayMetrics;
    /**
     * Fallback view type for a PQDNewsInfo whose style is outside 1 to 12. If baseType is itself
     * none of the known codes, onCreateViewHolder falls through to the style-1 layout; for
     * example, baseType 0 yields an S1ViewHolder.
     */
    private int baseType;

    /**
     * Stores the arguments as given. results may be null, in which case addData or reloadData must
     * run before the RecyclerView asks for getItemCount.
     */
    public NewsLinearlistAdapter(Context context, List<Object> results, DisplayMetrics displayMetrics, int baseType) {
        this.results = results;
        this.context = context;
        this.displayMetrics = displayMetrics;
        this.baseType = baseType;
    }

    /**
     * Appends a page of elements after the current ones. A null data argument leaves everything
     * untouched, including the scroll position. recyclerView must be non-null whenever data is
     * non-null.
     */
    public void addData(List<Object> data, RecyclerView recyclerView) {
        if (data != null) {
            // Covers an adapter built with a null list, so the first page can arrive through
            // addData.
            if (results == null) {
                results = new ArrayList<>();
            }
            results.size();
            // New elements keep their order and follow the existing ones. For example, 20 shown
            // items plus a page of 10 puts the page at positions 20 to 29.
            results.addAll(data);
            // A full refresh rebinds every visible row rather than announcing only the inserted
            // range.
            notifyDataSetChanged();
            // Moves the list by one pixel vertically right after the refresh, on every append that
            // passed the null test.
            recyclerView.scrollBy(0, 1);
        }
    }

    /**
     * Replaces the whole list with adapterData, in its order. Unlike addData there is no null
     * test, so adapterData must be non-null; recyclerView must be non-null as well.
     */
    public void reloadData(List<Object> adapterData, RecyclerView recyclerView) {
        if (results == null) {
            results = new ArrayList<>();
        } else {
            // Clearing happens before adding. Passing the very list this adapter already holds,
            // such as the one given to the constructor, therefore empties it and adds nothing
            // back.
            results.clear();
        }
        results.addAll(adapterData);
        notifyDataSetChanged();
        recyclerView.scrollBy(0, 1);
    }


    /**
     * Builds a holder for the code returned by getItemViewType. News and video styles inflate a
     * layout without attaching it to parent, because RecyclerView attaches item views itself. The
     * two sliders are created in code with displayMetrics and serve as the item view directly. Any
     * unlisted code, such as an unrecognised baseType, gets the style-1 layout and holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        RecyclerView.ViewHolder vh;
        // Each branch pairs one layout with the holder class whose constructor looks up that
        // layout's ids. Changing one side without the other breaks the casts in the holder
        // constructor.
        if (viewType == _S1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style1, parent, false);
            vh = new S1ViewHolder(v);
        } else if (viewType == _S2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style2, parent, false);
            vh = new S2ViewHolder(v);
        } else if (viewType == _S3) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style3, parent, false);
            vh = new S3ViewHolder(v);
        } else if (viewType == _S4) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style4, parent, false);
            vh = new S4ViewHolder(v);
        } else if (viewType == _S5) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style5, parent, false);
            vh = new S5ViewHolder(v);
        } else if (viewType == _S6) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style6, parent, false);
            vh = new S6ViewHolder(v);
        } else if (viewType == _S7) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style7, parent, false);
            vh = new S7ViewHolder(v);
        } else if (viewType == _S8) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style8, parent, false);
            vh = new S8ViewHolder(v);
        } else if (viewType == _S9) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style9, parent, false);
            vh = new S9ViewHolder(v);
        } else if (viewType == _S10) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style10, parent, false);
            vh = new S10ViewHolder(v);
        } else if (viewType == _VVIDEO) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_video_v, parent, false);
            vh = new VvViewHolder(v);
        } else if (viewType == _HVIDEO) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_video_h, parent, false);
            vh = new HvViewHolder(v);
        } else if (viewType == _PICSLIDER) {
            // No layout is inflated here; PicSliderViewHolder casts its item view back to this
            // NewsSlider.
            v = new NewsSlider(parent.getContext(), displayMetrics);
            vh = new PicSliderViewHolder(v);
        } else if (viewType == _ADSLIDER) {
            // Same pattern as the picture slider: the NewsAdSlider is itself the row view.
            v = new NewsAdSlider(parent.getContext(), displayMetrics);
            vh = new AdSliderViewHolder(v);
        } else if (viewType == _SECTION) {
            // One layout carries every section variant; bindSection chooses which panel is visible
            // for each element.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_custom_layout, parent, false);
            vh = new SectionViewHolder(v);
        } else if (viewType == _READ) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_read, parent, false);
            vh = new ReadViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_news_style1, parent, false);
            vh = new S1ViewHolder(v);
        }

        return vh;
    }

    /**
     * Chooses a view type from the element's class and, for PQDNewsInfo, from getStyle(). An
     * element of any other class keeps the starting value 1, so it gets an S1ViewHolder and is
     * then cast to PQDNewsInfo when bound. Every element therefore has to be one of the five model
     * classes tested here.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = results.get(position);
        int type = 1;
        if (o instanceof PQDNewsInfo) {
            PQDNewsInfo pqdNewsInfo = (PQDNewsInfo) o;
            // Style numbers map one to one: style 7 gives _S7 and later bindS7, while a style such
            // as 0 or 13 gives baseType.
            switch (pqdNewsInfo.getStyle()) {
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
                // Any style outside 1 to 12 uses the caller's baseType, which onCreateViewHolder
                // may in turn map to style 1.
                default:
                    type = baseType;
                    break;
            }
        } else if (o instanceof CmoNewsSlidersData) {
            type = _PICSLIDER;
        } else if (o instanceof PQDNewsSection) {
            // Sections share one view type whatever their type string; bindSection does the finer
            // split.
            type = _SECTION;
        } else if (o instanceof PQDNewsAdvertisement) {
            type = _ADSLIDER;
        } else if (o instanceof ReadBean) {
            type = _READ;
        }
        return type;
    }


    /**
     * Dispatches on the holder's class instead of the view type. onCreateViewHolder fixed the
     * holder class from the same code getItemViewType derived from this element, so each branch's
     * cast matches it. For example, a style-4 PQDNewsInfo gives type 4, an S4ViewHolder and
     * bindS4. The binders that take a Context receive the adapter's context field.
     */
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
        } else if (holder instanceof PicSliderViewHolder) {
            bindPicSlider((PicSliderViewHolder) holder, (CmoNewsSlidersData) results.get(position));
        } else if (holder instanceof SectionViewHolder) {
            // The section is bound with the adapter's context so its click handlers can open web
            // pages.
            bindSection(context, (SectionViewHolder) holder, (PQDNewsSection) results.get(position));
        } else if (holder instanceof AdSliderViewHolder) {
            bindAdSlider((AdSliderViewHolder) holder, (PQDNewsAdvertisement) results.get(position));
        } else if (holder instanceof ReadViewHolder) {
            ((ReadViewHolder) holder).setData((ReadBean) results.get(position));
        }
    }

    /**
     * The ad slider receives the whole advertisement element and lays out its own content.
     */
    private void bindAdSlider(AdSliderViewHolder holder, final PQDNewsAdvertisement o) {
        holder.newsAdSlider.setData(o);
    }

    /**
     * Shows one of four panels, chosen by the section's type string: content, link, image or
     * commerce. Each branch starts with setCustomVisible, so a recycled holder does not keep the
     * panel of its previous element. For any other type no branch runs, and the holder keeps
     * whatever panel visibility it had. Only the "content" comparison tolerates a null type; the
     * later ones call equals on getType() itself.
     */
    private void bindSection(final Context context, SectionViewHolder holder, final PQDNewsSection o) {
        if ("content".equals(o.getType())) {
            setCustomVisible("content", holder);
            // The content panel reads getData() without a null test, so a content section must
            // carry data.
            holder.customContentThumb.setUrl(o.getData().getThumb());
            holder.customContentDes.setText(o.getData().getDescription());
            holder.customContentTitle.setText(o.getData().getTitle());
            int roundRadius = 5; // 圆角半径
            // A colour string that Color.parseColor rejects is caught and printed here, while the
            // same case in most news binders throws out of onBindViewHolder. On that path the
            // badge is hidden.
            try {
                if (o.getData().getBadge() != null) {
                    holder.customContentBadge.setVisibility(View.VISIBLE);
                    int fillColor = Color.parseColor(o.getData().getBadge().getBadge_color());//内部填充颜色
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(fillColor);
                    // setCornerRadius takes pixels, so the badge corners are 5 px at every screen
                    // density.
                    gd.setCornerRadius(roundRadius);
                    holder.customContentBadge.setBackgroundDrawable(gd);
                    holder.customContentBadge.setText(o.getData().getBadge().getBadge_name());
                } else {
                    holder.customContentBadge.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.customContentBadge.setVisibility(View.GONE);
            }

            // The listener captures this element, and the next bind replaces it when the holder is
            // recycled.
            holder.customContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSectionContent(context, o.getData());
                }
            });

        } else if (o.getType().equals("link")) {
            // getData() and its list must be non-null here. The list size alone decides how many
            // of the four link slots show.
            setCustomVisible("link", holder);
            // A list longer than four shows its first four links, and an empty list hides every
            // link slot.
            switch (o.getData().getList().size()) {
                // Cases 1 to 4 pass the size unchanged, so every branch amounts to min(size, 4). A
                // list of 3 fills slots one to three, and a list of 6 fills all four.
                case 1:
                    setCustomLinkUi(1, holder, context, o);
                    break;
                case 2:
                    setCustomLinkUi(2, holder, context, o);
                    break;
                case 3:
                    setCustomLinkUi(3, holder, context, o);
                    break;
                case 4:
                    setCustomLinkUi(4, holder, context, o);
                    break;
                default:
                    setCustomLinkUi(Math.min(o.getData().getList().size(), 4), holder, context, o);
                    break;
            }

        } else if (o.getType().equals("image")) {
            setCustomVisible("image", holder);
            // When the image URL is missing the view gets no new URL, so a recycled holder keeps
            // the image of its previous section.
            if (o.getData() != null && o.getData().getImage() != null) {
                holder.customImage.setUrl(o.getData().getImage());
            }
            holder.customImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is ignored when the section has no data; otherwise showSectionImage
                    // opens the data's URL.
                    if (o.getData() != null)
                        showSectionImage(context, o.getData());
                }
            });

        } else if (o.getType().equals("commerce")) {
            setCustomVisible("commerce", holder);
            // A new CommerceAdapter is built on each bind, while rv_goods keeps the horizontal
            // layout manager it received in SectionViewHolder. When the list is null, the previous
            // adapter stays in place.
            if (o.getData() != null && o.getData().getList() != null) {
                final CommerceAdapter commerceAdapter = new CommerceAdapter(o.getData().getList(), context);
                holder.rv_goods.setAdapter(commerceAdapter);
            }
        }
    }

    /**
     * Hands the slider list to the NewsSlider view and logs at verbose level on every bind.
     */
    private void bindPicSlider(PicSliderViewHolder holder, CmoNewsSlidersData o) {
        Log.v(TAG, "bindPicslider set data is perform");
        holder.picSlider.setData(o.getSliders());
    }

    /**
     * Binds a horizontal-video row: thumbnail, title, comment count, shortened publish time, an
     * optional badge, and a tap that opens the item through NewsLogic with an empty third
     * argument.
     */
    private void bindHvideo(final Context context, HvViewHolder holder, final PQDNewsInfo o) {
        holder.hvIcon.setUrl(o.getThumb());
        holder.hvTitle.setText(o.getTitle());

        // The comment count is read as a number through CommonUtils.getInt. Zero or less hides the
        // icon and the count with INVISIBLE, which keeps their space so the row layout does not
        // shift.
        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.hvCommentIcon.setVisibility(View.INVISIBLE);
            holder.hvCommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.hvCommentIcon.setVisibility(View.VISIBLE);
            holder.hvCommentNum.setVisibility(View.VISIBLE);
            holder.hvCommentNum.setText(o.getComment_count());
        }

        // getLogicTime calls contains on the publish string, so getPublished() must be non-null
        // for every bound news item of styles 3 to 12. Styles 1 and 2 do not show a time.
        holder.hvUptTime.setText(getLogicTime(o.getPublished()));

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF5500"
        // gives the opaque fill 0xFFFF5500 behind the badge text.
        if (o.getBadge() != null) {
            holder.hvBadge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.hvBadge.setBackgroundDrawable(gd);
            holder.hvBadge.setText(o.getBadge().getBadge_name());
        } else {
            holder.hvBadge.setVisibility(View.GONE);
        }

        // Uses the item captured for this bind, so the tap opens the element the row currently
        // shows.
        holder.hv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Same binding as bindHvideo, for the vertical-video layout and its holder fields.
     */
    private void bindVvideo(final Context context, VvViewHolder holder, final PQDNewsInfo o) {
        holder.vvIcon.setUrl(o.getThumb());
        holder.vvTitle.setText(o.getTitle());

        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.vvCommentIcon.setVisibility(View.INVISIBLE);
            holder.vvCommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.vvCommentIcon.setVisibility(View.VISIBLE);
            holder.vvCommentNum.setVisibility(View.VISIBLE);
            holder.vvCommentNum.setText(o.getComment_count());
        }

        holder.vvUptTime.setText(getLogicTime(o.getPublished()));

        if (o.getBadge() != null) {
            holder.vvBadge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.vvBadge.setBackgroundDrawable(gd);
            holder.vvBadge.setText(o.getBadge().getBadge_name());
        } else {
            holder.vvBadge.setVisibility(View.GONE);
        }

        holder.vv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Binds style 10: one thumbnail with title, source, comment count, time, an optional picture
     * count and a badge.
     */
    private void bindS10(final Context context, S10ViewHolder holder, final PQDNewsInfo o) {
        holder.s10Icon.setUrl(o.getThumb());

        holder.s10Title.setText(o.getTitle());

        // A null source is replaced by empty text, so a recycled row does not show the previous
        // item's source.
        if (o.getSource() != null) {
            holder.s10From.setText(o.getSource());
        } else {
            holder.s10From.setText("");
        }
        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.s10CommentIcon.setVisibility(View.INVISIBLE);
            holder.s10CommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.s10CommentIcon.setVisibility(View.VISIBLE);
            holder.s10CommentNum.setVisibility(View.VISIBLE);
            holder.s10CommentNum.setText(o.getComment_count());
        }

        holder.s10UptTime.setText(getLogicTime(o.getPublished()));


        // A positive count is shown, so 3 pictures display "3"; zero or less hides the icon and
        // number with INVISIBLE. The "" + prefix hands setText a string, the overload that
        // displays the number itself rather than looking up a resource.
        if (o.getThumbs_num() > 0) {
            holder.s10PicCountIcon.setVisibility(View.VISIBLE);
            holder.s10PicCount.setVisibility(View.VISIBLE);
            holder.s10PicCount.setText("" + o.getThumbs_num());
        } else {
            holder.s10PicCountIcon.setVisibility(View.INVISIBLE);
            holder.s10PicCount.setVisibility(View.INVISIBLE);
        }

        if (o.getBadge() != null) {
            holder.s10Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s10Badge.setBackgroundDrawable(gd);
            holder.s10Badge.setText(o.getBadge().getBadge_name());
        } else {
            holder.s10Badge.setVisibility(View.GONE);
        }

        holder.s10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Style 9 shows up to four pictures. A thumbs array fills the icons by index, and entries past
     * the fourth are ignored. Without an array, the single thumb is repeated in all four.
     */
    private void bindS9(final Context context, S9ViewHolder holder, final PQDNewsInfo o) {
        if (o.getThumbs() != null) {
            // Each index is tested on its own. A two-entry array sets the first two icons and
            // leaves the third and fourth with whatever image a recycled holder had. An empty,
            // non-null array sets none and does not fall back to getThumb().
            if (o.getThumbs().length > 0) {
                holder.s9FirstIcon.setUrl(o.getThumbs()[0]);
            }
            if (o.getThumbs().length > 1) {
                holder.s9SecondIcon.setUrl(o.getThumbs()[1]);
            }
            if (o.getThumbs().length > 2) {
                holder.s9ThirdIcon.setUrl(o.getThumbs()[2]);
            }
            if (o.getThumbs().length > 3) {
                holder.s9ForthIcon.setUrl(o.getThumbs()[3]);
            }

        } else if (o.getThumb() != null) {
            holder.s9FirstIcon.setUrl(o.getThumb());
            holder.s9SecondIcon.setUrl(o.getThumb());
            holder.s9ThirdIcon.setUrl(o.getThumb());
            holder.s9ForthIcon.setUrl(o.getThumb());
        }
        if (o.getSource() != null) {
            holder.s9From.setText(o.getSource());
        } else {
            holder.s9From.setText("");
        }
        holder.s9Title.setText(o.getTitle());

        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.s9CommentIcon.setVisibility(View.INVISIBLE);
            holder.s9CommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.s9CommentIcon.setVisibility(View.VISIBLE);
            holder.s9CommentNum.setVisibility(View.VISIBLE);
            holder.s9CommentNum.setText(o.getComment_count());
        }
        holder.s9UptTime.setText(getLogicTime(o.getPublished()));
        // The picture count is written on every bind here, even when it is zero.
        holder.s9PicNum.setText("" + o.getThumbs_num());

        if (o.getBadge() != null) {
            holder.s9Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s9Badge.setBackgroundDrawable(gd);
            holder.s9Badge.setText(o.getBadge().getBadge_name());
        } else {
            holder.s9Badge.setVisibility(View.GONE);
        }

        holder.s9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Style 8 places thumbs[0] left, thumbs[1] top and thumbs[2] bottom. It uses the same
     * single-thumb fallback and missing-index behaviour as bindS9.
     */
    private void bindS8(final Context context, S8ViewHolder holder, final PQDNewsInfo o) {
        if (o.getThumbs() != null) {
            if (o.getThumbs().length > 0) {
                holder.s8LeftIcon.setUrl(o.getThumbs()[0]);
            }
            if (o.getThumbs().length > 1) {
                holder.s8TopIcon.setUrl(o.getThumbs()[1]);
            }
            if (o.getThumbs().length > 2) {
                holder.s8BottomIcon.setUrl(o.getThumbs()[2]);
            }
        } else if (o.getThumb() != null) {
            holder.s8LeftIcon.setUrl(o.getThumb());
            holder.s8TopIcon.setUrl(o.getThumb());
            holder.s8BottomIcon.setUrl(o.getThumb());
        }
        if (o.getSource() != null) {
            holder.s8From.setText(o.getSource());
        } else {
            holder.s8From.setText("");
        }
        holder.s8Title.setText(o.getTitle());

        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.s8CommentIcon.setVisibility(View.INVISIBLE);
            holder.s8CommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.s8CommentIcon.setVisibility(View.VISIBLE);
            holder.s8CommentNum.setVisibility(View.VISIBLE);
            holder.s8CommentNum.setText(o.getComment_count());
        }
        holder.s8CommentNum.setText(o.getComment_count());
        holder.s8UptTime.setText(getLogicTime(o.getPublished()));
        holder.s8PicCount.setText("" + o.getThumbs_num());

        if (o.getBadge() != null) {
            holder.s8Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s8Badge.setBackgroundDrawable(gd);
            holder.s8Badge.setText(o.getBadge().getBadge_name());
        } else {
            holder.s8Badge.setVisibility(View.GONE);
        }

        holder.s8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Style 7 uses index 0 for the top picture and indexes 1 and 2 for left and right; otherwise
     * it follows bindS8.
     */
    private void bindS7(final Context context, S7ViewHolder holder, final PQDNewsInfo o) {
        if (o.getThumbs() != null) {
            if (o.getThumbs().length > 0) {
                holder.s7TopIcon.setUrl(o.getThumbs()[0]);
            }
            if (o.getThumbs().length > 1) {
                holder.s7LeftIcon.setUrl(o.getThumbs()[1]);
            }
            if (o.getThumbs().length > 2) {
                holder.s7RightIcon.setUrl(o.getThumbs()[2]);
            }
        } else if (o.getThumb() != null) {
            holder.s7TopIcon.setUrl(o.getThumb());
            holder.s7LeftIcon.setUrl(o.getThumb());
            holder.s7RightIcon.setUrl(o.getThumb());
        }
        if (o.getSource() != null) {
            holder.s7From.setText(o.getSource());
        } else {
            holder.s7From.setText("");
        }
        holder.s7Title.setText(o.getTitle());

        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.s7CommentIcon.setVisibility(View.INVISIBLE);
            holder.s7CommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.s7CommentIcon.setVisibility(View.VISIBLE);
            holder.s7CommentNum.setVisibility(View.VISIBLE);
            holder.s7CommentNum.setText(o.getComment_count());
        }
        holder.s7CommentNum.setText(o.getComment_count());
        holder.s7UptTime.setText(getLogicTime(o.getPublished()));
        holder.s7PicNum.setText("" + o.getThumbs_num());

        if (o.getBadge() != null) {
            holder.s7Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s7Badge.setBackgroundDrawable(gd);
            holder.s7Badge.setText(o.getBadge().getBadge_name());
        } else {
            holder.s7Badge.setVisibility(View.GONE);
        }

        holder.s7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Shortens a publish time that starts with today's date by dropping that date. A value
     * "yyyy-MM-dd hh:mm" for today becomes " hh:mm", keeping the separating space; a value from
     * another day comes back unchanged. The long form is tested first because the short one sits
     * inside it: testing "MM-dd" first would cut only five characters and leave "MM-dd hh:mm".
     * substring removes as many leading characters as the date text has, so the date is expected
     * at the very start of the value.
     */
    private String getLogicTime(String published) {
        if (todayDate == null) {
            // SimpleDateFormat uses the device's default locale and time zone, so "today" means
            // the local calendar day at the moment of the first call.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
            String strDate = formatter.format(curDate);
            todayDate = strDate;
        }
        if (todayDateL == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
            String strDate = formatter.format(curDate);
            todayDateL = strDate;
        }

        if (todayDateL != null && todayDate != null) {
            if (published.contains(todayDateL)) {
                return published.substring(todayDateL.length());
            }
            if (published.contains(todayDate)) {
                return published.substring(todayDate.length());
            }
        }
        return published;
    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(long timeMillis) {
        Calendar c = Calendar.getInstance();
        // 当日零点时间戳
        clearCalendar(c, Calendar.HOUR_OF_DAY, Calendar.MINUTE,
                Calendar.SECOND, Calendar.MILLISECOND);
        c.add(Calendar.DAY_OF_MONTH, 0);
        long timeMillisFirst = c.getTimeInMillis();

        // 要比较的时间戳
        c.setTimeInMillis(timeMillis);
        clearCalendar(c, Calendar.HOUR_OF_DAY, Calendar.MINUTE,
                Calendar.SECOND, Calendar.MILLISECOND);

        // Equal midnights mean the same calendar day, whatever the hour of either input.
        return timeMillisFirst == c.getTimeInMillis();
    }

    /**
     * 将给定字段置为0
     *
     * @see Calendar#HOUR_OF_DAY
     * @see Calendar#MINUTE
     * @see Calendar#SECOND
     * @see Calendar#MILLISECOND
     */
    private static void clearCalendar(Calendar c, int... fields) {
        for (int f : fields) {
            c.set(f, 0);
        }
    }

    /**
     * Style 6 has two pictures, thumbs[0] on the left and thumbs[1] on the right, with the
     * single-thumb fallback used when the array is null.
     */
    private void bindS6(final Context context, S6ViewHolder holder, final PQDNewsInfo o) {
        if (o.getThumbs() != null) {
            if (o.getThumbs().length > 0) {
                holder.s6LeftIcon.setUrl(o.getThumbs()[0]);
            }
            if (o.getThumbs().length > 1) {
                holder.s6RightIcon.setUrl(o.getThumbs()[1]);
            }
        } else if (o.getThumb() != null) {
            holder.s6LeftIcon.setUrl(o.getThumb());
            holder.s6RightIcon.setUrl(o.getThumb());
        }
        holder.s6Title.setText(o.getTitle());
        if (o.getSource() != null) {
            holder.s6From.setText(o.getSource());
        } else {
            holder.s6From.setText("");
        }
        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.s6CommentIcon.setVisibility(View.INVISIBLE);
            holder.s6CommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.s6CommentIcon.setVisibility(View.VISIBLE);
            holder.s6CommentNum.setVisibility(View.VISIBLE);
            holder.s6CommentNum.setText(o.getComment_count());
        }
        holder.s6CommentNum.setText(o.getComment_count());
        holder.s6UptTime.setText(getLogicTime(o.getPublished()));
        holder.s6PicNum.setText("" + o.getThumbs_num());

        if (o.getBadge() != null) {
            holder.s6Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s6Badge.setBackgroundDrawable(gd);
            holder.s6Badge.setText(o.getBadge().getBadge_name());
        } else {
            holder.s6Badge.setVisibility(View.GONE);
        }
        holder.s6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Style 5 shows three pictures (left, middle and right), filled as in bindS8. Its comment and
     * picture-count rules differ from the other styles, as marked below.
     */
    private void bindS5(final Context context, S5ViewHolder holder, final PQDNewsInfo o) {
        if (o.getThumbs() != null) {
            if (o.getThumbs().length > 0) {
                holder.s5LeftIcon.setUrl(o.getThumbs()[0]);
            }
            if (o.getThumbs().length > 1) {
                holder.s5MiddleIcon.setUrl(o.getThumbs()[1]);
            }
            if (o.getThumbs().length > 2) {
                holder.s5RightIcon.setUrl(o.getThumbs()[2]);
            }
        } else if (o.getThumb() != null) {
            holder.s5LeftIcon.setUrl(o.getThumb());
            holder.s5MiddleIcon.setUrl(o.getThumb());
            holder.s5RightIcon.setUrl(o.getThumb());
        }

        if (o.getSource() != null) {
            holder.s5From.setText(o.getSource());
        } else {
            holder.s5From.setText("");
        }
        holder.s5Title.setText(o.getTitle());

        // Here the comment count is tested for null before getInt runs, and the icon shows only
        // for a positive count.
        if (o.getComment_count() != null && CommonUtils.getInt(o.getComment_count()) > 0) {
            holder.s5CommentIcon.setVisibility(View.VISIBLE);
            holder.s5CommentNum.setVisibility(View.VISIBLE);
            holder.s5CommentNum.setText(o.getComment_count());
        } else {
            holder.s5CommentIcon.setVisibility(View.INVISIBLE);
            holder.s5CommentNum.setVisibility(View.INVISIBLE);
        }
        holder.s5CommentNum.setText(o.getComment_count());
        holder.s5UptTime.setText(getLogicTime(o.getPublished()));
        // A zero count removes both views with GONE, which collapses their space; 0 hides them,
        // while 5 shows "5".
        if (o.getThumbs_num() == 0) {
            holder.s5PicNum.setVisibility(View.GONE);
            holder.s5PicCount.setVisibility(View.GONE);
        } else {
            holder.s5PicNum.setVisibility(View.VISIBLE);
            holder.s5PicCount.setVisibility(View.VISIBLE);
            holder.s5PicCount.setText("" + o.getThumbs_num());
        }

        if (o.getBadge() != null) {
            holder.s5Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s5Badge.setBackgroundDrawable(gd);
            holder.s5Badge.setText(o.getBadge().getBadge_name());
        } else {
            holder.s5Badge.setVisibility(View.GONE);
        }

        holder.s5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Style 4 has no picture: it shows title, source, comment count, time and badge only.
     */
    private void bindS4(final Context context, S4ViewHolder holder, final PQDNewsInfo o) {
        holder.s4Title.setText(o.getTitle());
        if (o.getSource() != null) {
            holder.s4From.setText(o.getSource());
        } else {
            holder.s4From.setText("");
        }
        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.s4CommentIcon.setVisibility(View.INVISIBLE);
            holder.s4CommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.s4CommentIcon.setVisibility(View.VISIBLE);
            holder.s4CommentNum.setVisibility(View.VISIBLE);
            holder.s4CommentNum.setText(o.getComment_count());
        }
        holder.s4CommentNum.setText(o.getComment_count());
        holder.s4UptTime.setText(getLogicTime(o.getPublished()));

        if (o.getBadge() != null) {
            holder.s4Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s4Badge.setBackgroundDrawable(gd);
            holder.s4Badge.setText(o.getBadge().getBadge_name());

        } else {
            holder.s4Badge.setVisibility(View.GONE);
        }

        holder.s4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Style 3 shows one thumbnail from getThumb() beside the text fields.
     */
    private void bindS3(final Context context, S3ViewHolder holder, final PQDNewsInfo o) {
        holder.s3Icon.setUrl(o.getThumb());
        holder.s3Title.setText(o.getTitle());

        if (o.getSource() != null) {
            holder.s3From.setText(o.getSource());
        } else {
            holder.s3From.setText("");
        }
        if (CommonUtils.getInt(o.getComment_count()) <= 0) {
            holder.s3CommentIcon.setVisibility(View.INVISIBLE);
            holder.s3CommentNum.setVisibility(View.INVISIBLE);
        } else {
            holder.s3CommentIcon.setVisibility(View.VISIBLE);
            holder.s3CommentNum.setVisibility(View.VISIBLE);
            holder.s3CommentNum.setText(o.getComment_count());
        }
        holder.s3CommentNum.setText(o.getComment_count());
        holder.s3UptTime.setText(getLogicTime(o.getPublished()));

        if (o.getBadge() != null) {
            holder.s3Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s3Badge.setBackgroundDrawable(gd);
            holder.s3Badge.setText(o.getBadge().getBadge_name());
        } else {
            holder.s3Badge.setVisibility(View.GONE);
        }
        holder.s3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Style 2 shows title, description and badge, with no picture, time or comment count.
     */
    private void bindS2(final Context context, S2ViewHolder holder, final PQDNewsInfo o) {
        holder.s2Title.setText(o.getTitle());
        holder.s2Desc.setText(o.getDescription());

        if (o.getBadge() != null) {
            holder.s2Badge.setVisibility(View.VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
            gd.setCornerRadius(5);
            holder.s2Badge.setBackgroundDrawable(gd);
            holder.s2Badge.setText(o.getBadge().getBadge_name());
        } else {
            holder.s2Badge.setVisibility(View.GONE);
        }
        holder.s2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLogic.openNewsByType(context, o, "");
            }
        });
    }

    /**
     * Style 1 binds a thumbnail, title, description and badge. It is the only news binder that
     * guards its badge colour with try/catch. A null element leaves the holder exactly as it was.
     */
    private void bindS1(final Context context, S1ViewHolder holder, final PQDNewsInfo o) {
        if (o != null) {
            // The image is requested at 90 by 60 dp, converted to pixels with CommonUtils.dip2px.
            holder.s1LeftIcon.setUrl(o.getThumb(), CommonUtils.dip2px(context, 90), CommonUtils.dip2px(context, 60));
            holder.s1Title.setText(o.getTitle());
            holder.s1Desc.setText(o.getDescription());

            int roundRadius = 5; // 圆角半径
            try {
                // On a colour that cannot be parsed, the catch below hides the badge, even though
                // the first line of this block already made it visible.
                if (o.getBadge() != null) {
                    holder.s1Badge.setVisibility(View.VISIBLE);
                    int fillColor = Color.parseColor(o.getBadge().getBadge_color());//内部填充颜色
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(fillColor);
                    gd.setCornerRadius(roundRadius);
                    holder.s1Badge.setBackgroundDrawable(gd);
                    holder.s1Badge.setText(o.getBadge().getBadge_name());
                } else {
                    holder.s1Badge.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.s1Badge.setVisibility(View.GONE);
            }

            // The listener is attached to s1, the root found by id in the style-1 layout, so the
            // whole row responds to a tap.
            holder.s1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLogic.openNewsByType(context, o, "");
                }
            });
        }
    }


    /**
     * Opens the image section's URL in the progress-bar web activity, reusing the title as the
     * share title and the page URL as the share URL.
     */
    private void showSectionImage(final Context ctx, final PQDNewsSersionData data) {
        AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getTitle(), true, data.getTitle(), data.getDescription(), data.getThumb(), data.getUrl(), "");
    }

    /**
     * Resets all four link slots to GONE, then reveals the first i and fills each from the list
     * entry at the same position. For example, i = 2 shows slots one and two with entries 0 and 1
     * and leaves three and four hidden. i must not exceed the list size.
     */
    private void setCustomLinkUi(int i, SectionViewHolder holder, final Context context, final PQDNewsSection o) {
        holder.customLink1Icon.setVisibility(View.GONE);
        holder.customLink1Name.setVisibility(View.GONE);
        holder.customLink2Icon.setVisibility(View.GONE);
        holder.customLink2Name.setVisibility(View.GONE);
        holder.customLink3Icon.setVisibility(View.GONE);
        holder.customLink3Name.setVisibility(View.GONE);
        holder.customLink4Icon.setVisibility(View.GONE);
        holder.customLink4Name.setVisibility(View.GONE);
        // The tests are separate ifs, not else-ifs, so a higher i also fills every lower slot.
        if (i >= 1) {
            holder.customLink1Icon.setVisibility(View.VISIBLE);
            holder.customLink1Name.setVisibility(View.VISIBLE);
            holder.customLink1Icon.setUrl(o.getData().getList().get(0).getIcon());
            holder.customLink1Name.setText(o.getData().getList().get(0).getName());
            // Only the icon is tappable. The listener reads the list again when tapped, so it uses
            // the section's list as it stands at that moment.
            holder.customLink1Icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSectionLink(context, o.getData().getList().get(0));
                }
            });
        }
        if (i >= 2) {
            holder.customLink2Icon.setVisibility(View.VISIBLE);
            holder.customLink2Name.setVisibility(View.VISIBLE);
            holder.customLink2Icon.setUrl(o.getData().getList().get(1).getIcon());
            holder.customLink2Name.setText(o.getData().getList().get(1).getName());
            holder.customLink2Icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSectionLink(context, o.getData().getList().get(1));
                }
            });
        }
        if (i >= 3) {
            holder.customLink3Icon.setVisibility(View.VISIBLE);
            holder.customLink3Name.setVisibility(View.VISIBLE);
            holder.customLink3Icon.setUrl(o.getData().getList().get(2).getIcon());
            holder.customLink3Name.setText(o.getData().getList().get(2).getName());
            holder.customLink3Icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSectionLink(context, o.getData().getList().get(2));
                }
            });
        }
        if (i >= 4) {
            holder.customLink4Icon.setVisibility(View.VISIBLE);
            holder.customLink4Name.setVisibility(View.VISIBLE);
            holder.customLink4Icon.setUrl(o.getData().getList().get(3).getIcon());
            holder.customLink4Name.setText(o.getData().getList().get(3).getName());
            holder.customLink4Icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSectionLink(context, o.getData().getList().get(3));
                }
            });
        }
    }

    /**
     * Opens a link entry. getUrl() and getName() drive the page, while the share title, image and
     * URL come from the entry's separate share fields. A description that StringUtils.isBlank
     * reports as blank is replaced by a fixed share text.
     */
    private void showSectionLink(final Context ctx, final PQDNewSectionIcon data) {
        AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getName(), true, data.getShare_title(),
                StringUtils.isBlank(data.getShare_description()) ? "来自示例应用的分享" : data.getShare_description(), data.getShare_image(),
                data.getShare_url(), "");
    }

    /**
     * Works like showSectionLink, but for a content section: the title, thumbnail and URL serve
     * both the page and the share, with the same fixed text for a blank description.
     */
    private void showSectionContent(final Context ctx, final PQDNewsSersionData data) {
        AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getTitle(), true, data.getTitle(),
                StringUtils.isBlank(data.getDescription()) ? "来自示例应用的分享" : data.getDescription(),
                data.getThumb(), data.getUrl(), "");
    }

    /**
     * Hides all six section containers, then shows the one named by type. This method only ever
     * hides the web view and ll_web, and an unrecognised type leaves everything hidden.
     */
    private void setCustomVisible(String type, SectionViewHolder holder) {
        holder.customImage.setVisibility(View.GONE);
        holder.customLink.setVisibility(View.GONE);
        holder.customWeb.setVisibility(View.GONE);
        holder.ll_web.setVisibility(View.GONE);
        holder.customContent.setVisibility(View.GONE);
        holder.ll_hui.setVisibility(View.GONE);
        if ("content".equals(type)) {
            holder.customContent.setVisibility(View.VISIBLE);
        } else if ("link".equals(type)) {
            holder.customLink.setVisibility(View.VISIBLE);
        } else if ("image".equals(type)) {
            holder.customImage.setVisibility(View.VISIBLE);
        } else if ("commerce".equals(type)) {
            holder.ll_hui.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads results directly, so the list must have been set before the RecyclerView queries the
     * adapter.
     */
    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Holds the style-1 views, found once when the holder is created. s1 is the view that receives
     * the tap listener in bindS1.
     */
    public class S1ViewHolder extends RecyclerView.ViewHolder {
        public View s1;
        public SimpleDraweeViewEx s1LeftIcon;
        public TextView s1Title;
        public TextView s1Desc;
        public TextView s1Badge;

        public S1ViewHolder(View view) {
            super(view);
            this.s1 = view.findViewById(R.id.news_style1);
            this.s1LeftIcon = (SimpleDraweeViewEx) view.findViewById(R.id.style1_left_icon);
            this.s1Title = (TextView) view.findViewById(R.id.style1_title);
            this.s1Desc = (TextView) view.findViewById(R.id.style1_desc);
            this.s1Badge = (TextView) view.findViewById(R.id.style1_badge);
        }
    }

    /**
     * Style-2 views. The description comes from the style2_des id, which differs from style 1's
     * style1_desc.
     */
    public class S2ViewHolder extends RecyclerView.ViewHolder {
        public View s2;
        public TextView s2Title;
        public TextView s2Desc;
        public TextView s2Badge;

        public S2ViewHolder(View view) {
            super(view);
            this.s2 = view.findViewById(R.id.news_style2);
            this.s2Title = (TextView) view.findViewById(R.id.style2_title);
            this.s2Desc = (TextView) view.findViewById(R.id.style2_des);
            this.s2Badge = (TextView) view.findViewById(R.id.style2_badge);
        }
    }

    /**
     * Style-3 views. The comment icon is a TextView, so the casts need that id to be a TextView in
     * listviewitem_news_style3.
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
            this.s3 = view.findViewById(R.id.news_style3);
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
     * Style-4 views: text fields only, matching bindS4.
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
            this.s4 = view.findViewById(R.id.news_style4);
            this.s4Title = (TextView) view.findViewById(R.id.style4_title);
            this.s4UptTime = (TextView) view.findViewById(R.id.style4_upt_time);
            this.s4CommentIcon = (TextView) view.findViewById(R.id.style4_comment_icon);
            this.s4CommentNum = (TextView) view.findViewById(R.id.style4_comment_num);
            this.s4Badge = (TextView) view.findViewById(R.id.style4_badge);
            this.s4From = (TextView) view.findViewById(R.id.style4_from);
        }
    }


    /**
     * Style-5 views. s5PicNum and s5PicCount are shown or removed together, depending on the
     * picture count.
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
            this.s5 = view.findViewById(R.id.news_style5);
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
     * Style-6 views with left and right thumbnails.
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
            this.s6 = view.findViewById(R.id.news_style6);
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
     * Style-7 views with top, left and right thumbnails.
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
            this.s7 = view.findViewById(R.id.news_style7);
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
     * Style-8 views. The picture count uses the style8_pic_count id.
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
     * Style-9 views, four thumbnails in first-to-fourth order, matching thumbs indexes 0 to 3.
     */
    public class S9ViewHolder extends RecyclerView.ViewHolder {
        public View s9;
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
     * Style-10 views, including the picture-count icon that bindS10 toggles together with the
     * count.
     */
    public class S10ViewHolder extends RecyclerView.ViewHolder {
        public View s10;
        public TextView s10Title;
        public SimpleDraweeViewEx s10Icon;
        public TextView s10UptTime;
        public TextView s10CommentIcon;
        public TextView s10CommentNum;
        public TextView s10PicCountIcon;
        public TextView s10PicCount;
        public TextView s10Badge;
        public TextView s10From;

        public S10ViewHolder(View view) {
            super(view);
            this.s10 = view.findViewById(R.id.news_style10);
            this.s10Title = (TextView) view.findViewById(R.id.style10_title);
            this.s10Icon = (SimpleDraweeViewEx) view.findViewById(R.id.style10_icon);
            this.s10UptTime = (TextView) view.findViewById(R.id.style10_upttime);
            this.s10CommentIcon = (TextView) view.findViewById(R.id.style10_comment_icon);
            this.s10CommentNum = (TextView) view.findViewById(R.id.style10_comment_num);
            this.s10PicCountIcon = (TextView) view.findViewById(R.id.style10_pic_count_icon);
            this.s10PicCount = (TextView) view.findViewById(R.id.style10_pic_count);
            this.s10Badge = (TextView) view.findViewById(R.id.style10_badge);
            this.s10From = (TextView) view.findViewById(R.id.style10_from);
        }
    }


    /**
     * Vertical-video views, looked up from listviewitem_video_v.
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
     * Horizontal-video views, looked up from listviewitem_video_h.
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
     * The row view is the NewsSlider itself, so this cast relies on onCreateViewHolder passing one
     * in.
     */
    public class PicSliderViewHolder extends RecyclerView.ViewHolder {
        public NewsSlider picSlider;

        public PicSliderViewHolder(View itemView) {
            super(itemView);
            picSlider = (NewsSlider) itemView;
        }
    }

    /**
     * Like PicSliderViewHolder, with the NewsAdSlider as the row view. Its field is
     * package-private and is read by bindAdSlider.
     */
    public class AdSliderViewHolder extends RecyclerView.ViewHolder {
        NewsAdSlider newsAdSlider;

        public AdSliderViewHolder(View itemView) {
            super(itemView);
            newsAdSlider = (NewsAdSlider) itemView;
        }
    }


    /**
     * Holds the views of every section panel at once, because bindSection decides for each element
     * which panel shows.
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

        public LinearLayout ll_web, ll_hui;

        public RecyclerView rv_goods;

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
            this.ll_web = (LinearLayout) view.findViewById(R.id.ll_web);
            this.ll_hui = (LinearLayout) view.findViewById(R.id.ll_hui);
            this.rv_goods = (RecyclerView) view.findViewById(R.id.rv_goods);
            // As an inner class, the holder reads the adapter's context. The horizontal layout
            // manager is set once here, so bindSection only has to swap adapters.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_goods.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * A holder with no views of its own beyond the item view.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows up to three recommended reading boards and a "more" link; setData fills the slots for
     * each element.
     */
    public class ReadViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_more;
        public SimpleDraweeViewEx img_1, img_2, img_3;
        public TextView tv_name_1, tv_name_2, tv_name_3;
        public LinearLayout ll_1, ll_2, ll_3;
        public TextView tv_1, tv_2, tv_3;

        public ReadViewHolder(View itemView) {
            super(itemView);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            img_1 = (SimpleDraweeViewEx) itemView.findViewById(R.id.img_1);
            img_2 = (SimpleDraweeViewEx) itemView.findViewById(R.id.img_2);
            img_3 = (SimpleDraweeViewEx) itemView.findViewById(R.id.img_3);
            tv_name_1 = (TextView) itemView.findViewById(R.id.tv_name_1);
            tv_name_2 = (TextView) itemView.findViewById(R.id.tv_name_2);
            tv_name_3 = (TextView) itemView.findViewById(R.id.tv_name_3);
            ll_1 = (LinearLayout) itemView.findViewById(R.id.ll_1);
            ll_2 = (LinearLayout) itemView.findViewById(R.id.ll_2);
            ll_3 = (LinearLayout) itemView.findViewById(R.id.ll_3);
            tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
            tv_2 = (TextView) itemView.findViewById(R.id.tv_2);
            tv_3 = (TextView) itemView.findViewById(R.id.tv_3);

            // The "more" link does not depend on the element, so its listener is set once per
            // holder, not on every bind.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcJump.openReadingPalaceActivity(context);
                }
            });
        }

        /**
         * Resets all three slots to INVISIBLE with their default backgrounds, then reveals one
         * slot per recommendation, up to three. For example, two recommendations show slots one
         * and two and keep the third invisible but still taking space. A null or empty list leaves
         * all three hidden.
         */
        public void setData(final ReadBean readBean) {
            ll_1.setVisibility(View.INVISIBLE);
            ll_2.setVisibility(View.INVISIBLE);
            ll_3.setVisibility(View.INVISIBLE);
            // Backgrounds are set again on every bind, so a reused holder always starts from the
            // border and sub drawables.
            ll_1.setBackgroundResource(R.drawable.bg_read_border);
            ll_2.setBackgroundResource(R.drawable.bg_read_border);
            ll_3.setBackgroundResource(R.drawable.bg_read_border);
            tv_1.setBackgroundResource(R.drawable.bg_read_sub);
            tv_2.setBackgroundResource(R.drawable.bg_read_sub);
            tv_3.setBackgroundResource(R.drawable.bg_read_sub);

            // Returning early leaves the slots hidden; names and images from the previous element
            // stay set on the hidden views.
            if (readBean.getRecommend() == null || readBean.getRecommend().size() < 1) {
                return;
            }

            ll_1.setVisibility(View.VISIBLE);
            ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads readBean when tapped and opens the detail list for that
                    // board's id.
                    AcJump.openReadingListDetialActivity(context, readBean.getRecommend().get(0).getBoardid());
                }
            });
            // Slot one is filled from entry 0. Slots two and three follow only when the list has
            // at least two or three entries.
            tv_name_1.setText(readBean.getRecommend().get(0).getBoard_name());
            img_1.setUrl(readBean.getRecommend().get(0).getBoard_image());
            if (readBean.getRecommend().size() >= 2) {
                ll_2.setVisibility(View.VISIBLE);
                ll_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AcJump.openReadingListDetialActivity(context, readBean.getRecommend().get(1).getBoardid());
                    }
                });
                tv_name_2.setText(readBean.getRecommend().get(1).getBoard_name());
                img_2.setUrl(readBean.getRecommend().get(1).getBoard_image());
            }
            // Entries past the third are ignored, since the holder has only three slots.
            if (readBean.getRecommend().size() >= 3) {
                ll_3.setVisibility(View.VISIBLE);
                ll_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AcJump.openReadingListDetialActivity(context, readBean.getRecommend().get(2).getBoardid());
                    }
                });
                tv_name_3.setText(readBean.getRecommend().get(2).getBoard_name());
                img_3.setUrl(readBean.getRecommend().get(2).getBoard_image());
            }
        }
    }
}
