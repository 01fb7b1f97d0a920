/*
 * Shows comment rows from a list of string-keyed maps, reading "head_url", "nickname", "time",
 * "content" and "like_count" from each entry. Recycled views are reused through a ViewHolder
 * stored as their tag. Every row hides its title view and gets the same praise button drawable.
 * Drawing any of the first six positions sets the shared SQDConstant.AsyncTaskRefresh flag to
 * false.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;

import java.util.ArrayList;
import java.util.HashMap;

public class SQDCYCommentListadapter extends BaseAdapter {
	public Context context;
	ArrayList<HashMap<String, Object>> oneLayerModel;
	ViewHolder holder = null;
	SQDApplication app;
	int position;

	public SQDCYCommentListadapter(Context context,ArrayList<HashMap<String, Object>> model)
	{
		this.context = context;
		this.oneLayerModel = model;
	}
	/**
	 * Returns the backing list itself, so callers can change rows and then notify the adapter.
	 */
	public ArrayList<HashMap<String, Object>> getPostBarListArrayList()
	{
		return oneLayerModel;
	}

	@Override
	public int getCount() {
		return oneLayerModel.size();
	}
	
	@Override
	public Object getItem(int arg0) {
		// Returns the boxed value 0 for every position; callers that need an entry read it from
		// getPostBarListArrayList.
		return 0;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	static class ViewHolder {
		ImageView listview_post_bar_homepage_layout_head_ImageView;
		Button    listview_post_bar_homepage_layout_Praise_Button;
		TextView  listview_post_bar_homepage_layout_name_TextView,
				  listview_post_bar_homepage_layout_time_TextView,
				  listview_cy_comment_layout_Praise_Count_TextView, 
				  listview_post_bar_homepage_layout_item_title,
				  listview_post_bar_homepage_layout_item_desc_title;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_cy_comment_layout, null);
			holder = new ViewHolder();
			// The tag is set before the fields are filled; this works because getTag returns the
			// same holder object, and that object gets the fields assigned below.
			convertView.setTag(holder);
			
			holder.listview_post_bar_homepage_layout_name_TextView=(TextView)convertView.findViewById(R.id.listview_cy_comment_layout_name_TextView);
			holder.listview_post_bar_homepage_layout_time_TextView=(TextView)convertView.findViewById(R.id.listview_cy_comment_layout_time_TextView);
			holder.listview_post_bar_homepage_layout_head_ImageView=(ImageView)convertView.findViewById(R.id.listview_cy_comment_layout_head_ImageView);
			holder.listview_post_bar_homepage_layout_Praise_Button=(Button)convertView.findViewById(R.id.listview_cy_comment_layout_Praise_Button);
			holder.listview_post_bar_homepage_layout_item_title=(TextView)convertView.findViewById(R.id.listview_cy_comment_layout_item_title);
			holder.listview_post_bar_homepage_layout_item_desc_title=(TextView)convertView.findViewById(R.id.listview_cy_comment_layout_item_desc_title);
			holder.listview_cy_comment_layout_Praise_Count_TextView=(TextView)convertView.findViewById(R.id.listview_cy_comment_layout_Praise_Count_TextView);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

			// These values are cast to String, so a map value of another type throws
			// ClassCastException here.
			SQDConstant.finalBitmap.display(holder.listview_post_bar_homepage_layout_head_ImageView,(String) oneLayerModel.get(position).get("head_url"));
			holder.listview_post_bar_homepage_layout_name_TextView.setText((String) oneLayerModel.get(position).get("nickname"));
			holder.listview_post_bar_homepage_layout_time_TextView.setText((String) oneLayerModel.get(position).get("time"));
			holder.listview_post_bar_homepage_layout_Praise_Button.setBackgroundResource(R.drawable.btn_zan);
			holder.listview_post_bar_homepage_layout_item_title.setVisibility(View.GONE);
			holder.listview_post_bar_homepage_layout_item_desc_title.setText((String) oneLayerModel.get(position).get("content"));
			Log.i("张三", String.valueOf(oneLayerModel.get(position).get("content")));
			// String.valueOf accepts any type: an Integer 12 shows "12", and a missing key shows
			// "null".
			holder.listview_cy_comment_layout_Praise_Count_TextView.setText(String.valueOf(oneLayerModel.get(position).get("like_count")));
			// Binding any of positions 0 to 5 resets the global refresh flag, whichever way the
			// list is scrolling.
			if (position < 6) {
				SQDConstant.AsyncTaskRefresh=false;
			}
		
		return convertView; 
	}
	
	

}
