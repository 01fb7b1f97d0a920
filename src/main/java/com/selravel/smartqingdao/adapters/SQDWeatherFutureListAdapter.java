/*
 * Feeds a list view with one row per forecast day from a list of WeatherDayInfoV2Model. getView
 * reuses rows through a ViewHolder kept in the view tag. It then fills in the weekday, the weather
 * text, the temperature with a ℃ suffix, the wind, and an icon that WeatherUtil looks up from the
 * weather code and the current day or night state.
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
import com.selravel.smartqingdao.models.WeatherDayInfoV2Model;
import com.selravel.smartqingdao.utils.WeatherUtil;

import java.util.ArrayList;

public class SQDWeatherFutureListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference and not copied here; getCount and getView read it on every call.
	 */
	ArrayList<WeatherDayInfoV2Model> list;
	LayoutInflater inflater;
	/**
	 * Scratch holder for the row being bound; getView reassigns it on each call.
	 */
	ViewHolder holder;
	public SQDWeatherFutureListAdapter(Context context, ArrayList<WeatherDayInfoV2Model> list) {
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout is inflated and its five views are looked up only for a fresh row. A recycled
		// convertView gets its holder back from the tag, which skips findViewById.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.listviewitem_weather_future_item_layout, null);
			holder.future_date=(TextView) convertView.findViewById(R.id.future_date);
			holder.future_weather_icon=(ImageView) convertView.findViewById(R.id.future_weather_icon);
			holder.future_weather_txt=(TextView) convertView.findViewById(R.id.future_weather_txt);
			holder.future_weather_temp=(TextView) convertView.findViewById(R.id.future_weather_temp);
			holder.future_weather_wind=(TextView) convertView.findViewById(R.id.future_weather_wind);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.future_date.setText(list.get(position).getWeekday());
		// Day or night is read when the row is bound, not stored with the item.
		holder.future_weather_icon
				.setBackgroundResource(WeatherUtil.getDrawableIdBycode(list.get(
						position).getWeathercode(), WeatherUtil.isnight()));
		holder.future_weather_txt.setText(list.get(position).getWeather());
		holder.future_weather_temp.setText(list.get(position).getTemp() + "℃");
		holder.future_weather_wind.setText(list.get(position).getWin());
		return convertView;
	}
	
	class ViewHolder{
		TextView future_date;
		ImageView future_weather_icon;
		TextView future_weather_txt;
		TextView future_weather_temp;
		TextView future_weather_wind;
	}

}
