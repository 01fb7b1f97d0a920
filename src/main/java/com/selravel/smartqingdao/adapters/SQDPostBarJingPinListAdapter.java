/*
 * Adapter that turns the posts held in a GetPostBarResultModel into list rows for an Android
 * ListView. getView inflates a row, or reuses a recycled one through the ViewHolder kept in its
 * tag, and then binds the row's fields. Those are the author's nickname, time and avatar, the
 * praise and reply counts, the like state, tag chips, title, content and up to nine pictures in
 * three rows of three. While binding, it stores the post's full picture URL list in
 * homePageImageUrlMap under the row position. Each picture's click listener later copies that list
 * into the application's shared image list and opens SQDPicDetailActivity at the tapped index. The
 * praise and comment controls are wired through SQDViewSetOnClickReflection using the post id.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDPicDetailActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.models.PostBarListItemModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SQDPostBarJingPinListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	GetPostBarResultModel data;
	SQDApplication app;
	/**
	 * Shared by all getView calls and reassigned at the start of each one, so it only refers to
	 * the row currently being bound. The click listeners capture position instead of this field.
	 */
	ViewHolder holder = null;
	/**
	 * Maps a list position to the picture URLs of the post last bound there. An entry is written
	 * only when that post's picurlist is non-null, and entries are overwritten on rebinding, never
	 * removed.
	 */
	public Map<Integer, ArrayList<String>> homePageImageUrlMap = new HashMap<Integer, ArrayList<String>>();

	/**
	 * Both arguments must be non-null because getCount and getView dereference data directly. The
	 * cast on the application context requires the app's Application class to be SQDApplication,
	 * otherwise construction throws ClassCastException.
	 */
	public SQDPostBarJingPinListAdapter(Context context,
			GetPostBarResultModel data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
		this.app = (SQDApplication) context.getApplicationContext();
	}

	/**
	 * Reads the size from the model's list on every call, so changes to that list show once the
	 * adapter is notified.
	 */
	public int getCount() {
		return data.getData().size();
	}

	public Object getItem(int position) {
		return data.getData().get(position);
	}

	/**
	 * Row ids are just positions, so an id does not stay with a post if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every value is written on every call, including visibility and cleared images, because a
	 * recycled convertView still shows whatever post it displayed before.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the row root's layout_* attributes from XML are
			// not applied; the ListView supplies default layout params.
			convertView = inflater.inflate(
					R.layout.listview_post_bar_homepage_layout, null);
			holder.listview_post_bar_homepage_layout_name_TextView = (TextView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_name_TextView);
			holder.listview_post_bar_homepage_layout_time_TextView = (TextView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_time_TextView);
			holder.listview_post_bar_homepage_layout_head_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_head_ImageView);
			holder.listview_post_bar_homepage_layout_Praise_Button = (Button) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_Praise_Button);
			holder.listview_post_bar_homepage_layout_comment_imageView = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_comment_imageView);
			holder.listview_post_bar_homepage_layout_item_title = (TextView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_title);
			holder.listview_post_bar_homepage_layout_item_desc_title = (TextView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_desc_title);
			holder.listview_post_bar_homepage_layout_item_left_img = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_left_img);
			holder.listview_post_bar_homepage_layout_item_middle_img = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_middle_img);
			holder.listview_post_bar_homepage_layout_item_right_img = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_right_img);
			holder.listview_post_bar_homepage_layout_img_LinearLayout = (LinearLayout) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout);
			holder.listview_post_bar_homepage_layout_Praise_Count = (TextView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_Praise_Count);
			holder.listview_post_bar_homepage_layout_comment_Count = (TextView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_comment_Count);
			holder.listview_post_bar_homepage_layout_item_zhiding = (TextView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_zhiding);
			holder.listview_post_bar_homepage_layout_comment_layout = (RelativeLayout) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_comment_layout);
			holder.listview_post_bar_homepage_layout_Praise_layout = (RelativeLayout) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_Praise_layout);
			holder.tag_list = (LinearLayout)convertView.findViewById(R.id.tag_list);
			
			holder.listview_post_bar_homepage_layout_item_left_img_row_2 = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_left_img_row_2);
			holder.listview_post_bar_homepage_layout_item_middle_img_row_2 = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_middle_img_row_2);
			holder.listview_post_bar_homepage_layout_item_right_img_row_2 = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_right_img_row_2);
			holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2 = (LinearLayout) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout_row_2);
			
			holder.listview_post_bar_homepage_layout_item_left_img_row_3 = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_left_img_row_3);
			holder.listview_post_bar_homepage_layout_item_middle_img_row_3 = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_middle_img_row_3);
			holder.listview_post_bar_homepage_layout_item_right_img_row_3 = (ImageView) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_item_right_img_row_3);
			holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3 = (LinearLayout) convertView
					.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout_row_3);
			
			// Storing the holder on the row lets the else branch recover all lookups without
			// calling findViewById again when the view is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PostBarListItemModel item = data.getData().get(
				position);
		holder.listview_post_bar_homepage_layout_name_TextView.setText(item
				.getNickname());
		// createtime is passed as-is to CommonUtils.timestampToStr, which produces the displayed
		// time string.
		holder.listview_post_bar_homepage_layout_time_TextView
				.setText(CommonUtils.timestampToStr(item.getCreatetime()));
		SQDConstant.finalBitmap.display(
				holder.listview_post_bar_homepage_layout_head_ImageView,
				item.getPhoto());

		holder.listview_post_bar_homepage_layout_Praise_Count.setText(item
				.getLikenumber());
		holder.listview_post_bar_homepage_layout_comment_Count.setText(item
				.getReplynumber());
		// Comparing with the literal first keeps a null islike from throwing. Only the exact value
		// "0" selects tieba_click_dz; null or any other value selects zan_red.
		if ("0".equals(item.getIslike())){
			holder.listview_post_bar_homepage_layout_Praise_Button.setBackgroundResource(R.drawable.tieba_click_dz);
		}else {
			holder.listview_post_bar_homepage_layout_Praise_Button.setBackgroundResource(R.drawable.zan_red);
		}

		// Runs only for a non-null, non-empty tag string. The old chips are removed first because
		// a recycled row would otherwise keep the previous post's tags and append new ones after
		// them.
		if(!(item.getTagtype() == null) && !"".equals(item.getTagtype())){
			
			holder.tag_list.removeAllViews();
			holder.tag_list.setVisibility(View.VISIBLE);
			// The pipe is escaped because split takes a regex, where a bare | would match the
			// empty string. For example "A|B" gives two chips, "A||B" gives three with an empty
			// middle one, and a trailing "|" adds nothing since split drops trailing empty
			// strings.
			String[] tags = item.getTagtype().split("\\|");
			for(int i=0;i<tags.length;i++){
				// A fresh chip is inflated for each tag, so no TextView is shared between tags or
				// rows.
				TextView tagview = (TextView) LayoutInflater
						.from(context).inflate(R.layout.customview_postbar_tag_layout, null)
						.findViewById(R.id.tag_view);
				LinearLayout.LayoutParams t_params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
				// The chip size is fixed at 17dp high by 32dp wide, overriding the WRAP_CONTENT
				// passed above, so longer tag text is confined to that box.
				t_params.height = CommonUtils.dip2px(context,17);
				t_params.width = CommonUtils.dip2px(context,32);
				// Only chips after the first get a 3dp left margin, so the first chip lines up
				// with the list's edge and the others are spaced by 3dp.
				if(i>0){
					t_params.setMargins(CommonUtils.dip2px(context,3), 0, 0, 0);
				}
				
				tagview.setLayoutParams(t_params);
				if(tagview != null){
					tagview.setText(tags[i]);
					// A tag containing the first marker text gets bg_postbar_zhiding. Otherwise,
					// one containing the second marker gets bg_posttag_jingpin. A tag containing
					// both gets only the first background, and any other tag keeps the layout's
					// own background.
					if(tags[i].contains("置顶")){
						tagview.setBackgroundResource(R.drawable.bg_postbar_zhiding);
					}else if(tags[i].contains("精品")){
						tagview.setBackgroundResource(R.drawable.bg_posttag_jingpin);
					}
					holder.tag_list.addView(tagview);
				}
			}
		}else{
			// Hiding the container is enough here; any old chips inside stay attached but
			// invisible until the next non-empty tag string clears them.
			holder.tag_list.setVisibility(View.GONE);
		}
		holder.listview_post_bar_homepage_layout_item_title.setText(item.getTitle());
		holder.listview_post_bar_homepage_layout_item_desc_title.setText(item.getContent());
		// Picture index i goes to row i / 3 and column i % 3, so rows show indexes 0–2, 3–5 and
		// 6–8. For example, 5 URLs show row 1 fully, row 2 with left and middle filled and right
		// INVISIBLE, and hide row 3. URLs past index 8 are not displayed but are still stored in
		// the map below.
		if(item.getPicurlist()!=null){
			if (item.getPicurlist().length > 0) {
				
				// The row's images are blanked before the loader is asked for the new ones, so a
				// recycled row does not show the previous post's pictures while they load.
				holder.listview_post_bar_homepage_layout_item_left_img.setImageBitmap(null);
				holder.listview_post_bar_homepage_layout_item_middle_img.setImageBitmap(null);
				holder.listview_post_bar_homepage_layout_item_right_img.setImageBitmap(null);

				
				holder.listview_post_bar_homepage_layout_img_LinearLayout
						.setVisibility(View.VISIBLE);
				SQDConstant.finalBitmap.display(
						holder.listview_post_bar_homepage_layout_item_left_img,
						item.getPicurlist()[0]);
				if (item.getPicurlist().length > 1) {
					holder.listview_post_bar_homepage_layout_item_middle_img
							.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(
							holder.listview_post_bar_homepage_layout_item_middle_img,
							item.getPicurlist()[1]);
				} else {
					// INVISIBLE rather than GONE keeps the empty slot's width, so the pictures
					// that are present stay the same size and position as in a full row.
					holder.listview_post_bar_homepage_layout_item_middle_img
							.setVisibility(View.INVISIBLE);
				}
				if (item.getPicurlist().length > 2) {
					holder.listview_post_bar_homepage_layout_item_right_img
							.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(
							holder.listview_post_bar_homepage_layout_item_right_img,
							item.getPicurlist()[2]);
				} else {
					holder.listview_post_bar_homepage_layout_item_right_img
							.setVisibility(View.INVISIBLE);
				}
			} else {
				// With an empty array, row 1 is hidden here, and the length checks for rows 2 and
				// 3 are also false, so every picture row ends up GONE.
				holder.listview_post_bar_homepage_layout_img_LinearLayout
						.setVisibility(View.GONE);
			}
			
			// Row 2 appears only once there are at least 4 URLs, since index 3 is its first slot.
			if (item.getPicurlist().length>3) {
				holder.listview_post_bar_homepage_layout_item_left_img_row_2.setImageBitmap(null);
				holder.listview_post_bar_homepage_layout_item_middle_img_row_2.setImageBitmap(null);
				holder.listview_post_bar_homepage_layout_item_right_img_row_2.setImageBitmap(null);
				
				
				holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2
				.setVisibility(View.VISIBLE);
				SQDConstant.finalBitmap.display(
						holder.listview_post_bar_homepage_layout_item_left_img_row_2,
						item.getPicurlist()[3]);
				
				if (item.getPicurlist().length>4) {
					holder.listview_post_bar_homepage_layout_item_middle_img_row_2
					.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(
							holder.listview_post_bar_homepage_layout_item_middle_img_row_2,
							item.getPicurlist()[4]);
				} else {
					holder.listview_post_bar_homepage_layout_item_middle_img_row_2
					.setVisibility(View.INVISIBLE);
				}
				if(item.getPicurlist().length>5) {
					holder.listview_post_bar_homepage_layout_item_right_img_row_2
					.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(
							holder.listview_post_bar_homepage_layout_item_right_img_row_2,
							item.getPicurlist()[5]);
				}else {
					holder.listview_post_bar_homepage_layout_item_right_img_row_2
					.setVisibility(View.INVISIBLE);
				}
				
				
			}else {
				holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2
				.setVisibility(View.GONE);
			}
			
			// Row 3 appears only once there are at least 7 URLs, since index 6 is its first slot.
			if (item.getPicurlist().length>6) {
				holder.listview_post_bar_homepage_layout_item_left_img_row_3.setImageBitmap(null);
				holder.listview_post_bar_homepage_layout_item_middle_img_row_3.setImageBitmap(null);
				holder.listview_post_bar_homepage_layout_item_right_img_row_3.setImageBitmap(null);
				
				
				holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3
				.setVisibility(View.VISIBLE);
				SQDConstant.finalBitmap.display(
						holder.listview_post_bar_homepage_layout_item_left_img_row_3,
						item.getPicurlist()[6]);
				if (item.getPicurlist().length>7) {
					holder.listview_post_bar_homepage_layout_item_middle_img_row_3
					.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(
							holder.listview_post_bar_homepage_layout_item_middle_img_row_3,
							item.getPicurlist()[7]);
				} else {
					holder.listview_post_bar_homepage_layout_item_middle_img_row_3
					.setVisibility(View.INVISIBLE);
				}
				
				if (item.getPicurlist().length>8) {
					holder.listview_post_bar_homepage_layout_item_right_img_row_3
					.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(
							holder.listview_post_bar_homepage_layout_item_right_img_row_3,
							item.getPicurlist()[8]);
				} else {
					holder.listview_post_bar_homepage_layout_item_right_img_row_3
					.setVisibility(View.INVISIBLE);
				}
				
			}else {
				holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3
				.setVisibility(View.GONE);
			}
			
			
			// The URLs are copied into a new list each time, so the map entry for this position
			// always reflects the post bound most recently there.
			ArrayList<String> homePageImageUrlList = new ArrayList<String>();
			for (int i = 0; i < item.getPicurlist().length; i++) {
					homePageImageUrlList.add(item.getPicurlist()[i]);
			}
			// This entry is what the picture click handlers read, so it must be written during
			// binding, before any tap on this row.
			this.homePageImageUrlMap.put(position, homePageImageUrlList);
		}else{
			// A null picurlist hides all three rows, and homePageImageUrlMap is left without an
			// update for this position.
			holder.listview_post_bar_homepage_layout_img_LinearLayout.setVisibility(View.GONE);
			holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2.setVisibility(View.GONE);
			holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3.setVisibility(View.GONE);
		}

		// Listeners are reset on each bind, so a recycled ImageView opens the post now at this
		// position rather than the one it showed before. Hidden slots cannot be tapped, since
		// INVISIBLE and GONE views do not receive clicks.
		holder.listview_post_bar_homepage_layout_item_left_img
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent();
						// The shared list is cleared before it is refilled, so the detail screen
						// sees only this post's pictures and not those opened earlier.
						SQDPostBarJingPinListAdapter.this.app
								.getWebViewImageUrlList().clear();
						SQDPostBarJingPinListAdapter.this.app
								.getWebViewImageUrlList()
								.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
										.get(position));
						// The index is passed as a String extra. "0" matches picurlist[0], the
						// image shown in this slot.
						intent.putExtra("imagePosition", "0");
						intent.setClass(context,
								SQDPicDetailActivity.class);
						context.startActivity(intent);
					}
				});
		// Same flow as the left image, opening the detail screen at index "1", which matches
		// picurlist[1].
		holder.listview_post_bar_homepage_layout_item_middle_img
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent();
						SQDPostBarJingPinListAdapter.this.app
								.getWebViewImageUrlList().clear();
						SQDPostBarJingPinListAdapter.this.app
								.getWebViewImageUrlList()
								.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
										.get(position));
						intent.putExtra("imagePosition", "1");
						intent.setClass(context,
								SQDPicDetailActivity.class);
						context.startActivity(intent);
					}
				});
		// Same flow, opening at index "2", the last picture of row 1.
		holder.listview_post_bar_homepage_layout_item_right_img
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent();
						SQDPostBarJingPinListAdapter.this.app
								.getWebViewImageUrlList().clear();
						SQDPostBarJingPinListAdapter.this.app
								.getWebViewImageUrlList()
								.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
										.get(position));
						intent.putExtra("imagePosition", "2");
						intent.setClass(context,
								SQDPicDetailActivity.class);
						context.startActivity(intent);
					}
				});
		
		
		
		// Row 2's left slot shows picurlist[3], so it opens the detail screen at index "3".
		holder.listview_post_bar_homepage_layout_item_left_img_row_2
		.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList().clear();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList()
						.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
								.get(position));
				intent.putExtra("imagePosition", "3");
				intent.setClass(context,
						SQDPicDetailActivity.class);
				context.startActivity(intent);
			}
		});
		// Row 2's middle slot shows picurlist[4] and opens at index "4".
		holder.listview_post_bar_homepage_layout_item_middle_img_row_2
		.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList().clear();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList()
						.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
								.get(position));
				intent.putExtra("imagePosition", "4");
				intent.setClass(context,
						SQDPicDetailActivity.class);
				context.startActivity(intent);
			}
		});
		// Row 2's right slot shows picurlist[5] and opens at index "5".
		holder.listview_post_bar_homepage_layout_item_right_img_row_2
		.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList().clear();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList()
						.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
								.get(position));
				intent.putExtra("imagePosition", "5");
				intent.setClass(context,
						SQDPicDetailActivity.class);
				context.startActivity(intent);
			}
		});
		
		// Row 3's left slot shows picurlist[6] and opens at index "6".
		holder.listview_post_bar_homepage_layout_item_left_img_row_3
		.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList().clear();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList()
						.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
								.get(position));
				intent.putExtra("imagePosition", "6");
				intent.setClass(context,
						SQDPicDetailActivity.class);
				context.startActivity(intent);
			}
		});
		// Row 3's middle slot shows picurlist[7] and opens at index "7".
		holder.listview_post_bar_homepage_layout_item_middle_img_row_3
		.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList().clear();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList()
						.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
								.get(position));
				intent.putExtra("imagePosition", "7");
				intent.setClass(context,
						SQDPicDetailActivity.class);
				context.startActivity(intent);
			}
		});
		// Row 3's right slot shows picurlist[8] and opens at index "8"; URLs beyond this index
		// have no slot of their own.
		holder.listview_post_bar_homepage_layout_item_right_img_row_3
		.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList().clear();
				SQDPostBarJingPinListAdapter.this.app
						.getWebViewImageUrlList()
						.addAll(SQDPostBarJingPinListAdapter.this.homePageImageUrlMap
								.get(position));
				intent.putExtra("imagePosition", "8");
				intent.setClass(context,
						SQDPicDetailActivity.class);
				context.startActivity(intent);
			}
		});
		// 绑定评论区域点击事件
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				context, holder.listview_post_bar_homepage_layout_comment_layout,
				item.getId());
		// 绑定按钮点击事件(点赞按钮,评论数,点赞数)
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				holder.listview_post_bar_homepage_layout_Praise_Button, context, item.getId(),
				holder.listview_post_bar_homepage_layout_Praise_Count,
				holder.listview_post_bar_homepage_layout_comment_Count,
				holder.listview_post_bar_homepage_layout_Praise_layout);
		// The same view object, inflated or recycled, is returned so that the ListView can hand it
		// back later as convertView.
		return convertView;
	}

	/**
	 * One instance is created per inflated row and attached as the row's tag. Its fields are
	 * filled once at inflation and reused for every later post bound to that row.
	 */
	static class ViewHolder {
		/**
		 * These TextViews hold the text parts of a row: author, time, title, content and the two
		 * counters.
		 */
		TextView listview_post_bar_homepage_layout_name_TextView,
				listview_post_bar_homepage_layout_time_TextView,
				listview_post_bar_homepage_layout_item_title,
				listview_post_bar_homepage_layout_item_desc_title,
				listview_post_bar_homepage_layout_Praise_Count,
				listview_post_bar_homepage_layout_comment_Count,listview_post_bar_homepage_layout_item_zhiding;
		/**
		 * The first two hold the avatar and a comment icon. The remaining nine are the picture
		 * slots in row-major order, matching picurlist indexes 0 through 8.
		 */
		ImageView listview_post_bar_homepage_layout_head_ImageView,
				listview_post_bar_homepage_layout_comment_imageView,
				listview_post_bar_homepage_layout_item_left_img,
				listview_post_bar_homepage_layout_item_middle_img,
				listview_post_bar_homepage_layout_item_right_img,
				listview_post_bar_homepage_layout_item_left_img_row_2,
				listview_post_bar_homepage_layout_item_middle_img_row_2,
				listview_post_bar_homepage_layout_item_right_img_row_2,
				listview_post_bar_homepage_layout_item_left_img_row_3,
				listview_post_bar_homepage_layout_item_middle_img_row_3,
				listview_post_bar_homepage_layout_item_right_img_row_3;
		/**
		 * Its background reflects the post's islike value and is reset on every bind.
		 */
		Button listview_post_bar_homepage_layout_Praise_Button;
		/**
		 * tag_list holds the tag chips built in getView and is cleared before each non-empty
		 * rebuild.
		 */
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout,tag_list;
		
		/**
		 * These are the containers for picture rows 2 and 3, shown only when the post has more
		 * than 3 or more than 6 URLs respectively.
		 */
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout_row_2,listview_post_bar_homepage_layout_img_LinearLayout_row_3;
		
		/**
		 * These are the comment and praise areas handed to SQDViewSetOnClickReflection together
		 * with the post id during each bind.
		 */
		RelativeLayout listview_post_bar_homepage_layout_comment_layout,listview_post_bar_homepage_layout_Praise_layout;
	}
}
