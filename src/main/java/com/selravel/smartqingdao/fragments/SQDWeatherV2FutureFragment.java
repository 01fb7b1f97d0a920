/*
 * Shows a multi-day forecast as a date-range heading plus a list adapter fed from a
 * WeatherResultV2Model. updatedata can be called from outside and keeps the last non-null model.
 * onCreateView replays that stored model after binding its views, so data delivered earlier
 * appears once the view exists.
 */
package com.selravel.smartqingdao.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDWeatherFutureListAdapter;
import com.selravel.smartqingdao.listeners.SQDCallViewClickListener;
import com.selravel.smartqingdao.models.WeatherResultV2Model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SQDWeatherV2FutureFragment extends Fragment
{
	TextView weather_future_date;
	ListView weather_future_list;
	LinearLayout link_12121; 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootview = inflater.inflate(
				R.layout.fragment_weather_v2_future_layout, null);
		weather_future_date = (TextView) rootview
				.findViewById(R.id.weather_future_date);
		weather_future_list = (ListView) rootview
				.findViewById(R.id.weather_future_list);
		weather_future_list.setDivider(new ColorDrawable(Color.parseColor("#66ffffff")));
		weather_future_list.setDividerHeight(1);
		link_12121 = (LinearLayout) rootview
				.findViewById(R.id.link_12121);
		link_12121.setOnClickListener(new SQDCallViewClickListener(getActivity(), "12121"));
		Log.v("SHANG", "f future onCreateView");

		// Replays the model stored by an earlier updatedata; with none stored, the null leaves the
		// views empty.
		updatedata(data);
		return rootview;
	}

	WeatherResultV2Model data = null;

	public void updatedata(WeatherResultV2Model data)
	{
		if (data != null)
		{
			this.data = data;
			Log.v("SHANG", "f future updatedata");
			// The timestamp is in seconds, and appending "000" turns it into milliseconds. The
			// heading runs from one day after it to as many days after it as there are forecast
			// entries, formatted MM.dd; with 3 entries it spans day +1 to day +3.
			String timestr = data.getTimestamp() + "000";
			Log.v("SHANG", "timestr:" + timestr);
			SimpleDateFormat df = new SimpleDateFormat("MM.dd"); 
			long timestr1=Long.parseLong(timestr)+24*3600*1000;
			long timestr2=Long.parseLong(timestr)+data.getFuture().size()*24*3600*1000;
			Log.v("SHANG", "timestr1:" + timestr1);
			Log.v("SHANG", "timestr2:" + timestr2);
			weather_future_date.setText(df.format(new Date(timestr1)) + "-"
					+ df.format(new Date(timestr2)));
			SQDWeatherFutureListAdapter adapter = new SQDWeatherFutureListAdapter(
					getActivity(), data.getFuture());
			weather_future_list.setAdapter(adapter);
		}
	}



	/**
	 * Sets the ListView height by summing the measured heights of the first count/2 items (integer
	 * division) and adding divider height × (count − 1), then applies 10 px margins. With 6 items
	 * of 50 px and a 1 px divider, the height is 3 × 50 + 5 = 155. A null adapter returns early,
	 * and layout params that are not MarginLayoutParams make the cast throw.
	 */
	public void setGridViewHeightBasedOnChildren(ListView listView)
	{
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount() / 2; i++)
		{ // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params);
	}
}
