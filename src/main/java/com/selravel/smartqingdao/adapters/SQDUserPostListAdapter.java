/*
 * Binds a list of `PostBarListItemModel` posts to rows showing author, time, avatar, like and
 * reply counts, tag chips, title and a one-line excerpt. `getView` builds a fresh row when none is
 * offered or when the offered view carries a `ViewHolderFirst` tag, and otherwise reuses the
 * `ViewHolder` from the tag. Every bind then resets the parts a recycled row may carry over: the
 * location panel and the three image rows are hidden, and the tag bar is cleared and rebuilt.
 * Avatars go through the shared static `SQDConstant.finalBitmap` loader. Post tags arrive as one
 * '|'-separated string and become one chip view per part.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.PostBarListItemModel;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.qdxwView.imageView.RoundedImageView.CircleImageView;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class SQDUserPostListAdapter extends BaseAdapter{

	SQDApplication app;
	ArrayList<PostBarListItemModel> list;
	Context context;
	ViewHolder holder = null;
	ViewHolderFirst holderf = null;
	LayoutInflater inflater;

	public SQDUserPostListAdapter(Context context,ArrayList<PostBarListItemModel> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		// The cast requires the application class to be `SQDApplication`, or construction throws
		// `ClassCastException`.
		app = (SQDApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A view tagged with `ViewHolderFirst` is never reused as a post row; a new row is
		// inflated in its place.
		if (convertView == null || convertView.getTag() instanceof ViewHolderFirst) {
			
			if(convertView != null && convertView.getTag() instanceof ViewHolderFirst) {
				Log.v("SHANG","convertView.getTag() instanceof ViewHolderFirst");
			}
			
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_post_bar_homepage_layout,null);
			holder.button_none  = (TextView) convertView.findViewById(R.id.button_none);
			holder.listview_post_bar_homepage_layout_name_TextView = (TextView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_name_TextView);
			holder.listview_post_bar_homepage_layout_time_TextView = (TextView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_time_TextView);
			holder.listview_post_bar_homepage_layout_head_ImageView = (ImageView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_head_ImageView);
			holder.listview_post_bar_homepage_layout_Praise_Button = (Button) convertView.findViewById(R.id.listview_post_bar_homepage_layout_Praise_Button);
			holder.listview_post_bar_homepage_layout_comment_imageView = (ImageView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_comment_imageView);// 评论图标
			holder.listview_post_bar_homepage_layout_item_title = (TextView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_title);//标题
			holder.listview_post_bar_homepage_layout_item_desc_title = (TextView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_desc_title);// 摘要
			holder.listview_post_bar_homepage_layout_Praise_Count = (TextView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_Praise_Count);// 表扬数
			holder.listview_post_bar_homepage_layout_comment_Count = (TextView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_comment_Count);// 评论数
			holder.listview_post_bar_homepage_layout_item_zhiding = (TextView) convertView.findViewById(R.id.listview_post_bar_homepage_layout_item_zhiding);//置顶
			holder.listview_post_bar_homepage_layout_comment_layout = (RelativeLayout) convertView.findViewById(R.id.listview_post_bar_homepage_layout_comment_layout);
			holder.listview_post_bar_homepage_layout_Praise_layout = (RelativeLayout) convertView.findViewById(R.id.listview_post_bar_homepage_layout_Praise_layout);
			holder.tag_list = (LinearLayout) convertView.findViewById(R.id.tag_list);
			holder.listview_post_bar_homepage_layout_img_LinearLayout = (LinearLayout) convertView.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout);
			holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2 = (LinearLayout) convertView.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout_row_2);
			holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3 = (LinearLayout) convertView.findViewById(R.id.listview_post_bar_homepage_layout_img_LinearLayout_row_3);
			holder.location_panel = (RelativeLayout) convertView.findViewById(R.id.location_panel);
			// The tag is set only after all lookups, so every reused view yields a fully filled
			// holder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Hidden on every bind, since this adapter never shows the location panel.
		holder.location_panel.setVisibility(View.GONE);
		// Only the first row hides `button_none`, e.g. position 0 hides it and position 1 shows
		// it.
		if(position==0){
			holder.button_none.setVisibility(View.GONE);
		}else{
			holder.button_none.setVisibility(View.VISIBLE);
		}
		
		final PostBarListItemModel item = list.get(position);
		holder.listview_post_bar_homepage_layout_name_TextView.setText(item.getNickname());
		
		// `createtime` is converted to display text by `CommonUtils.timestampToStr`.
		holder.listview_post_bar_homepage_layout_time_TextView.setText(CommonUtils.timestampToStr(item.getCreatetime()));
	    SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_head_ImageView, item.getPhoto());
		
		holder.listview_post_bar_homepage_layout_Praise_Count.setText(item.getLikenumber());//点赞数
		holder.listview_post_bar_homepage_layout_comment_Count.setText(item.getReplynumber());//回复数
		
		// Writing `"0".equals(...)` tolerates a null `islike`; null or any value other than "0",
		// such as "1", selects the red icon.
		if( "0".equals(item.getIslike())){
			holder.listview_post_bar_homepage_layout_Praise_Button.setBackgroundResource(R.drawable.tieba_click_dz);
		}else {
			holder.listview_post_bar_homepage_layout_Praise_Button.setBackgroundResource(R.drawable.zan_red);
		}

		//图片列表
		holder.listview_post_bar_homepage_layout_img_LinearLayout.setVisibility(View.GONE);
		// None of the image rows is shown by this adapter; all three are hidden on every bind.
		holder.listview_post_bar_homepage_layout_img_LinearLayout_row_2.setVisibility(View.GONE);
		holder.listview_post_bar_homepage_layout_img_LinearLayout_row_3.setVisibility(View.GONE);
		
		// A null or empty tag string hides the whole tag bar.
		if(item.getTagtype() != null && !"".equals(item.getTagtype())) {

			Log.v("SHANG-TAG",item.getTagtype());
			// Clears the chips left by the row's previous use before adding new ones.
			holder.tag_list.removeAllViews();
			holder.tag_list.setVisibility(View.VISIBLE);
			// '|' is regex alternation, so it is escaped to split on a literal pipe. For example,
			// "置顶|精品" gives two chips, and "a||b" gives an empty middle chip.
			String [] tags = item.getTagtype().split("\\|");

			for(int i = 0;i < tags.length;i++){
				
				// Inflates the chip layout without a parent and keeps only its `tag_view` child,
				// whose layout params are replaced below.
				TextView tagview = (TextView) LayoutInflater.from(context).inflate(R.layout.customview_postbar_tag_layout, null).findViewById(R.id.tag_view);
				LinearLayout.LayoutParams t_params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each chip is a fixed 17dp by 32dp, converted to pixels for this screen by
				// `dip2px`.
				t_params.height = CommonUtils.dip2px(context, 17);
				t_params.width = CommonUtils.dip2px(context, 32);
				
				// The 3dp left margin goes only between chips, never before the first one.
				if(i > 0) {
					t_params.setMargins(CommonUtils.dip2px(context, 3), 0, 0, 0);
				}
				tagview.setLayoutParams(t_params);
				
				if(tagview != null) {
					tagview.setText(tags[i]);
					
					// Matches by substring, so "置顶" wins if a tag holds both words; any other tag
					// keeps the layout's own background.
					if(tags[i].contains("置顶")){
						tagview.setBackgroundResource(R.drawable.bg_postbar_zhiding);
					}else if(tags[i].contains("精品")){
						tagview.setBackgroundResource(R.drawable.bg_posttag_jingpin);
					}
					holder.tag_list.addView(tagview);
				}
			}
		}else {
			holder.tag_list.setVisibility(View.GONE);
		}
		
		holder.listview_post_bar_homepage_layout_item_title.setText(item.getTitle());
		holder.listview_post_bar_homepage_layout_item_desc_title.setText(item.getContent());
		// The excerpt is forced onto one line and cut with an ellipsis at its end.
		holder.listview_post_bar_homepage_layout_item_desc_title.setSingleLine(true);
		holder.listview_post_bar_homepage_layout_item_desc_title.setEllipsize(TextUtils.TruncateAt.END);
		return convertView;
	}

	static class ViewHolder {
		TextView button_none;
		TextView listview_post_bar_homepage_layout_name_TextView;//昵称
		TextView listview_post_bar_homepage_layout_time_TextView;//时间
		ImageView listview_post_bar_homepage_layout_head_ImageView;//头像
		Button listview_post_bar_homepage_layout_Praise_Button;//赞
		TextView listview_post_bar_homepage_layout_Praise_Count;// 表扬数
		TextView listview_post_bar_homepage_layout_comment_Count;// 评论数
		
		TextView listview_post_bar_homepage_layout_item_title;//内容标题
		TextView listview_post_bar_homepage_layout_item_desc_title;// 内容摘要
		TextView listview_post_bar_homepage_layout_item_zhiding;//置顶
		ImageView listview_post_bar_homepage_layout_comment_imageView;// 评论图标
		RelativeLayout listview_post_bar_homepage_layout_comment_layout;
		RelativeLayout listview_post_bar_homepage_layout_Praise_layout;
		RelativeLayout location_panel;
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout;
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout_row_2;
		LinearLayout listview_post_bar_homepage_layout_img_LinearLayout_row_3;
		LinearLayout tag_list;
	}
	
	/**
	 * Only checked with `instanceof` in this adapter; nothing here creates one or fills its
	 * fields.
	 */
	static class ViewHolderFirst {
		ImageView user_postlist_back;
		CircleImageView user_postlist_head_ImageView;
		TextView user_postlist_nickname;
	}

}
