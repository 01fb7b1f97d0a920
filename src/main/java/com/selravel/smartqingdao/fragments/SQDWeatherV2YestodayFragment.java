/*
 * Shows the previous day's weather: temperature, icon, description, wind and an air-quality
 * banner, plus a link that is handed to SQDCallViewClickListener with "12121". onCreateView binds
 * the views, attaches the listener, then calls updatedata with the stored model so a recreated
 * view redraws it. updatedata saves and displays any non-null model.
 */
package com.selravel.smartqingdao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.listeners.SQDCallViewClickListener;
import com.selravel.smartqingdao.models.WeatherResultV2Model;
import com.selravel.smartqingdao.utils.WeatherUtil;
import com.selravel.smartqingdao.views.AqiBannerView;

public class SQDWeatherV2YestodayFragment extends Fragment {

	TextView weather_yestoday_temp;
	ImageView weather_yestoday_icon;
	TextView weather_yestoday_detail;
	TextView weather_yestoday_wind;
	/**
	 * Last non-null model passed to updatedata; onCreateView replays it.
	 */
	private WeatherResultV2Model data;
	LinearLayout link_12121;
	AqiBannerView weather_today_aqibanner;
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.fragment_weather_v2_yestoday_layout, null);
		Log.v("SHANG","fragment oncreateview:data"+data);
		
		weather_yestoday_temp = (TextView) rootview.findViewById(R.id.weather_yestoday_temp);
		weather_yestoday_icon = (ImageView) rootview.findViewById(R.id.weather_yestoday_icon);
		weather_yestoday_detail = (TextView) rootview.findViewById(R.id.weather_yestoday_detail);
		weather_yestoday_wind = (TextView) rootview.findViewById(R.id.weather_yestoday_wind);
		weather_today_aqibanner = (AqiBannerView) rootview.findViewById(R.id.weather_today_aqibanner);
		
		link_12121 = (LinearLayout) rootview.findViewById(R.id.link_12121);

		// Attached before updatedata runs, so the link works even when no model has arrived yet.
		link_12121.setOnClickListener(new SQDCallViewClickListener(this.getActivity(), "12121"));

		
		Log.v("SHANG", "f yestoday oncreateview");
		// Null on first creation, so nothing is drawn until updatedata is called with a model.
		updatedata(data);
		
		return rootview;
	}
	
	/**
	 * Needs the views bound by onCreateView. With null data the views keep whatever they showed
	 * before.
	 */
	public void updatedata(WeatherResultV2Model data){
		Log.v("SHANG", "f yestoday updatedata");
		if(data != null){
			this.data = data;
			weather_yestoday_temp.setText(data.getYesterday().getTemp());
			weather_yestoday_icon.setBackgroundResource(WeatherUtil.getDrawableIdBycode(data.getYesterday().getWeathercode(), WeatherUtil.isnight()));
			weather_yestoday_detail.setText(data.getYesterday().getWeather());
			weather_yestoday_wind.setText(data.getYesterday().getWin());	
			
			// A null, empty or "0" AQI hides the banner with GONE, which frees its space. Any
			// other string is parsed as an int, and a non-numeric value throws.
			if(data.getYesterday().getAqival() ==null||"".equals(data.getYesterday().getAqival())||"0".equals(data.getYesterday().getAqival())){
				weather_today_aqibanner.setVisibility(View.GONE);
			}else{
				weather_today_aqibanner.setVisibility(View.VISIBLE);
				weather_today_aqibanner.setdata(1, Integer.parseInt(data.getYesterday().getAqival()), "");
			}
			
		}
	}


}
