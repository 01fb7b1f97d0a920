/*
 * Shows each city of a list as a centred TextView made in code. The task passed in is only stored
 * in a field here, and getCities hands the same list back to callers.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.smartqingdao.models.SQDWeatherCityModel;
import com.selravel.smartqingdao.tasks.GetWeatherInfoTask;
import com.selravel.smartqingdao.utils.CommonUtils;

import java.util.List;

/**
 * The weather cities as a grid of names. A tap is handled by the weather screen, which asks
 * the task for the city's weather.
 */
public class SQDWeatherCitiesAdapter extends BaseAdapter {
	List<SQDWeatherCityModel> cities;
	Context context;
	GetWeatherInfoTask task;

	public SQDWeatherCitiesAdapter(List<SQDWeatherCityModel> cities, Context context, GetWeatherInfoTask task) {
		this.cities = cities;
		this.context = context;
		this.task = task;
	}

	public List<SQDWeatherCityModel> getCities() {
		return cities;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView, which index cities directly,
		// are never asked for a position.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row this adapter makes is a TextView, so a recycled view can be cast directly.
		// Style is applied only when a new view is made, while the text is set on every call.
		TextView name = (TextView) convertView;
		if (name == null) {
			name = new TextView(context);
			name.setGravity(Gravity.CENTER);
			name.setTextSize(14f);
			name.setTextColor(0xffffffff);
			// A fixed height of 36 dp, converted to pixels by CommonUtils.dip2px, gives every grid
			// cell the same height.
			name.setHeight(CommonUtils.dip2px(context, 36));
		}
		name.setText(cities.get(position).getName());
		return name;
	}
}
