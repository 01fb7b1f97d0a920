/*
 * Adapts a list of saved start/end pairs plus one extra row past the list's end. getCount adds
 * one, getItem returns null for that position, and getView builds a fresh "清除历史查询" TextView for
 * it.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.models.RealBusStartEndModel;
import com.selravel.smartqingdao.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The bus transfer searches made before, one "start → end" row each, followed by a plain
 * TextView row that clears them (the screen tells that row apart by its class).
 */
public class SQDRealBusTransferFLHisAdapter extends BaseAdapter {
	ArrayList<RealBusStartEndModel> list;
	Context context;

	public SQDRealBusTransferFLHisAdapter(ArrayList<RealBusStartEndModel> _list, Context _context) {
		list = _list;
		context = _context;
	}

	public ArrayList<RealBusStartEndModel> getList() {
		return list;
	}

	@Override
	public int getCount() {
		// With 3 saved searches the count is 4: positions 0 to 2 are history rows and 3 is the
		// clear row. An empty list still shows the clear row alone.
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The clear row is created anew on every call and is never recycled.
		if (position == list.size()) {
			TextView btn = new TextView(context);
			btn.setHeight(CommonUtils.dip2px(context, 40));
			btn.setText("清除历史查询");
			btn.setTextSize(12f);
			btn.setGravity(Gravity.CENTER);
			return btn;
		}
		TextView name;
		// A recycled bare TextView is an old clear row, with no tag holding a name view, so a
		// fresh history row is inflated instead of reusing it.
		if (convertView == null || convertView instanceof TextView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_realbus_transfer_poi_item, null);
			name = (TextView) convertView.findViewById(R.id.listview_transfer_poi_name);
			// The name view is stored as the tag, so a reused row skips findViewById.
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		RealBusStartEndModel item = list.get(position);
		// A start titled A and an end titled B show as "A → B".
		name.setText(item.getStart().getTitle() + " → " + item.getEnd().getTitle());
		return convertView;
	}
}
