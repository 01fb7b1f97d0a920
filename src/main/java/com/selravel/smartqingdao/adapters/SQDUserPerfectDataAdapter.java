/*
 * Lists the labels in `SQDConstant.SQDListPerfectDataItem`, reusing views through a holder kept in
 * the row tag. Each row's label colour depends on its text: "收货地址" and "绑定账号" are drawn dark grey
 * and all other labels light grey.
 */
package com.selravel.smartqingdao.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.constant.SQDConstant;

public class SQDUserPerfectDataAdapter extends BaseAdapter {

	public Context context;
	ViewHolder holder = null;

	public SQDUserPerfectDataAdapter(Context context) {
		this.context = context;
	}
	@Override
	public int getCount() {
		return SQDConstant.SQDListPerfectDataItem.length;
	}

	@Override
	public Object getItem(int arg0) {
		return SQDConstant.SQDListPerfectDataItem[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * The colours passed below come from `Color.rgb`, so they are ARGB ints rather than resource
	 * ids.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_user_perfectdata_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			
			holder.listview_user_perfectdata_layout_item_TextView = (TextView) convertView.findViewById(R.id.listview_user_perfectdata_layout_item_TextView);
			holder.listview_user_perfectdata_layout_item_EditText = (EditText) convertView.findViewById(R.id.listview_user_perfectdata_layout_item_EditText);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The match is on text content; both branches set the colour because a recycled view would
		// otherwise keep the colour of the row it last showed.
		if (SQDConstant.SQDListPerfectDataItem[position].equals("收货地址") || SQDConstant.SQDListPerfectDataItem[position].equals("绑定账号")) {
			// `Color.rgb(51, 51, 51)` is opaque 0xFF333333, and the other branch's (193, 193, 193)
			// is 0xFFC1C1C1.
			holder.listview_user_perfectdata_layout_item_TextView.setTextColor(Color.rgb(51, 51, 51));
			holder.listview_user_perfectdata_layout_item_TextView.setText(SQDConstant.SQDListPerfectDataItem[position]);
		}else {
			holder.listview_user_perfectdata_layout_item_TextView.setText(SQDConstant.SQDListPerfectDataItem[position]);
			holder.listview_user_perfectdata_layout_item_TextView.setTextColor(Color.rgb(193, 193, 193));
		}
		
		return convertView;
	}
	
	
	static class ViewHolder {
		TextView listview_user_perfectdata_layout_item_TextView;
		EditText listview_user_perfectdata_layout_item_EditText;
	}

}
