/*
 * Shows a list of `SQDTideTableItemModel` entries, one row each, reusing views through a holder
 * kept in the row tag. Every row shows name, height and temperature. The `type` value, fixed when
 * the adapter is built, decides whether the fourth value is wave direction or swimming advice, so
 * all rows of one adapter take the same branch.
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
import com.selravel.smartqingdao.models.SQDTideTableItemModel;

import java.util.ArrayList;

public class SQDTideTableListViewAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<SQDTideTableItemModel> list;
	viewHolder holder;
	LayoutInflater inflater;
	/**
	 * 1 shows the direction icon and text; any other value shows the swimming icon and text
	 * instead.
	 */
	int type;
	
	public SQDTideTableListViewAdapter(Context context,
			ArrayList<SQDTideTableItemModel> list,
			int type) {
		
		this.context = context;
		this.list = list;
		this.type = type;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.listview_tide_table_item,null);
			// The holder is tagged before its fields are filled, which works because the tag
			// refers to that same object.
			convertView.setTag(holder);

			holder.txt_name = (TextView) convertView.findViewById(R.id.listview_tide_table_name);
			holder.txt_h = (TextView) convertView.findViewById(R.id.listview_tide_height_txt);
			holder.txt_d = (TextView) convertView.findViewById(R.id.listview_tide_dir_txt);
			holder.txt_t = (TextView) convertView.findViewById(R.id.listview_tide_temp_txt);
			holder.txt_s = (TextView) convertView.findViewById(R.id.listview_tide_swim_txt);
			holder.icon_h = (ImageView) convertView.findViewById(R.id.listview_tide_height_icon);
			holder.icon_d = (ImageView) convertView.findViewById(R.id.listview_tide_dir_icon);
			holder.icon_t = (ImageView) convertView.findViewById(R.id.listview_tide_temp_icon);
			holder.icon_s = (ImageView) convertView.findViewById(R.id.listview_tide_swim_icon);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		
		holder.txt_name.setText(list.get(position).getName());
		// Appends the unit by string concatenation, e.g. a height of 1.2 is shown as "1.2m";
		// temperature gets "℃" the same way.
		holder.txt_h.setText(list.get(position).getHeight() + "m");
		holder.txt_t.setText(list.get(position).getTemp() + "℃");
		
		// Both branches set all four visibilities, so a row's layout never depends on what its
		// recycled view showed before.
		if(type == 1) {
			holder.icon_d.setVisibility(View.VISIBLE);
			holder.txt_d.setVisibility(View.VISIBLE);
			holder.icon_s.setVisibility(View.GONE);
			holder.txt_s.setVisibility(View.GONE);
			// The direction is shown after the "波向" prefix, e.g. "波向" + "NE" gives "波向NE".
			holder.txt_d.setText("波向" + list.get(position).getDir());
		}else {
			holder.icon_d.setVisibility(View.GONE);
			holder.txt_d.setVisibility(View.GONE);
			holder.icon_s.setVisibility(View.VISIBLE);
			holder.txt_s.setVisibility(View.VISIBLE);
			holder.txt_s.setText(list.get(position).getSwimming());
		}
		
		return convertView;
	}
	
	static class viewHolder {
		TextView txt_name;
		TextView txt_h;
		TextView txt_d;
		TextView txt_t;
		TextView txt_s;
		
		ImageView icon_h;
		ImageView icon_d;
		ImageView icon_t;
		ImageView icon_s;
	}
	
}
