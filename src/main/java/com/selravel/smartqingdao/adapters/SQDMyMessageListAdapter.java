/*
 * Feeds a ListView with fixed menu rows whose labels come from SQDConstant.SQDMyListMessageItem,
 * one row per array entry. getView reuses rows through a ViewHolder tag. For the entries matching
 * items 3 and 5 it swaps the trailing arrow for a fixed status text.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.qdxwView.slideSwitch.SlideSwitch;

public class SQDMyMessageListAdapter extends BaseAdapter {

	public Context context;
	ViewHolder holder = null;

	public SQDMyMessageListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return SQDConstant.SQDMyListMessageItem.length;
	}

	/**
	 * Returns the label string itself, not a model.
	 */
	@Override
	public Object getItem(int position) {
		return SQDConstant.SQDMyListMessageItem[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each row is inflated once and its child views are cached in the tag for reuse by
		// recycled rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_user_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.listview_myMessageList_item_text = (TextView) convertView
					.findViewById(R.id.listview_user_item_text);
			holder.listview_myMessageList_item_arrow = (ImageView) convertView
					.findViewById(R.id.listview_user_item_arrow);
			holder.listview_user_item_text_message = (TextView) convertView
					.findViewById(R.id.listview_user_item_text_message);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.listview_myMessageList_item_text
				.setText(SQDConstant.SQDMyListMessageItem[position]);

		// Matching is by text against entries 3 and 5, so the array needs at least six entries.
		// Any other entry with an identical label gets the same status text.
		if (SQDConstant.SQDMyListMessageItem[position]
				.equals(SQDConstant.SQDMyListMessageItem[3])) {
			holder.listview_myMessageList_item_arrow.setVisibility(View.GONE);
			holder.listview_user_item_text_message.setVisibility(View.VISIBLE);
			holder.listview_user_item_text_message.setText("未绑定");
		} else if (SQDConstant.SQDMyListMessageItem[position]
				.equals(SQDConstant.SQDMyListMessageItem[5])) {
			holder.listview_myMessageList_item_arrow.setVisibility(View.GONE);
			holder.listview_user_item_text_message.setVisibility(View.VISIBLE);
			holder.listview_user_item_text_message.setText("无");
		} else {
			// Other rows reset both views, since a recycled row may last have shown a status text.
			holder.listview_myMessageList_item_arrow.setVisibility(View.VISIBLE);
			holder.listview_user_item_text_message.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView listview_myMessageList_item_arrow;
		TextView listview_myMessageList_item_text;
		TextView listview_user_item_text_message;
		SlideSwitch push_SlideSwitch;
	}
}
