/*
 * Renders notification rows about the user's posts: avatar, time and article description, plus a
 * header and comment area whose layout depends on the model's type code "1" to "5". Type 1 shows
 * the member name with a fixed phrase. Types 2 and 3 show the member name and content. Types 4 and
 * 5 show the at-name and an HTML reply with the member name in orange. Types 2 and 5 make the back
 * link visible, and afterwards a visible back link gets a click listener that opens
 * SQDPostBarSubjectThreadActivity with the row's post id and at-name.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDPostBarSubjectThreadActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.SQDAboutMeBulletinDataModel;

import java.util.ArrayList;

public class SQDAboutMeBulletinListAdapter extends BaseAdapter {
		ArrayList<SQDAboutMeBulletinDataModel> list;
		Context context;
		LayoutInflater inflater;
		String htmltxt;
		/**
		 * A single holder field is overwritten on every getView call, so it is only meaningful
		 * inside the current call.
		 */
		ViewHolder holder = null;
		
		public SQDAboutMeBulletinListAdapter(
				Context context,
				ArrayList<SQDAboutMeBulletinDataModel> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
			
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// New views get a holder stored as their tag; recycled views hand back that same
			// holder, so findViewById runs once per view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listview_comment_about_me_item_layout, null);
				holder.about_me_user_icon = (ImageView) convertView.findViewById(R.id.about_me_user_icon);
				holder.about_me_title_black = (TextView) convertView.findViewById(R.id.about_me_title_black);
				holder.about_me_title_gray = (TextView) convertView.findViewById(R.id.about_me_title_gray);
				holder.about_me_title_time = (TextView) convertView.findViewById(R.id.about_me_title_time);
				holder.about_me_title_back = (TextView) convertView.findViewById(R.id.about_me_title_back);
				holder.about_me_comment = (TextView) convertView.findViewById(R.id.about_me_comment);
				holder.about_me_article = (TextView) convertView.findViewById(R.id.about_me_article);
				
				
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			SQDConstant.finalBitmap.display(holder.about_me_user_icon, list.get(position).getPhoto());
			holder.about_me_title_time.setText(list.get(position).getCreate_time());
			holder.about_me_article.setText(list.get(position).getDescription());
			// The listener reads list.get(inposition) when it is clicked, not when the row is
			// bound.
			final int inposition = position;
			String type= list.get(position).getType();
			// The constant-first equals tolerates a null type; a null or unlisted type matches no
			// branch and leaves these views as the recycled row left them.
			if ("1".equals(type)) {
				
				holder.about_me_title_black.setVisibility(View.VISIBLE);
				holder.about_me_title_black.setText(list.get(position).getMember_name());
				holder.about_me_title_gray.setText("赞了你的帖子");
				holder.about_me_title_back.setVisibility(View.GONE);
				holder.about_me_comment.setVisibility(View.GONE);
				
			}else if ("2".equals(type)) {
				holder.about_me_title_black.setVisibility(View.GONE);
				holder.about_me_title_gray.setText(list.get(position).getMember_name());
				holder.about_me_title_back.setVisibility(View.VISIBLE);
				holder.about_me_comment.setVisibility(View.VISIBLE);
				holder.about_me_comment.setText(list.get(position).getContent());
				
			}else if ("3".equals(type)) {
				holder.about_me_title_black.setVisibility(View.GONE);
				holder.about_me_title_gray.setText(list.get(position).getMember_name());
				holder.about_me_title_back.setVisibility(View.GONE);
				holder.about_me_comment.setVisibility(View.VISIBLE);
				holder.about_me_comment.setText(list.get(position).getContent());
				
			}else if ("4".equals(type)) {
				
				holder.about_me_title_black.setVisibility(View.GONE);
				holder.about_me_title_gray.setText(list.get(position).getAt_name());
				holder.about_me_title_back.setVisibility(View.GONE);
				holder.about_me_comment.setVisibility(View.VISIBLE);
				// With member name "abc" and content "hi", this builds "回复<font
				// color=\"#ffa500\">@abc</font>:hi", and Html.fromHtml turns the font tag into an
				// orange span.
				htmltxt= "回复<font color=\"#ffa500\">@"+list.get(position).getMember_name()+"</font>:"+list.get(position).getContent();
				holder.about_me_comment.setText(Html.fromHtml(htmltxt));
			}else if ("5".equals(type)) {
				
				holder.about_me_title_black.setVisibility(View.GONE);
				holder.about_me_title_gray.setText(list.get(position).getAt_name());
				holder.about_me_title_back.setVisibility(View.VISIBLE);
				holder.about_me_comment.setVisibility(View.VISIBLE);
				htmltxt= "回复<font color=\"#ffa500\">@"+list.get(position).getMember_name()+"</font>:"+list.get(position).getContent();
				holder.about_me_comment.setText(Html.fromHtml(htmltxt));
			}
			//回帖点击后，跳转回到对应帖子
			if (holder.about_me_title_back.getVisibility() == View.VISIBLE) {
				holder.about_me_title_back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SQDActivityJumpLogical.startCommentAtNameActivityIntent(context, SQDPostBarSubjectThreadActivity.class, list.get(inposition).getPost_id(),list.get(inposition).getAt_name());
					}
				});
			
			}
			return convertView;
		}
		
		/**
		 * Caches the row's child views so that recycled rows skip the lookups.
		 */
		class ViewHolder {
			ImageView about_me_user_icon;
			TextView about_me_title_black,about_me_title_gray,about_me_title_time,
			about_me_title_back,about_me_comment,about_me_article;
		}
		
	}
