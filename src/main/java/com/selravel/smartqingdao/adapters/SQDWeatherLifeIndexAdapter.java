/*
 * Feeds a list view with life index rows. Each row shows the item's level as its title and an icon
 * chosen from the item's type code. Rows are recycled through a ViewHolder stored in the view tag,
 * and the icon is set or cleared on every bind, so a reused row never keeps an earlier icon.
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
import com.selravel.smartqingdao.models.WeatherLifeIndexDataV2Model;

import java.util.ArrayList;

public class SQDWeatherLifeIndexAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference; every count and row lookup goes through it.
	 */
	ArrayList<WeatherLifeIndexDataV2Model> list;
	LayoutInflater inflater;
	ViewHolder holder;
	/**
	 * Type code of the row being bound; each getView call overwrites it before the icon choice
	 * reads it.
	 */
	String type;
	public SQDWeatherLifeIndexAdapter(Context context, ArrayList<WeatherLifeIndexDataV2Model> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
		// The layout is inflated and the title and icon views are found only for a fresh row; a
		// recycled convertView brings its holder back through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.listview_weather_lifeindex_item_layout, null);
			holder.lifeindex_title = (TextView) convertView
					.findViewById(R.id.lifeindex_title);
			holder.lifeindex_icon = (ImageView) convertView
					.findViewById(R.id.lifeindex_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The level goes into the title view; the type itself is never shown as text.
		holder.lifeindex_title.setText(list.get(position).getLevel());
		type=list.get(position).getType();
		// Only these six codes set an icon. Any other type, or null, clears the background so a
		// recycled row shows no icon. The constant-first equals means a null type does not
		// throw.
		if("CX".equals(type)){
			holder.lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_cx);
		}else if("CL".equals(type)){
			holder.lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_cl);
		}else if("XC".equals(type)){
			holder.lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_xc);
		}else if("FB".equals(type)){
			holder.lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_fb);
		}else if("WD".equals(type)){
			holder.lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_wd);
		}else if("CY".equals(type)){
			holder.lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_cy);
		}else{
			holder.lifeindex_icon.setBackgroundResource(0);
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView lifeindex_icon;
		TextView lifeindex_title;
	}

}
