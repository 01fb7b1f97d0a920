/*
 * Feeds a RecyclerView from one mixed list of model objects: news items in twelve styles, a
 * picture slider, an ad slider, configurable sections, a top image and a row of four tabs.
 * getItemViewType maps each object to an int view type. onCreateViewHolder turns that int into a
 * layout and a holder class, and onBindViewHolder picks a bind method by holder class to fill the
 * views. The list in results serves all three callbacks and getItemCount, and addData grows that
 * list and redraws. Click listeners set during binding capture that row's object and hand it to
 * NewsLogic or AcJump, which open the detail or web screens.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.activity.R;
import com.melnedor.activity.model.CmoNewsSlidersData;
import com.melnedor.activity.model.PQDNewSectionIcon;
import com.melnedor.activity.model.PQDNewsAdvertisement;
import com.melnedor.activity.model.PQDNewsInfo;
import com.melnedor.activity.model.PQDNewsSection;
import com.melnedor.activity.model.PQDNewsSersionData;
import com.melnedor.activity.model.TabsInfo;
import com.melnedor.activity.model.TopInfo;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.NewsLogic;
import com.melnedor.activity.views.NewsAdSlider;
import com.melnedor.activity.views.NewsSlider;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class SurroundRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * The non-news row types are negative, so they can never collide with the positive style codes
     * 1 to 12 that getItemViewType copies straight from a news item.
     */
    public static final int _SECTION = -3; 
    public static final int _ADSLIDER = -4; 
    public static final int _PICSLIDER = -6; 
    public static final int _TOP = -102; 
    public static final int _TABS = -103; 
    /**
     * _S1 to _HVIDEO equal the style codes carried by PQDNewsInfo.getStyle(). Adding a style needs
     * a constant here, a case in getItemViewType, a branch in onCreateViewHolder and a branch in
     * onBindViewHolder.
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
     * Backing list shared by every adapter callback; its elements may be any of the model classes
     * tested in getItemViewType, mixed in any order. Position n in the RecyclerView is index n
     * here.
     */
    private List<Object> results;
    /**
     * Used to build the two slider views and passed to every click handler that opens another
     * screen.
     */
    Context context;

    /**
     * Appends a page of rows after the current ones and lazily creates the list if the adapter was
     * built with null. The argument must not be null, because ArrayList.addAll dereferences it.
     */
    public void addData(List<Object> results) {
        if (this.results == null)
            this.results = new ArrayList<Object>();

        int s = this.results.size();
        // The constructor keeps the caller's list reference, so this appends to that same list
        // object. A caller holding it sees the new rows too.
        this.results.addAll(results);
        //进行添加数据
        notifyDataSetChanged();
    }


    /**
     * Holder that wraps an item view without looking up any child views.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Stores the list as given, without copying it; results may be null only if addData runs
     * before the RecyclerView first asks for the item count.
     */
    public SurroundRecyclerViewAdapter(Context context, List<Object> results) {
        this.results = results;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's kind is decided only by the runtime class of the element at this position, so
        // the list order fixes which layout shows where.
        Object o = results.get(position);
        if (o instanceof PQDNewsInfo) {
            PQDNewsInfo pqdNewsInfo = (PQDNewsInfo) o;
            // Each known style code maps to the constant of the same value. For example, style 7
            // gives _S7, while a code outside 1 to 12, such as 0 or 13, falls to the default and
            // is drawn with the style-1 layout.
            switch (pqdNewsInfo.getStyle()) {
                case _S1:
                    return _S1;
                case _S2:
                    return _S2;
                case _S3:
                    return _S3;
                case _S4:
                    return _S4;
                case _S5:
                    return _S5;
                case _S6:
                    return _S6;
                case _S7:
                    return _S7;
                case _S8:
                    return _S8;
                case _S9:
                    return _S9;
                case _S10:
                    return _S10;
                case _VVIDEO:
                    return _VVIDEO;
                case _HVIDEO:
                    return _HVIDEO;
                default:
                    return _S1;
            }
        } else if (o instanceof CmoNewsSlidersData) {
            return _PICSLIDER;
        } else if (o instanceof PQDNewsSection) {
            return _SECTION;
        } else if (o instanceof PQDNewsAdvertisement) {
            return _ADSLIDER;
        }else if(o instanceof TopInfo){
        	return _TOP;
        }else if(o instanceof TabsInfo){
        	return _TABS;
        }
        // An object of any class not tested above is treated as a style-1 news row.
        return _S1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	// Logs each view type when a new holder is created. This runs only when the RecyclerView
    	// has no recycled holder of that type to reuse, not once per row.
    	LogEx.L("列表数据类型: " +viewType);
    	RecyclerView.ViewHolder viewHolder = null;
    	// Every layout is inflated with attachToRoot false, so the parent's LayoutParams apply
    	// while the RecyclerView keeps control of adding the view.
    	if (viewType == _S1) {
            View style1 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_surround_style1, parent, false);
            viewHolder   = new S1ViewHolder(style1);
        } else if (viewType == _S2) {
            View item2 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_surround_style2, parent, false); 
            viewHolder = new S2ViewHolder(item2);
        } else if (viewType == _S3) {
            View item3 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_surround_style3, parent, false); 
            viewHolder = new S3ViewHolder(item3);
        } else if (viewType == _S4) {
            View s4 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_news_style4, parent, false); 
            viewHolder = new S4ViewHolder(s4);
        } else if (viewType == _S5) {
            View s5 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_news_style5, parent, false); 
            viewHolder = new S5ViewHolder(s5);
        } else if (viewType == _S6) {
            View s6 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_news_style6, parent, false); 
            viewHolder = new S6ViewHolder(s6);
        } else if (viewType == _S7) {
            View s7 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_news_style7, parent, false); 
            viewHolder = new S7ViewHolder(s7);
        } else if (viewType == _S8) {
            View s8 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_news_style8, parent, false); 
            viewHolder = new S8ViewHolder(s8);
        } else if (viewType == _S9) {
            View s9 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_news_style9, parent, false); 
            viewHolder = new S9ViewHolder(s9);
        } else if (viewType == _S10) {
            View s10 = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_news_style10, parent, false); 
            viewHolder = new S10ViewHolder(s10);
        } else if (viewType == _VVIDEO) {
            View vv = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_video_v, parent, false); 
            viewHolder = new VvViewHolder(vv);
        } else if (viewType == _HVIDEO) {
            View hv = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listviewitem_video_h, parent, false); 
            viewHolder = new HvViewHolder(hv);
        } else if(viewType == _PICSLIDER){
        	// The two slider rows are built in code rather than inflated, and the view itself
        	// becomes the holder's item view; their holders cast itemView back to the slider
        	// class.
        	NewsSlider slider = new NewsSlider(context);
        	viewHolder = new PicSliderViewHolder(slider);
        }else if(viewType == _ADSLIDER){
        	// Same pattern as the picture slider: the NewsAdSlider is the whole row, so
        	// AdSliderViewHolder can cast its item view directly.
        	NewsAdSlider  section = new NewsAdSlider(context);
        	viewHolder = new AdSliderViewHolder(section);
        }else if(viewType == _SECTION){
        	// Section rows share one layout that holds the content, image, link and web panels;
        	// setCustomVisible later shows just one of them per bind.
        	View section = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listview_custom_layout, parent, false);
        	viewHolder = new SectionViewHolder(section);
        }else if(viewType == _TOP){
        	// The root of this layout must be an ImageView, because TopViewHolder casts the whole
        	// item view to ImageView.
        	View top = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listview_surrond_top, parent, false);
        	viewHolder = new TopViewHolder(top);
        }else if(viewType == _TABS){
        	View tabs = LayoutInflater.from(parent.getContext())
        			.inflate(R.layout.listview_surrond_tabs, parent, false);
        	viewHolder = new TabsViewHolder(tabs);
        }
        
        // Each value getItemViewType can return has a branch above, so the holder is non-null for
        // every type it produces; an unlisted type would leave it null.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatch goes by holder class, not view type. Each cast of the list element is sound
        // only because getItemViewType chose the holder from that same element's class, so the two
        // methods must stay in step.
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
        }else if(holder instanceof PicSliderViewHolder){
        	bindPicSlider((PicSliderViewHolder)holder, (CmoNewsSlidersData) results.get(position));
        }else if(holder instanceof SectionViewHolder){
        	bindSection(context, (SectionViewHolder)holder, (PQDNewsSection) results.get(position));
        }else if(holder instanceof AdSliderViewHolder){
        	bindAdSlider((AdSliderViewHolder)holder, (PQDNewsAdvertisement) results.get(position));
        }else if(holder instanceof TopViewHolder){
        	// the top item needs no binding
        }else if(holder instanceof TabsViewHolder){
        	// Tab rows carry no data of their own; binding only attaches the click handlers.
        	bindTabs((TabsViewHolder)holder);
        }
    }

    /**
     * Wires the four tab icons and their four captions so that icon n and caption n both open the
     * same detail screen, passing the string "1" to "4". Listeners are replaced on every bind, so
     * a recycled tab row never keeps stale handlers.
     */
    private void bindTabs(TabsViewHolder holder) {
		// The listener captures the adapter's context field, not the parent's context, so the
		// screen opens from whatever context the adapter was built with.
		holder.button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcJump.openSurroundDetialsActivity(context, "1");
			}
		});
		holder.button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcJump.openSurroundDetialsActivity(context, "2");
			}
		});
		holder.button3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcJump.openSurroundDetialsActivity(context, "3");
			}
		});
		holder.button4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcJump.openSurroundDetialsActivity(context, "4");
			}
		});
		// Captions get the same targets as the icons above, making the text under each icon
		// tappable as well.
		holder.t1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcJump.openSurroundDetialsActivity(context, "1");
			}
		});
		holder.t2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcJump.openSurroundDetialsActivity(context, "2");
			}
		});
		holder.t3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcJump.openSurroundDetialsActivity(context, "3");
			}
		});
		holder.t4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AcJump.openSurroundDetialsActivity(context, "4");
			}
		});
	}


	@Override
    public int getItemCount() {
        // The count comes straight from the shared list, so a list changed outside addData needs
        // its own notify call before the RecyclerView sees it.
        return results.size();
    }

    /**
     * Holds the views of the style-1 layout: one thumbnail, title, description, date, author and a
     * badge.
     */
    public class S1ViewHolder extends RecyclerView.ViewHolder {

    	public View s1;
    	public SimpleDraweeViewEx s1LeftIcon;
    	public TextView s1Title;
    	public TextView s1Desc;
    	public TextView dateTime;
    	public TextView userName;
    	public TextView s1Badge;

        public S1ViewHolder(View itemView) {
            super(itemView);
            
            // s1 is the clickable panel; bindS1 attaches the open-news listener to it rather than
            // to the whole item view.
            s1 = itemView.findViewById(R.id.surround_style1);
            s1LeftIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style1_left_icon);
            s1Title = (TextView)itemView.findViewById(R.id.style1_title);
            s1Desc = (TextView)itemView.findViewById(R.id.style1_desc);
            // The ids date_time and user_name also appear in the style-2 and style-3 layouts; each
            // lookup searches only this holder's item view, so the shared names do not clash.
            dateTime = (TextView)itemView.findViewById(R.id.date_time);
            userName = (TextView)itemView.findViewById(R.id.user_name);
            s1Badge = (TextView)itemView.findViewById(R.id.style1_badge);
            
        }
    }
    
    /**
     * Holds the style-2 layout, which shows text only: title, description, date, author and badge,
     * with no thumbnail.
     */
    public class S2ViewHolder extends RecyclerView.ViewHolder {

    	public View s2;
    	public TextView s2Title;
    	public TextView s2Desc;
    	public TextView s2DateTime;
    	public TextView s2UserName;
    	public TextView s2Badge;
    	
        public S2ViewHolder(View itemView) {
            super(itemView);
            
            s2 = itemView.findViewById(R.id.news_style2);
            s2Title = (TextView)itemView.findViewById(R.id.style2_title);
            s2Desc = (TextView)itemView.findViewById(R.id.style2_des);
            s2DateTime = (TextView)itemView.findViewById(R.id.date_time);
            s2UserName = (TextView)itemView.findViewById(R.id.user_name);
            s2Badge = (TextView)itemView.findViewById(R.id.style2_badge);
        }
    }
    
    /**
     * Holds the style-3 layout with three thumbnail slots filled in order from the item's thumbs
     * array.
     */
    public class S3ViewHolder extends RecyclerView.ViewHolder {
    	
    	public View s3;
    	public SimpleDraweeViewEx s3LeftIcon;
    	public SimpleDraweeViewEx s3MiddleIcon;
    	public SimpleDraweeViewEx s3RightIcon;
    	public TextView s3Title;
    	public TextView dateTime;
    	public TextView userName;
    	public TextView s3Badge;
    	
        public S3ViewHolder(View itemView) {
            super(itemView);
            
            s3 = itemView.findViewById(R.id.content_panel);
            s3LeftIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.left_icon);
            s3MiddleIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.middle_icon);
            s3RightIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.right_icon);
            
            s3Title = (TextView)itemView.findViewById(R.id.title);
            dateTime = (TextView)itemView.findViewById(R.id.date_time);
            userName = (TextView)itemView.findViewById(R.id.user_name);
            s3Badge = (TextView)itemView.findViewById(R.id.badge);
        }
    }
    
    /**
     * Holds the style-4 layout: title, update time, comment count and badge, with no images.
     */
    public class S4ViewHolder extends RecyclerView.ViewHolder {
    	
    	public View s4;
    	public TextView s4Title;
    	public TextView s4UptTime;
    	public TextView s4CommentNum;
    	public TextView s4Badge;
    	

        public S4ViewHolder(View itemView) {
            super(itemView);
            
            s4 = itemView.findViewById(R.id.news_style4);
            s4Title = (TextView)itemView.findViewById(R.id.style4_title);
            s4UptTime = (TextView)itemView.findViewById(R.id.style4_upt_time);
            s4CommentNum = (TextView)itemView.findViewById(R.id.style4_comment_num);
            s4Badge = (TextView)itemView.findViewById(R.id.style4_badge);
            
        }
    }
    
    /**
     * Holds the style-5 layout with three thumbnails plus picture-count and comment-count text.
     */
    public class S5ViewHolder extends RecyclerView.ViewHolder {
    	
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

        public S5ViewHolder(View itemView) {
            super(itemView);
            
            s5 = itemView.findViewById(R.id.news_style5);
            s5Title = (TextView)itemView.findViewById(R.id.style5_title);
            s5LeftIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style5_left_icon);
            s5MiddleIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style5_middle_icon);
            s5RightIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style5_right_icon);
            s5UptTime = (TextView)itemView.findViewById(R.id.style5_upt_time);
            s5CommentNum = (TextView)itemView.findViewById(R.id.style5_comment_num);
            s5PicNum = (TextView)itemView.findViewById(R.id.style5_pic_num);
            s5PicCount = (TextView)itemView.findViewById(R.id.style5_pic_count);
            s5Badge = (TextView)itemView.findViewById(R.id.style5_badge);
            
        }
    }
    
    /**
     * Holds the style-6 layout with two thumbnails filled from thumbs[0] and thumbs[1].
     */
    public class S6ViewHolder extends RecyclerView.ViewHolder {
    	
    	public View s6;
    	public TextView s6Title;
    	public SimpleDraweeViewEx s6LeftIcon;
    	public SimpleDraweeViewEx s6RightIcon;
    	public TextView s6UptTime;
    	public TextView s6CommentNum;
    	public TextView s6PicNum;
    	public TextView s6Badge;

        public S6ViewHolder(View itemView) {
            super(itemView);
            
            s6 = itemView.findViewById(R.id.news_style6);
            s6Title = (TextView)itemView.findViewById(R.id.style6_title);
            s6LeftIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style6_left_icon);
            s6RightIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style6_right_icon);
            s6UptTime = (TextView)itemView.findViewById(R.id.style6_upt_time);
            s6CommentNum = (TextView)itemView.findViewById(R.id.style6_comment_num);
            s6PicNum = (TextView)itemView.findViewById(R.id.style6_pic_num);
            s6Badge = (TextView)itemView.findViewById(R.id.style6_badge);
            
        }
    }
    
    /**
     * Holds the style-7 layout; its top icon takes the first thumbnail, and the left and right
     * icons take the second and third.
     */
    public class S7ViewHolder extends RecyclerView.ViewHolder {
    	
    	public View s7;
    	public TextView s7Title;
    	public SimpleDraweeViewEx s7TopIcon;
    	public SimpleDraweeViewEx s7LeftIcon;
    	public SimpleDraweeViewEx s7RightIcon;
    	public TextView s7UptTime;
    	public TextView s7CommentNum;
    	public TextView s7PicNum;
    	public TextView s7Badge;
    	

        public S7ViewHolder(View itemView) {
            super(itemView);
            
            s7 = itemView.findViewById(R.id.news_style7);
            s7Title = (TextView)itemView.findViewById(R.id.style7_title);
            s7TopIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style7_top_icon);
            s7LeftIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style7_left_icon);
            s7RightIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style7_right_icon);
            s7UptTime = (TextView)itemView.findViewById(R.id.style7_upt_time);
            s7CommentNum = (TextView)itemView.findViewById(R.id.style7_comment_num);
            s7PicNum = (TextView)itemView.findViewById(R.id.style7_pic_num);
            s7Badge = (TextView)itemView.findViewById(R.id.style7_badge);
            
        }
    }
    
    /**
     * Holds the style-8 layout; the left icon takes the first thumbnail, and the top and bottom
     * icons take the second and third.
     */
    public class S8ViewHolder extends RecyclerView.ViewHolder {
    	
    	public View s8;
    	public TextView s8Title;
    	public SimpleDraweeViewEx s8LeftIcon;
    	public SimpleDraweeViewEx s8TopIcon;
    	public SimpleDraweeViewEx s8BottomIcon;
    	public TextView s8UptTime;
    	public TextView s8CommentNum;
    	public TextView s8PicCount;
    	public TextView s8Badge;
    	

        public S8ViewHolder(View itemView) {
            super(itemView);
            
            s8 = itemView.findViewById(R.id.news_style8);
            s8Title = (TextView)itemView.findViewById(R.id.style8_title);
            s8LeftIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style8_left_icon);
            s8TopIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style8_top_icon);
            s8BottomIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style8_bottom_icon);
            s8UptTime = (TextView)itemView.findViewById(R.id.style8_upt_time);
            s8CommentNum = (TextView)itemView.findViewById(R.id.style8_comment_num);
            s8PicCount = (TextView)itemView.findViewById(R.id.style8_pic_count);
            s8Badge = (TextView)itemView.findViewById(R.id.style8_badge);
            
        }
    }
    
    /**
     * Holds the style-9 layout with four thumbnail slots filled in array order.
     */
    public class S9ViewHolder extends RecyclerView.ViewHolder {
    	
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

        public S9ViewHolder(View itemView) {
            super(itemView);
            
            s9 = itemView.findViewById(R.id.news_style9);
            s9Title = (TextView)itemView.findViewById(R.id.style9_title);
            s9FirstIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style9_first_icon);
            s9SecondIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style9_second_icon);
            s9ThirdIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style9_third_icon);
            s9ForthIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style9_forth_icon);
            s9UptTime = (TextView)itemView.findViewById(R.id.style9_upt_time);
            s9CommentNum = (TextView)itemView.findViewById(R.id.style9_comment_num);
            s9PicNum = (TextView)itemView.findViewById(R.id.style9_pic_num);
            s9Badge = (TextView)itemView.findViewById(R.id.style9_badge);
            
            
        }
    }
    
    /**
     * Holds the style-10 layout: a single thumbnail with title, update time, comment count and
     * picture count.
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

        public S10ViewHolder(View itemView) {
            super(itemView);
            
            s10 = itemView.findViewById(R.id.news_style10);
            s10Title = (TextView)itemView.findViewById(R.id.style10_title);
            s10Icon = (SimpleDraweeViewEx)itemView.findViewById(R.id.style10_icon);
            s10UptTime = (TextView)itemView.findViewById(R.id.style10_upttime);
            s10CommentIcon = (TextView)itemView.findViewById(R.id.style10_comment_icon);
            s10CommentNum = (TextView)itemView.findViewById(R.id.style10_comment_num);
            s10PicCountIcon = (TextView)itemView.findViewById(R.id.style10_pic_count_icon);
            s10PicCount = (TextView)itemView.findViewById(R.id.style10_pic_count);
            s10Badge = (TextView)itemView.findViewById(R.id.style10_badge);
            
        }
    }
    
    /**
     * Holds the vertical-video layout: a thumbnail with a play icon over it, plus the same text
     * fields as style 10.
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

        public VvViewHolder(View itemView) {
            super(itemView);
            
            vv = itemView.findViewById(R.id.news_v_video);
            vvTitle = (TextView)itemView.findViewById(R.id.vv_title);
            vvIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.vv_icon);
            vvPlayIcon = (ImageView)itemView.findViewById(R.id.vv_play_icon);
            vvUptTime = (TextView)itemView.findViewById(R.id.vv_upttime);
            vvCommentIcon = (TextView)itemView.findViewById(R.id.vv_comment_icon);
            vvCommentNum = (TextView)itemView.findViewById(R.id.vv_comment_num);
            vvPicCountIcon = (TextView)itemView.findViewById(R.id.vv_pic_count_icon);
            vvPicCount = (TextView)itemView.findViewById(R.id.vv_pic_count);
            vvBadge = (TextView)itemView.findViewById(R.id.vv_badge);
        }
    }
    
    /**
     * Holds the horizontal-video layout: a thumbnail with a play icon, title, update time, comment
     * count and badge.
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
    	

        public HvViewHolder(View itemView) {
            super(itemView);
            
            hv = itemView.findViewById(R.id.news_h_video);
            hvIcon = (SimpleDraweeViewEx)itemView.findViewById(R.id.hv_icon);
            hvPlayIcon = (ImageView)itemView.findViewById(R.id.hv_play_icon);
            hvTitle = (TextView)itemView.findViewById(R.id.hv_title);
            hvUptTime = (TextView)itemView.findViewById(R.id.hv_upttime);
            hvCommentIcon = (TextView)itemView.findViewById(R.id.hv_comment_icon);
            hvCommentNum = (TextView)itemView.findViewById(R.id.hv_comment_num);
            hvBadge = (TextView)itemView.findViewById(R.id.hv_badge);
            
        }
    }
    
    /**
     * Holds the programmatically built NewsSlider, which is the entire row.
     */
    public class PicSliderViewHolder extends RecyclerView.ViewHolder {
    	public NewsSlider picSlider;
        public PicSliderViewHolder(View itemView) {
            super(itemView);
            
            // The cast holds because onCreateViewHolder passes a NewsSlider as the item view for
            // _PICSLIDER.
            picSlider = (NewsSlider)itemView;
            
        }
    }
    
    /**
     * Holds every panel a section row can show; bindSection fills just the panel matching the
     * section's type, after setCustomVisible hides the rest.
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
        public SimpleDraweeViewEx customLink1Icon,customLink2Icon,customLink3Icon,customLink4Icon;
        public TextView customLink1Name,customLink2Name,customLink3Name,customLink4Name;
        
        /**
         * Looked up so setCustomVisible can hide it on every bind; nothing here loads a page into
         * it.
         */
        public WebView customWeb;
        
        public SectionViewHolder(View view){
        	super(view);
    	    // All lookups run against the inflated section layout, whose ids must include every
    	    // panel below, even though only one panel is visible at a time.
    	    customView = view.findViewById(R.id.custom_section);
    	    customContent = view.findViewById(R.id.custom_content);
    	    customContentThumb = (SimpleDraweeViewEx)view.findViewById(R.id.custom_content_thumb);
    	    customContentTitle = (TextView)view.findViewById(R.id.custom_content_title);
    	    customContentDes = (TextView)view.findViewById(R.id.custom_content_des);
    	    customContentBadge = (TextView)view.findViewById(R.id.custom_content_badge);
    	    customImage = (SimpleDraweeViewEx)view.findViewById(R.id.custom_image);
    	    customLink = view.findViewById(R.id.custom_link);
    	    customLink1Icon = (SimpleDraweeViewEx)view.findViewById(R.id.custom_link_1_icon);
    	    customLink2Icon = (SimpleDraweeViewEx)view.findViewById(R.id.custom_link_2_icon);
    	    customLink3Icon = (SimpleDraweeViewEx)view.findViewById(R.id.custom_link_3_icon);
    	    customLink4Icon = (SimpleDraweeViewEx)view.findViewById(R.id.custom_link_4_icon);
    	    customLink1Name = (TextView)view.findViewById(R.id.custom_link_1_name);
    	    customLink2Name = (TextView)view.findViewById(R.id.custom_link_2_name);
    	    customLink3Name = (TextView)view.findViewById(R.id.custom_link_3_name);
    	    customLink4Name = (TextView)view.findViewById(R.id.custom_link_4_name);
    	    customWeb = (WebView)view.findViewById(R.id.custom_web);
        }
    }
    
    /**
     * Holds the ad slider that forms the whole row; binding just hands it the advertisement
     * object.
     */
    public class AdSliderViewHolder extends RecyclerView.ViewHolder {
    	NewsAdSlider newsAdSlider;
        public AdSliderViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder passes a NewsAdSlider as the item view for
            // _ADSLIDER.
            newsAdSlider = (NewsAdSlider)itemView;
            
        }
    }
    
    /**
     * The top row is a single image whose content comes from its layout; onBindViewHolder does
     * nothing for it.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder{
    	ImageView thumb;
    	public TopViewHolder(View view){
    		super(view);
    		thumb = (ImageView)view;
    	}
    }
    
     /**
      * Holds the four tab icons and the four captions under them; index n of each set opens tab n.
      */
     public class TabsViewHolder extends RecyclerView.ViewHolder{
    	 
    	ImageView button1;
    	ImageView button2;
    	ImageView button3;
    	ImageView button4;
    	TextView t1;
    	TextView t2;
    	TextView t3;
    	TextView t4;
    	public TabsViewHolder(View view){
    		super(view);
    		button1 = (ImageView)view.findViewById(R.id.button1);
    		button2 = (ImageView)view.findViewById(R.id.button2);
    		button3 = (ImageView)view.findViewById(R.id.button3);
    		button4 = (ImageView)view.findViewById(R.id.button4);
    		
    		// The captions use long ids from the tab layout; t1 to t4 must match button1 to
    		// button4 in order, because bindTabs gives each pair the same target.
    		t1 = (TextView)view.findViewById(R.id.listview_surround_layout_four_button_One_TextView);
    		t2 = (TextView)view.findViewById(R.id.listview_surround_layout_four_button_Two_TextView);
    		t3 = (TextView)view.findViewById(R.id.listview_surround_layout_four_button_Three_TextView);
    		t4 = (TextView)view.findViewById(R.id.listview_surround_layout_four_button_Four_TextView);
    		
    	}
     }
    
    
    
	/**
	 * The whole advertisement object goes to the slider, which builds its own pages from it.
	 */
	private void bindAdSlider(AdSliderViewHolder holder, PQDNewsAdvertisement o){
    	holder.newsAdSlider.setData(o);
    }
    
    /**
     * Renders one of three section kinds chosen by getType(): "content" shows a thumbnail card,
     * "link" shows up to four icon links and "image" shows one tappable banner. Each branch first
     * calls setCustomVisible so a recycled row never keeps the previous section's panel.
     */
    private void bindSection(final Context context, SectionViewHolder holder, final PQDNewsSection o) {
    	// The literal comes first in equals, so a section with a null type is not caught by this
    	// test.
    	if("content".equals(o.getType())){
    		setCustomVisible("content", holder);
    		holder.customContentThumb.setUrl(o.getData().getThumb());
    		holder.customContentDes.setText(o.getData().getDescription());
    		holder.customContentTitle.setText(o.getData().getTitle());
    		try{
				// GradientDrawable.setCornerRadius takes pixels, so this is 5 px on every screen
				// density, not 5 dp.
				final int roundRadius = 5; // 矩形四个边角的弧度
				if(o.getData().getBadge()!=null){
					holder.customContentBadge.setVisibility(View.VISIBLE);
					// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
					// IllegalArgumentException otherwise; the surrounding catch turns that into a
					// hidden badge instead of a failed bind.
					int fillColor = Color.parseColor(o.getData().getBadge().getBadge_color()); // 背景
					GradientDrawable gd = new GradientDrawable();
					gd.setColor(fillColor);
					gd.setCornerRadius(roundRadius);
					// A fresh drawable per bind keeps the badge color from being shared between
					// recycled rows.
					holder.customContentBadge.setBackgroundDrawable(gd);
					holder.customContentBadge.setText(o.getData().getBadge().getBadge_name());
				}else{
					holder.customContentBadge.setVisibility(View.GONE);
				}
				
			}catch(Exception e){
				// Any failure while building the badge, including a null color string, lands here
				// and the badge is hidden so the rest of the card still shows.
				e.printStackTrace();
				holder.customContentBadge.setVisibility(View.GONE);
			}
    		
    		// The listener captures this bind's section object, so a tap opens the section bound
    		// most recently to this row, even after recycling.
    		holder.customContent.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showSectionContent(context, o.getData());
				}
			});
    		
    	}else if(o.getType().equals("link")){
    		// The number of visible slots equals the list size capped at four, and setCustomLinkUi
    		// reads entries 0 to n-1 from the list.
    		setCustomVisible("link", holder);
    		// A list longer than four shows its first four links, and an empty list hides every
    		// link slot.
    		switch (o.getData().getList().size()) {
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
				// Sizes 0 and 5 or more reach this default. For example, a list of 7 gives
				// Math.min(7, 4) = 4, and an empty list gives 0.
				setCustomLinkUi(Math.min(o.getData().getList().size(), 4), holder, context, o);
				break;
			}
    		
    	}else if(o.getType().equals("image")){
    		setCustomVisible("image", holder);
    		// Without image data the view keeps whatever URL it last showed, since nothing clears
    		// it here.
    		if(o.getData() != null && o.getData().getImage()!=null){
    			holder.customImage.setUrl(o.getData().getImage());
    		}
    		// The click handler is attached even when there is no image, but the null check inside
    		// means a tap on a section without data does nothing.
    		holder.customImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Checked at click time, so it reflects the section object's state when tapped
					// rather than when bound.
					if(o.getData() != null)
						showSectionImage(context, o.getData());
				}
			});
    	}
    	
    	
	}
    
	/**
	 * Only the slider list inside the data object is passed on, and the slider builds its pages
	 * from it.
	 */
	private void bindPicSlider(PicSliderViewHolder holder, CmoNewsSlidersData o) {
		holder.picSlider.setData(o.getSliders());
	}
    
    
    /**
     * Fills the horizontal-video row from a news item and makes the whole panel open it. The badge
     * block sets a colored rounded background from the item's badge color, the same way as the
     * style-4 to style-10 binders.
     */
    private void bindHvideo(final Context context, HvViewHolder holder, final PQDNewsInfo o) {
    	
    	// setUrl here gets only the URL, unlike style 1, which also passes a size.
    	holder.hvIcon.setUrl(o.getThumb());
    	holder.hvTitle.setText(o.getTitle());
    	holder.hvCommentNum.setText(o.getComment_count());
    	holder.hvUptTime.setText(o.getPublished());
      	// This badge color is parsed without the try/catch that bindSection uses, so
      	// Color.parseColor is applied to the raw badge string as given.
      	if(o.getBadge()!=null){
    		holder.hvBadge.setVisibility(View.VISIBLE);
    		GradientDrawable gd = new GradientDrawable();
    		gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
    		gd.setCornerRadius(5f);
    		holder.hvBadge.setBackgroundDrawable(gd);
    		holder.hvBadge.setText(o.getBadge().getBadge_name());
    	}else{
    		holder.hvBadge.setVisibility(View.GONE);
    	}
    	holder.hvBadge.setVisibility(View.GONE);
    	
    	// The third argument to NewsLogic.openNewsByType is an empty string in every news binder
    	// in this adapter.
    	holder.hv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
	}

	/**
	 * Fills the vertical-video row with the same fields and badge handling as the horizontal one;
	 * only the holder type and layout differ.
	 */
	private void bindVvideo(final Context context, VvViewHolder holder, final PQDNewsInfo o) {
		
		holder.vvIcon.setUrl(o.getThumb());
		holder.vvTitle.setText(o.getTitle());
		holder.vvCommentNum.setText(o.getComment_count());
		holder.vvUptTime.setText(o.getPublished());
		if(o.getBadge()!=null){
			holder.vvBadge.setVisibility(View.VISIBLE);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
			gd.setCornerRadius(5f);
			holder.vvBadge.setBackgroundDrawable(gd);
			holder.vvBadge.setText(o.getBadge().getBadge_name());
		}else{
			holder.vvBadge.setVisibility(View.GONE);
		}
		holder.vvBadge.setVisibility(View.GONE);
		
		 holder.vv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					NewsLogic.openNewsByType(context, o, "");
				}
			});
	}

	/**
	 * Fills the style-10 row: one thumbnail, title, comment count, time and the picture count.
	 */
	private void bindS10(final Context context, S10ViewHolder holder, final PQDNewsInfo o) {
		
		holder.s10Icon.setUrl(o.getThumb());
		holder.s10Title.setText(o.getTitle());
		holder.s10CommentNum.setText(o.getComment_count());
		holder.s10UptTime.setText(o.getPublished());
		// Concatenating with an empty string makes the count a String, so setText shows it as
		// text; if the getter returns an int, passing it bare would make setText treat it as a
		// string resource id.
		holder.s10PicCount.setText(""+o.getThumbs_num());
		if(o.getBadge()!=null){
			holder.s10Badge.setVisibility(View.VISIBLE);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
			gd.setCornerRadius(5f);
			holder.s10Badge.setBackgroundDrawable(gd);
			holder.s10Badge.setText(o.getBadge().getBadge_name());
		}else{
			holder.s10Badge.setVisibility(View.GONE);
		}
		holder.s10Badge.setVisibility(View.GONE);
		
		holder.s10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
	}

	/**
	 * Fills the style-9 row, giving its four icon slots the first four thumbnail URLs in order.
	 */
	private void bindS9(final Context context, S9ViewHolder holder, final PQDNewsInfo o) {
		// Each slot is filled only if the array reaches that index. For example, three URLs fill
		// the first, second and third icons and leave the fourth untouched; this reads getThumbs()
		// without a null check.
		if(o.getThumbs().length>0)
			holder.s9FirstIcon.setUrl(o.getThumbs()[0]);
		
		if(o.getThumbs().length>1)
			holder.s9SecondIcon.setUrl(o.getThumbs()[1]);
		
		if(o.getThumbs().length>2)
			holder.s9ThirdIcon.setUrl(o.getThumbs()[2]);
		
		if(o.getThumbs().length>3)
			holder.s9ForthIcon.setUrl(o.getThumbs()[3]);
		
		holder.s9Title.setText(o.getTitle());
		holder.s9CommentNum.setText(o.getComment_count());
		holder.s9UptTime.setText(o.getPublished());
		// The picture count comes from getThumbs_num(), which can differ from the length of the
		// thumbs array used for the icons.
		holder.s9PicNum.setText(""+o.getThumbs_num());
		if(o.getBadge()!=null){
			holder.s9Badge.setVisibility(View.VISIBLE);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
			gd.setCornerRadius(5f);
			holder.s9Badge.setBackgroundDrawable(gd);
			holder.s9Badge.setText(o.getBadge().getBadge_name());
		}else{
			holder.s9Badge.setVisibility(View.GONE);
		}
		holder.s9Badge.setVisibility(View.GONE);
		
		holder.s9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
	}

	/**
	 * Fills the style-8 row; the slot order is left, top, bottom for thumbnails 0, 1 and 2.
	 */
	private void bindS8(final Context context, S8ViewHolder holder, final PQDNewsInfo o) {
		if(o.getThumbs().length>0)
			holder.s8LeftIcon.setUrl(o.getThumbs()[0]);
		
		if(o.getThumbs().length>1)
			holder.s8TopIcon.setUrl(o.getThumbs()[1]);
		
		if(o.getThumbs().length>2)
			holder.s8BottomIcon.setUrl(o.getThumbs()[2]);
		
		holder.s8Title.setText(o.getTitle());
		holder.s8CommentNum.setText(o.getComment_count());
		holder.s8UptTime.setText(o.getPublished());
		// Style 8 writes the picture count into s8PicCount, the only count field its holder has
		// besides comments.
		holder.s8PicCount.setText(""+o.getThumbs_num());
		if(o.getBadge()!=null){
			holder.s8Badge.setVisibility(View.VISIBLE);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
			gd.setCornerRadius(5f);
			holder.s8Badge.setBackgroundDrawable(gd);
			holder.s8Badge.setText(o.getBadge().getBadge_name());
		}else{
			holder.s8Badge.setVisibility(View.GONE);
		}
		holder.s8Badge.setVisibility(View.GONE);
		
		holder.s8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
	}

	/**
	 * Fills the style-7 row; the first thumbnail goes to the wide top icon and the next two to the
	 * left and right icons below it.
	 */
	private void bindS7(final Context context, S7ViewHolder holder, final PQDNewsInfo o) {
		if(o.getThumbs().length>0)
			holder.s7TopIcon.setUrl(o.getThumbs()[0]);
		
		if(o.getThumbs().length>1)
			holder.s7LeftIcon.setUrl(o.getThumbs()[1]);
		
		if(o.getThumbs().length>2)
			holder.s7RightIcon.setUrl(o.getThumbs()[2]);
		
		holder.s7Title.setText(o.getTitle());
		holder.s7CommentNum.setText(o.getComment_count());
		holder.s7UptTime.setText(o.getPublished());
		holder.s7PicNum.setText(""+o.getThumbs_num());
		if(o.getBadge()!=null){
			holder.s7Badge.setVisibility(View.VISIBLE);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
			gd.setCornerRadius(5f);
			holder.s7Badge.setBackgroundDrawable(gd);
			holder.s7Badge.setText(o.getBadge().getBadge_name());
		}else{
			holder.s7Badge.setVisibility(View.GONE);
		}
		holder.s7Badge.setVisibility(View.GONE);
		
		holder.s7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
	}

	/**
	 * Fills the style-6 row with up to two thumbnails, then title, comment count, time and picture
	 * count.
	 */
	private void bindS6(final Context context, S6ViewHolder holder, final PQDNewsInfo o) {
		if(o.getThumbs().length>0)
			holder.s6LeftIcon.setUrl(o.getThumbs()[0]);
		
		if(o.getThumbs().length>1)
			holder.s6RightIcon.setUrl(o.getThumbs()[1]);
		holder.s6Title.setText(o.getTitle());
		holder.s6CommentNum.setText(o.getComment_count());
		holder.s6UptTime.setText(o.getPublished());
		holder.s6PicNum.setText(""+o.getThumbs_num());
		if(o.getBadge()!=null){
			holder.s6Badge.setVisibility(View.VISIBLE);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
			gd.setCornerRadius(5f);
			holder.s6Badge.setBackgroundDrawable(gd);
			holder.s6Badge.setText(o.getBadge().getBadge_name());
		}else{
			holder.s6Badge.setVisibility(View.GONE);
		}
		holder.s6Badge.setVisibility(View.GONE);
		
		holder.s6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
	}

	/**
	 * Fills the style-5 row with up to three thumbnails in left, middle, right order.
	 */
	private void bindS5(final Context context, S5ViewHolder holder, final PQDNewsInfo o) {
		if(o.getThumbs().length>0)
			holder.s5LeftIcon.setUrl(o.getThumbs()[0]);
		if(o.getThumbs().length>1)
			holder.s5MiddleIcon.setUrl(o.getThumbs()[1]);
		if(o.getThumbs().length>2)
			holder.s5RightIcon.setUrl(o.getThumbs()[2]);
		holder.s5Title.setText(o.getTitle());
		holder.s5CommentNum.setText(o.getComment_count());
		holder.s5UptTime.setText(o.getPublished());
		// The count is written to s5PicCount; the holder's s5PicNum view is not touched by this
		// method.
		holder.s5PicCount.setText(""+o.getThumbs_num());
		if(o.getBadge()!=null){
			holder.s5Badge.setVisibility(View.VISIBLE);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
			gd.setCornerRadius(5f);
			holder.s5Badge.setBackgroundDrawable(gd);
			holder.s5Badge.setText(o.getBadge().getBadge_name());
		}else{
			holder.s5Badge.setVisibility(View.GONE);
		}
		holder.s5Badge.setVisibility(View.GONE);
		
		holder.s5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
	}

	/**
	 * Fills the text-only style-4 row: title, comment count, time and badge, with no image
	 * lookups.
	 */
	private void bindS4(final Context context, S4ViewHolder holder, final PQDNewsInfo o) {
		holder.s4Title.setText(o.getTitle());
		holder.s4CommentNum.setText(o.getComment_count());
		holder.s4UptTime.setText(o.getPublished());
		if(o.getBadge()!=null){
			holder.s4Badge.setVisibility(View.VISIBLE);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor(o.getBadge().getBadge_color()));
			gd.setCornerRadius(5f);
			holder.s4Badge.setBackgroundDrawable(gd);
			holder.s4Badge.setText(o.getBadge().getBadge_name());
		}else{
			holder.s4Badge.setVisibility(View.GONE);
		}
		holder.s4Badge.setVisibility(View.GONE);
		
		holder.s4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
	}

	/**
	 * Fills the style-3 row with up to three thumbnails, title, date and author, and picks the
	 * badge background from the category id.
	 */
	private void bindS3(final Context context, S3ViewHolder holder, final PQDNewsInfo o) {
		LogEx.L("binds3: "+o.getTitle());
		// Serializes the whole item with Gson on every bind, so the cost grows with item size and
		// scroll speed.
		LogEx.L(new Gson().toJson(o));
		
		// Unlike styles 5 to 9, this binder checks for a null thumbs array before indexing into
		// it.
		if(o.getThumbs() != null && o.getThumbs().length>0){
			holder.s3LeftIcon.setUrl(o.getThumbs()[0]);
			if(o.getThumbs().length>1)
				holder.s3MiddleIcon.setUrl(o.getThumbs()[1]);
			if(o.getThumbs().length>2)
				holder.s3RightIcon.setUrl(o.getThumbs()[2]);
		}
		holder.s3Title.setText(o.getTitle());
		// Logs the comment count without showing it; the style-3 holder has no comment-count view.
		LogEx.L("s3 comment num: "+o.getComment_count());
		holder.dateTime.setText(o.getPublished());
		holder.userName.setText(o.getAuthor());
		// Categories "1" to "4" each select their own tag image. Any other id, or a null one,
		// leaves the background from the row's previous bind.
		if("1".equals(o.getCatid())){
			holder.s3Badge.setBackgroundResource(R.mipmap.surround_tag_1);
		}else if("2".equals(o.getCatid())){
			holder.s3Badge.setBackgroundResource(R.mipmap.surround_tag_2);
		}else if("3".equals(o.getCatid())){
			holder.s3Badge.setBackgroundResource(R.mipmap.surround_tag_3);
		}else if("4".equals(o.getCatid())){
			holder.s3Badge.setBackgroundResource(R.mipmap.surround_tag_4);
		}
		
		holder.s3Badge.setVisibility(View.GONE);
		
		holder.s3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
		
	}

	/**
	 * Fills the text-only style-2 row: title, date, author and description, plus the category tag
	 * background.
	 */
	private void bindS2(final Context context, S2ViewHolder holder, final PQDNewsInfo o) {
		LogEx.L("binds2: "+o.getTitle());
		LogEx.L(new Gson().toJson(o));
		holder.s2Title.setText(o.getTitle());
		holder.s2DateTime.setText(o.getPublished());
		holder.s2UserName.setText(o.getAuthor());
		holder.s2Desc.setText(o.getDescription());
		
		// Same category-to-tag mapping as styles 1 and 3; the literal comes first in each equals,
		// so a null category id does not throw here.
		if("1".equals(o.getCatid())){
			holder.s2Badge.setBackgroundResource(R.mipmap.surround_tag_1);
		}else if("2".equals(o.getCatid())){
			holder.s2Badge.setBackgroundResource(R.mipmap.surround_tag_2);
		}else if("3".equals(o.getCatid())){
			holder.s2Badge.setBackgroundResource(R.mipmap.surround_tag_3);
		}else if("4".equals(o.getCatid())){
			holder.s2Badge.setBackgroundResource(R.mipmap.surround_tag_4);
		}
		
		holder.s2Badge.setVisibility(View.GONE);
		
		holder.s2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
		
	}

	/**
	 * Fills the style-1 row: one sized thumbnail, title, date, author and description, with the
	 * category tag and a click that opens the item.
	 */
	private void bindS1(final Context context, final S1ViewHolder holder, final PQDNewsInfo o) {
		// A null element stops binding here, so the holder keeps whatever it showed for its
		// previous row.
		if(o == null)return;
		LogEx.L("binds1: "+o.getTitle());
		LogEx.L(new Gson().toJson(o));
		
		// This is the only binder that passes size arguments to setUrl: 90 and 60, each run
		// through CommonUtils.dip2px with this context.
		holder.s1LeftIcon.setUrl(o.getThumb(),CommonUtils.dip2px(context, 90),CommonUtils.dip2px(context, 60));
		holder.s1Title.setText(o.getTitle());
		holder.dateTime.setText(o.getPublished());
		holder.userName.setText(o.getAuthor());
		holder.s1Desc.setText(o.getDescription());
		
		// Category ids are compared as strings, so "01" or " 1" match none of the four cases.
		if("1".equals(o.getCatid())){
			holder.s1Badge.setBackgroundResource(R.mipmap.surround_tag_1);
		}else if("2".equals(o.getCatid())){
			holder.s1Badge.setBackgroundResource(R.mipmap.surround_tag_2);
		}else if("3".equals(o.getCatid())){
			holder.s1Badge.setBackgroundResource(R.mipmap.surround_tag_3);
		}else if("4".equals(o.getCatid())){
			holder.s1Badge.setBackgroundResource(R.mipmap.surround_tag_4);
		}
		
		holder.s1Badge.setVisibility(View.GONE);
		
		holder.s1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsLogic.openNewsByType(context, o, "");
			}
		});
		
		
	}
	/**
	 * Opens the in-app web screen at the section's URL, titled with the section title. The four
	 * trailing fields repeat the title, description, thumbnail and URL as share data, so a share
	 * from that screen describes the page itself.
	 */
	private void showSectionImage(Context ctx, PQDNewsSersionData data){
    	 AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getTitle(), true,
	    		 data.getTitle(), data.getDescription(), data.getThumb(), 
	    		 data.getUrl(), "");
    }
    
    /**
     * Shows the first i link slots of a section and hides the rest; i must not exceed the list
     * size or four. bindSection guarantees this by passing the size capped at four.
     */
    private void setCustomLinkUi(int i,final SectionViewHolder holder,final Context context,final PQDNewsSection o){
    	// All eight slot views are hidden first, so a recycled row that showed four links shows
    	// just two when rebound to a two-link section.
    	holder.customLink1Icon.setVisibility(View.GONE);
		holder.customLink1Name.setVisibility(View.GONE);
		holder.customLink2Icon.setVisibility(View.GONE);
		holder.customLink2Name.setVisibility(View.GONE);
		holder.customLink3Icon.setVisibility(View.GONE);
		holder.customLink3Name.setVisibility(View.GONE);
		holder.customLink4Icon.setVisibility(View.GONE);
		holder.customLink4Name.setVisibility(View.GONE);
		// The checks are cumulative rather than exclusive. For example, with i = 3 the first three
		// blocks run and slots 1 to 3 become visible, while slot 4 stays hidden from the reset
		// above.
		if(i>=1){
			holder.customLink1Icon.setVisibility(View.VISIBLE);
			holder.customLink1Name.setVisibility(View.VISIBLE);
			holder.customLink1Icon.setUrl(o.getData().getList().get(0).getIcon());
			holder.customLink1Name.setText(o.getData().getList().get(0).getName());
			// Only the icon gets a click listener; tapping the name text under it does nothing.
			holder.customLink1Icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The entry is looked up again when tapped, so the link follows the section's
					// list as it stands at click time.
					showSectionLink(context, o.getData().getList().get(0));
				}
			});
		}
		if(i>=2){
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
		if(i>=3){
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
		if(i>=4){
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
     * Opens the in-app web screen at the link's URL, titled with its name. Unlike the content and
     * image cases, the share fields come from the link's own share_* properties rather than
     * repeating the page data.
     */
    private void showSectionLink(Context ctx, PQDNewSectionIcon data){
    	AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getName(), true,
    			data.getShare_title(), data.getShare_description(), data.getShare_image(), data.getShare_url(), "");
    	
    }
    
    /**
     * Passes the same arguments as showSectionImage; content and image sections open their target
     * identically, with the page data reused as share data.
     */
    private void showSectionContent(Context ctx, PQDNewsSersionData data){
    	AcJump.openPQDProgressBarWebActivity(ctx, data.getUrl(), data.getTitle(), true,
    			data.getTitle(), data.getDescription(), data.getThumb(), data.getUrl(), "");
    }
    
    
    /**
     * Makes exactly one section panel visible, matching "content", "link" or "image"; any other
     * string leaves all four hidden.
     */
    private void setCustomVisible(String type, SectionViewHolder holder){
    	// Everything is hidden first because holders are recycled; without this, a row that last
    	// showed an image could show both image and links.
    	holder.customImage.setVisibility(View.GONE);
    	holder.customLink.setVisibility(View.GONE);
    	// The web panel is always hidden here, and none of the type strings above make it visible
    	// again.
    	holder.customWeb.setVisibility(View.GONE);
    	holder.customContent.setVisibility(View.GONE);
    	if("content".equals(type)){
    		holder.customContent.setVisibility(View.VISIBLE);
    	}else if("link".equals(type)){
    		holder.customLink.setVisibility(View.VISIBLE);
    	}else if("image".equals(type)){
    		holder.customImage.setVisibility(View.VISIBLE);
    	}
    }
}
