/*
 * Binds a post-list screen to a GetPostBarResultModel, showing one header row followed by one row
 * per post in data.getData(). getView builds the header from the model's gonggao entry and its top
 * list, and builds each post row through a ViewHolder cached in the row's tag. A post row shows
 * the author, time, like and reply counts, tags, up to nine pictures in three rows of three, and
 * an optional location. Each post's picture URLs are saved in homePageImageUrlMap under its list
 * position, and the picture click handlers copy that list into the application's shared URL list
 * before opening SQDPicDetailActivity. Like state is also written into an application-wide map
 * keyed by post id on every bind.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDPicDetailActivity;
import com.selravel.smartqingdao.SQDPostBarJingPinActivity;
import com.selravel.smartqingdao.SQDPostBarSubjectThreadActivity;
import com.selravel.smartqingdao.SQDWebViewADStyleActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.models.PostBarListItemModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SQDPostBarListAdapter extends BaseAdapter {

	/**
	 * Used to inflate layouts, to resolve the application object and to start every activity
	 * opened from a row.
	 */
	Context context;
	LayoutInflater inflater;
	/**
	 * Both holders are adapter-wide fields that each getView call overwrites, so they hold only
	 * the holder of the row bound most recently.
	 */
	ViewHolder holder = null;
	ViewHolderFirst holderf = null;
	/**
	 * The model is read live on every call, so changes to its lists show up at the next getView or
	 * count query without a copy being refreshed.
	 */
	GetPostBarResultModel data;
	/**
	 * Cached application object; it holds the praise map and the image URL list that the row click
	 * handlers share with other screens.
	 */
	SQDApplication app;
	
	/**
	 * Maps a list position (header offset included, so the first post is key 1) to that post's
	 * picture URLs; an entry is written only when the post has a non-null picture array.
	 */
	public Map<Integer, ArrayList<String>> homePageImageUrlMap = new HashMap<Integer, ArrayList<String>>();
	
	/**
	 * The cast of getApplicationContext() requires the application class to be SQDApplication,
	 * otherwise construction throws ClassCastException.
	 */
	public SQDPostBarListAdapter(Context context,GetPostBarResultModel data) {
		super();
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(this.context);
		app = (SQDApplication) context.getApplicationContext();
	}
	/**
	 * One extra row is counted for the header, so ten posts give eleven rows and an empty post
	 * list still shows the header.
	 */
	@Override
	public int getCount() {
		return data.getData().size()+1;
	}

	/**
	 * Position 0 is the header and yields null; any later position maps to the post at position
	 * minus one, so position 4 returns data item 3.
	 */
	@Override
	public Object getItem(int position) {
		Object obj = null;
		if(position==0){
			obj = null;
		}else if(position > 0){
			obj = data.getData().get(position-1);
		}
		return obj;
	}

	/**
	 * The id is the raw list position, header included, not the post id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two layouts are used: the header layout tagged with ViewHolderFirst and the post layout
	 * tagged with ViewHolder; the tag type tells which kind a recycled view is.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// position 0 is the header with the notice and the featured posts
		if(position==0){
			// The header is inflated fresh on every call and convertView is ignored, so its texts
			// and listeners are always rebuilt from the current model.
			convertView = inflater.inflate(R.layout.customview_postbar_jingpin_layout, null);
			holderf = new ViewHolderFirst();
			holderf.gonggao_panel=(RelativeLayout)convertView.findViewById(R.id.gonggao_panel);
			holderf.gonggao_content=(TextView)convertView.findViewById(R.id.gonggao_content);
			holderf.jingpin_lefticon=(ImageView)convertView.findViewById(R.id.jingpin_lefticon);

			holderf.jingpin_title_1=(TextView)convertView.findViewById(R.id.jingpin_title_1);
			holderf.jingpin_title_2=(TextView)convertView.findViewById(R.id.jingpin_title_2);
			holderf.jingpin_title_3=(TextView)convertView.findViewById(R.id.jingpin_title_3);
			
			convertView.setTag(holderf);
			// The panel shows when a gonggao object exists and its title is not the empty string;
			// a null title still counts as present because "".equals(null) is false.
			if(data.getGonggao()!=null&&!"".equals(data.getGonggao().getTitle())){
				holderf.gonggao_panel.setVisibility(View.VISIBLE);
				holderf.gonggao_content.setText(data.getGonggao().getTitle());
			}else{
				holderf.gonggao_panel.setVisibility(View.GONE);
			}
			// Titles are filled only when the top list has exactly three entries; with any other
			// size the three TextViews keep whatever text the layout gives them.
			if(data.getTopdatalist()!=null&&data.getTopdatalist().size()==3){

				holderf.jingpin_title_1.setText(data.getTopdatalist().get(0).getTitle());
				holderf.jingpin_title_2.setText(data.getTopdatalist().get(1).getTitle());
				holderf.jingpin_title_3.setText(data.getTopdatalist().get(2).getTitle());
				
			}
			// Opens SQDPostBarJingPinActivity with no extras.
			holderf.jingpin_lefticon.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	               Intent intent = new Intent();
	               intent.setClass(context, SQDPostBarJingPinActivity.class);
	               context.startActivity(intent);
	            }
	        });
			// Passes the gonggao link and the fixed title "公告" to SQDActivityJumpLogical, which
			// starts SQDWebViewADStyleActivity.
			holderf.gonggao_panel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SQDActivityJumpLogical.startActivityIntent(context, SQDWebViewADStyleActivity.class, data.getGonggao().getLink(), "公告");
				}
			});
			// Each of the three title handlers re-checks the top list size before reading its
			// entry, since the list is read at click time and may differ from when the header was
			// bound.
			holderf.jingpin_title_1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(data.getTopdatalist()!=null&&data.getTopdatalist().size()>0)
					SQDActivityJumpLogical.startActivityIntent(context, SQDPostBarSubjectThreadActivity.class,data.getTopdatalist().get(0).getId());

				}
			});
			holderf.jingpin_title_2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(data.getTopdatalist()!=null&&data.getTopdatalist().size()>1)
					SQDActivityJumpLogical.startActivityIntent(context, SQDPostBarSubjectThreadActivity.class,data.getTopdatalist().get(1).getId());

				}
			});
			holderf.jingpin_title_3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(data.getTopdatalist()!=null&&data.getTopdatalist().size()>2)
					SQDActivityJumpLogical.startActivityIntent(context, SQDPostBarSubjectThreadActivity.class,data.getTopdatalist().get(2).getId());

				}
			});
		}else{
			// A recycled view tagged with ViewHolderFirst is the header, whose views do not match
			// the post layout, so it is treated like a missing view and a new post row is
			// inflated.
			if (convertView == null || (convertView.getTag() instanceof ViewHolderFirst)) {
				if(convertView != null&&(convertView.getTag() instanceof ViewHolderFirst)){
					Log.v("SHANG", "convertView.getTag() instanceof ViewHolderFirst");
				}
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listview_post_bar_homepage_layout, null);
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
				holder.listview_post_bar_homepage_layout_item_left_img=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_left_img);
				holder.listview_post_bar_homepage_layout_item_middle_img=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_middle_img);
				holder.listview_post_bar_homepage_layout_item_right_img=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_right_img);
				holder.listview_post_bar_homepage_layout_img_LinearLayout=(LinearLayout)convertView.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout);
				holder.listview_post_bar_homepage_layout_Praise_Count=(TextView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_Praise_Count);
				holder.listview_post_bar_homepage_layout_comment_Count=(TextView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_comment_Count);
				holder.listview_post_bar_homepage_layout_item_zhiding=(TextView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_zhiding);
				holder.listview_post_bar_homepage_layout_comment_layout = (RelativeLayout) convertView
						.findViewById(R.id.listview_post_bar_homepage_layout_comment_layout);
				holder.listview_post_bar_homepage_layout_Praise_layout = (RelativeLayout) convertView
						.findViewById(R.id.listview_post_bar_homepage_layout_Praise_layout);
				holder.tag_list =(LinearLayout)convertView.findViewById(R.id.tag_list);
				//two
				holder.listview_post_bar_homepage_layout_item_left_img_row_2=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_left_img_row_2);
				holder.listview_post_bar_homepage_layout_item_middle_img_row_2=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_middle_img_row_2);
				holder.listview_post_bar_homepage_layout_item_right_img_row_2=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_right_img_row_2);
				holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2=(LinearLayout)convertView.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout_row_2);
				//three
				holder.listview_post_bar_homepage_layout_item_left_img_row_3=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_left_img_row_3);
				holder.listview_post_bar_homepage_layout_item_middle_img_row_3=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_middle_img_row_3);
				holder.listview_post_bar_homepage_layout_item_right_img_row_3=(ImageView)convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_right_img_row_3);
				holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3=(LinearLayout)convertView.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout_row_3);
				
				holder.location_panel=(RelativeLayout)convertView.findViewById(R.id.location_panel);
				holder.location_text = (TextView)convertView.findViewById(R.id.location_text);
				// Storing the holder in the tag lets later calls skip the findViewById lookups
				// when this view is recycled.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Shifts past the header row: list position 1 reads post 0.
			PostBarListItemModel postBarListItemModel = data.getData().get(position-1);
			// Records this post's like flag in the application's map under the post id,
			// overwriting any earlier value for that id each time the row is bound.
			app.getDetailPraiseIDHashMap().put(postBarListItemModel.getId(), postBarListItemModel.getIslike());
			holder.listview_post_bar_homepage_layout_name_TextView.setText(postBarListItemModel.getNickname());
			// The creation timestamp is turned into display text by CommonUtils.timestampToStr.
			holder.listview_post_bar_homepage_layout_time_TextView.setText(CommonUtils
					.timestampToStr(postBarListItemModel.getCreatetime()));
			SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_head_ImageView,
					postBarListItemModel.getPhoto());
			holder.listview_post_bar_homepage_layout_Praise_Count.setText(postBarListItemModel.getLikenumber());
			holder.listview_post_bar_homepage_layout_comment_Count.setText(postBarListItemModel.getReplynumber());
			// A like flag of exactly "0" selects tieba_click_dz; any other value, null included,
			// selects zan_red.
			if ("0".equals(postBarListItemModel.getIslike())) {
				holder.listview_post_bar_homepage_layout_Praise_Button
						.setBackgroundResource(R.drawable.tieba_click_dz);
			} else {
				holder.listview_post_bar_homepage_layout_Praise_Button
						.setBackgroundResource(R.drawable.zan_red);
			}
			// Tags are shown only for a non-null, non-empty tag string; otherwise the whole tag
			// container is hidden.
			if(postBarListItemModel.getTagtype()!=null&&!"".equals(postBarListItemModel.getTagtype())){
				// Clearing first keeps a recycled row from keeping the tag views added for the
				// post it showed before.
				holder.tag_list.removeAllViews();
				holder.tag_list.setVisibility(View.VISIBLE);
				// The regex escape makes the split use a literal pipe, so "置顶|精品" yields two tags;
				// a trailing pipe adds no empty tag because split drops trailing empty strings.
				String tag_array[] = postBarListItemModel.getTagtype().split("\\|");
				for(int i=0;i<tag_array.length;i++){
					LayoutInflater inflater = LayoutInflater.from(context);
					View view = inflater.inflate(R.layout.customview_postbar_tag_layout, null);
					TextView t_view = (TextView)view.findViewById(R.id.tag_view);
					LinearLayout.LayoutParams t_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
		    		// Each tag is fixed at 32 by 17 dip, converted to pixels for the current
		    		// screen.
		    		t_params.height = CommonUtils.dip2px(context,17f);
		    		t_params.width = CommonUtils.dip2px(context,32f);
		    		// Only tags after the first get a 3 dip left margin, so the row starts flush
		    		// and the tags are spaced 3 dip apart.
		    		if(i>0){
		    			t_params.setMargins(CommonUtils.dip2px(context,3f), 0, 0, 0);
		    		 
		    		}
		    		 
		    		t_view.setLayoutParams(t_params);
					if(t_view!=null){
						t_view.setText(tag_array[i]);
						// A tag containing "置顶" gets one background and one containing "精品"
						// another; any other tag keeps the layout's default background.
						if(tag_array[i].contains("置顶")){
							t_view.setBackgroundResource(R.drawable.bg_postbar_zhiding);
						}else if(tag_array[i].contains("精品")){
							t_view.setBackgroundResource(R.drawable.bg_posttag_jingpin);
						}
						
						holder.tag_list.addView(t_view);
					}
				}
				
				
			}else{
				holder.tag_list.setVisibility(View.GONE);
			}

			holder.listview_post_bar_homepage_layout_item_title.setText(postBarListItemModel.getTitle());
			holder.listview_post_bar_homepage_layout_item_desc_title.setText(postBarListItemModel.getContent());

			// A null picture array hides all three picture rows and stores no map entry; an empty
			// array hides the rows but still stores an empty list.
			if(postBarListItemModel.getPicurlist()!=null){
				
				if(postBarListItemModel.getPicurlist().length >0){
					// Clearing the bitmaps first keeps a recycled row from showing the previous
					// post's pictures while the new ones load.
					holder.listview_post_bar_homepage_layout_item_left_img.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_item_middle_img.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_item_right_img.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_img_LinearLayout.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_left_img,postBarListItemModel.getPicurlist()[0]);
					if(postBarListItemModel.getPicurlist().length >1){
						
						holder.listview_post_bar_homepage_layout_item_middle_img.setVisibility(View.VISIBLE);
						SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_middle_img,postBarListItemModel.getPicurlist()[1]);
						
					}else{
						// INVISIBLE rather than GONE keeps the empty slot's space, so the
						// remaining pictures keep their place and size in the row.
						holder.listview_post_bar_homepage_layout_item_middle_img.setVisibility(View.INVISIBLE);
					}
					if(postBarListItemModel.getPicurlist().length >2){
						
						holder.listview_post_bar_homepage_layout_item_right_img.setVisibility(View.VISIBLE);
						SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_right_img,postBarListItemModel.getPicurlist()[2]);
						
					}else{
						holder.listview_post_bar_homepage_layout_item_right_img.setVisibility(View.INVISIBLE);
					}
				}else{
					holder.listview_post_bar_homepage_layout_img_LinearLayout.setVisibility(View.GONE);
				}
				
			    // The second row uses indices 3 to 5; for five pictures it shows indices 3 and 4,
			    // leaves the right slot invisible, and the third row is hidden.
			    if(postBarListItemModel.getPicurlist().length >3){
					holder.listview_post_bar_homepage_layout_item_left_img_row_2.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_item_middle_img_row_2.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_item_right_img_row_2.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_left_img_row_2,postBarListItemModel.getPicurlist()[3]);
					if(postBarListItemModel.getPicurlist().length >4){
						
						holder.listview_post_bar_homepage_layout_item_middle_img_row_2.setVisibility(View.VISIBLE);
						SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_middle_img_row_2,postBarListItemModel.getPicurlist()[4]);
						
					}else{
						holder.listview_post_bar_homepage_layout_item_middle_img_row_2.setVisibility(View.INVISIBLE);
					}
					if(postBarListItemModel.getPicurlist().length >5){
						
						holder.listview_post_bar_homepage_layout_item_right_img_row_2.setVisibility(View.VISIBLE);
						SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_right_img_row_2,postBarListItemModel.getPicurlist()[5]);
						
					}else{
						holder.listview_post_bar_homepage_layout_item_right_img_row_2.setVisibility(View.INVISIBLE);
					}
			    }else{
			    	holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2.setVisibility(View.GONE);
			    }
			    // The third row uses indices 6 to 8; any picture past index 8 is never displayed
			    // but is still copied into the URL list below.
			    if(postBarListItemModel.getPicurlist().length >6){
			    	
					holder.listview_post_bar_homepage_layout_item_left_img_row_3.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_item_middle_img_row_3.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_item_right_img_row_3.setImageBitmap(null);
					holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3.setVisibility(View.VISIBLE);
					SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_left_img_row_3,postBarListItemModel.getPicurlist()[6]);
					if(postBarListItemModel.getPicurlist().length >7){
						
						holder.listview_post_bar_homepage_layout_item_middle_img_row_3.setVisibility(View.VISIBLE);
						SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_middle_img_row_3,postBarListItemModel.getPicurlist()[7]);
						
					}else{
						holder.listview_post_bar_homepage_layout_item_middle_img_row_3.setVisibility(View.INVISIBLE);
					}
					if(postBarListItemModel.getPicurlist().length >8){
						
						holder.listview_post_bar_homepage_layout_item_right_img_row_3.setVisibility(View.VISIBLE);
						SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_item_right_img_row_3,postBarListItemModel.getPicurlist()[8]);
						
					}else{
						holder.listview_post_bar_homepage_layout_item_right_img_row_3.setVisibility(View.INVISIBLE);
					}
			    }else{
			    	holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3.setVisibility(View.GONE);
			    }
			    
			    // The full array is copied, so a click in the viewer can page through every
			    // picture of the post, including those past the ninth.
			    ArrayList<String> homePageImageUrlList = new ArrayList<String>();
			    for(int i =0;i<postBarListItemModel.getPicurlist().length;i++){
			    	homePageImageUrlList.add(postBarListItemModel.getPicurlist()[i]);
			    }
			    
			    // Keyed by list position rather than post id; the click handlers below look the
			    // list up with the same position.
			    homePageImageUrlMap.put(position, homePageImageUrlList);
			}else{
				// With no picture array all three rows collapse to GONE, so the row takes no space
				// for pictures.
				holder.listview_post_bar_homepage_layout_img_LinearLayout.setVisibility(View.GONE);
				holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2.setVisibility(View.GONE);
				holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3.setVisibility(View.GONE);
			}
			
			
			
			// The location panel shows only for a non-null, non-empty location string.
			if(postBarListItemModel.getLocation()!=null&&!"".equals(postBarListItemModel.getLocation())){
				holder.location_panel.setVisibility(View.VISIBLE);
				holder.location_text.setText(postBarListItemModel.getLocation());
			}else{
				holder.location_panel.setVisibility(View.GONE);
			}
			//设置图片点击事件
			holder.listview_post_bar_homepage_layout_item_left_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The shared list is cleared before filling, so the viewer sees only this
                    // post's pictures and not those of a post opened earlier.
                    app.getWebViewImageUrlList().clear();
                    app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
                    // The index is sent as a string from "0" to "8", matching the slot's place in
                    // the array: row times three plus column.
                    intent.putExtra("imagePosition", "0");
                    intent.setClass(context, SQDPicDetailActivity.class);
                    context.startActivity(intent);
                }
            });
			// Same as the left slot, but opens the viewer at index 1.
			holder.listview_post_bar_homepage_layout_item_middle_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    app.getWebViewImageUrlList().clear();
                    app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
                    intent.putExtra("imagePosition", "1");
                    intent.setClass(context, SQDPicDetailActivity.class);
                    context.startActivity(intent);
                }
            });
			holder.listview_post_bar_homepage_layout_item_right_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    app.getWebViewImageUrlList().clear();
                    app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
                    intent.putExtra("imagePosition", "2");
                    intent.setClass(context, SQDPicDetailActivity.class);
                    context.startActivity(intent);
                }
            });
			//two
			holder.listview_post_bar_homepage_layout_item_left_img_row_2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Second-row slots open the viewer at indices 3, 4 and 5.
                    Intent intent = new Intent();
                    app.getWebViewImageUrlList().clear();
                    app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
                    intent.putExtra("imagePosition", "3");
                    intent.setClass(context, SQDPicDetailActivity.class);
                    context.startActivity(intent);
                }
            });
			holder.listview_post_bar_homepage_layout_item_middle_img_row_2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    app.getWebViewImageUrlList().clear();
                    app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
                    intent.putExtra("imagePosition", "4");
                    intent.setClass(context, SQDPicDetailActivity.class);
                    context.startActivity(intent);
                }
            });
			holder.listview_post_bar_homepage_layout_item_right_img_row_2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    app.getWebViewImageUrlList().clear();
                    app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
                    intent.putExtra("imagePosition", "5");
                    intent.setClass(context, SQDPicDetailActivity.class);
                    context.startActivity(intent);
                }
            });
			//three
			holder.listview_post_bar_homepage_layout_item_left_img_row_3.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Third-row slots open the viewer at indices 6, 7 and 8.
                    Intent intent = new Intent();
                    app.getWebViewImageUrlList().clear();
                    app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
                    intent.putExtra("imagePosition", "6");
                    intent.setClass(context, SQDPicDetailActivity.class);
                    context.startActivity(intent);
                }
            });
			holder.listview_post_bar_homepage_layout_item_middle_img_row_3.setOnClickListener(new OnClickListener() {
 
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    app.getWebViewImageUrlList().clear();
                    app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
                    intent.putExtra("imagePosition", "7");
                    intent.setClass(context, SQDPicDetailActivity.class);
                    context.startActivity(intent);
                }
            });
			holder.listview_post_bar_homepage_layout_item_right_img_row_3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					app.getWebViewImageUrlList().clear();
					app.getWebViewImageUrlList().addAll(homePageImageUrlMap.get(position));
					intent.putExtra("imagePosition", "8");
					intent.setClass(context, SQDPicDetailActivity.class);
					context.startActivity(intent);
				}
			});
			
			// The object is built with a listener class name, the context, the comment layout and
			// the post id, and is not stored, so any effect it has comes from its constructor.
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					context, holder.listview_post_bar_homepage_layout_comment_layout, postBarListItemModel.getId());

			// A second object of the same kind gets the praise button, the post id, both count
			// TextViews and the praise layout; it is likewise not kept.
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					holder.listview_post_bar_homepage_layout_Praise_Button, context, postBarListItemModel.getId(),
					holder.listview_post_bar_homepage_layout_Praise_Count,
					holder.listview_post_bar_homepage_layout_comment_Count,
					holder.listview_post_bar_homepage_layout_Praise_layout);
		}
		// Either the freshly built header, a new post row or the recycled post row rebound to this
		// position.
		return convertView;
	}

	/**
	 * Holds every view of a post row so that rebinding a recycled row needs no findViewById calls;
	 * the three picture rows each have left, middle and right ImageViews plus their container.
	 */
	static class ViewHolder {

		TextView listview_post_bar_homepage_layout_name_TextView;
		TextView listview_post_bar_homepage_layout_time_TextView;
		ImageView listview_post_bar_homepage_layout_head_ImageView;
		Button listview_post_bar_homepage_layout_Praise_Button;
		ImageView listview_post_bar_homepage_layout_comment_imageView;
		RelativeLayout listview_post_bar_homepage_layout_Praise_layout;
		RelativeLayout listview_post_bar_homepage_layout_comment_layout;
		TextView listview_post_bar_homepage_layout_item_title;
		TextView listview_post_bar_homepage_layout_item_desc_title;
		ImageView listview_post_bar_homepage_layout_item_left_img;
		ImageView listview_post_bar_homepage_layout_item_middle_img;
		ImageView listview_post_bar_homepage_layout_item_right_img;
		ImageView listview_post_bar_homepage_layout_item_left_img_row_2;
		ImageView listview_post_bar_homepage_layout_item_middle_img_row_2;
		ImageView listview_post_bar_homepage_layout_item_right_img_row_2;
		ImageView listview_post_bar_homepage_layout_item_left_img_row_3;
		ImageView listview_post_bar_homepage_layout_item_middle_img_row_3;
		ImageView listview_post_bar_homepage_layout_item_right_img_row_3;
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout;
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout_row_2;
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout_row_3;
		TextView listview_post_bar_homepage_layout_Praise_Count;
		TextView listview_post_bar_homepage_layout_comment_Count;
		TextView listview_post_bar_homepage_layout_item_zhiding;
		
		LinearLayout tag_list;
		RelativeLayout location_panel;
		TextView location_text;
	}

	/**
	 * Holds the views of the header row; it is created on every header bind and serves as the tag
	 * that marks a view as the header.
	 */
	static class ViewHolderFirst {

		RelativeLayout gonggao_panel;
		TextView gonggao_content;
		ImageView jingpin_lefticon;
		TextView jingpin_title_1;
		TextView jingpin_title_2;
		TextView jingpin_title_3;
	}
}
