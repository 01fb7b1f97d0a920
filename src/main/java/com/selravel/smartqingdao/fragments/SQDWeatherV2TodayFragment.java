/*
 * Shows the current day's weather from a WeatherResultV2Model. This covers the date with lunar
 * text, temperature, icon, description, wind, tip, an air-quality banner, life-index tiles and
 * alarm rows. onCreateView binds the views and wires the call link and the scroll-border listener.
 * It then passes the stored data field to updatedata, so a rebuilt view redraws the last model
 * that updatedata accepted. The scroll listener turns the host activity's refresh on only while
 * the scroll view sits at its top edge.
 */
package com.selravel.smartqingdao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDWeatherV2Activity;
import com.selravel.smartqingdao.listeners.SQDCallViewClickListener;
import com.selravel.smartqingdao.models.WeatherAlarmInfoV2Model;
import com.selravel.smartqingdao.models.WeatherLifeIndexDataV2Model;
import com.selravel.smartqingdao.models.WeatherResultV2Model;
import com.selravel.smartqingdao.utils.WeatherUtil;
import com.selravel.smartqingdao.views.AqiBannerView;
import com.selravel.smartqingdao.views.BorderScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SQDWeatherV2TodayFragment extends Fragment {

	TextView weather_today_date;
	TextView weather_today_temp;
	ImageView weather_today_icon;
	TextView weather_today_detail;
	TextView weather_today_wind;
	TextView weather_today_lifetip;

	AqiBannerView weather_today_aqibanner;

	LinearLayout weather_today_life_index;
	LinearLayout weather_today_life_index_l1;
	LinearLayout weather_today_life_index_l2;
	LinearLayout link_12121;
	LinearLayout weather_today_alarm_list;

	BorderScrollView weather_today_scrollview;
	LinearLayout weather_content_main_panel;

	/**
	 * Last model accepted by updatedata, kept so onCreateView can redraw it when the view is
	 * rebuilt; null until the first successful update.
	 */
	WeatherResultV2Model data = null;

	/**
	 * Set by casting getActivity() in onCreateView, so the fragment must be hosted by
	 * SQDWeatherV2Activity or the cast throws ClassCastException.
	 */
	SQDWeatherV2Activity activity;

	int height;

	int scrollY;

	int scrollViewMeasuredHeight;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout_* attributes on the layout's root are not
		// resolved against the container.
		View rootview = inflater.inflate(R.layout.fragment_weather_v2_today_layout, null);
		weather_today_date = (TextView) rootview.findViewById(R.id.weather_today_date);
		weather_today_temp = (TextView) rootview.findViewById(R.id.weather_today_temp);
		weather_today_icon = (ImageView) rootview.findViewById(R.id.weather_today_icon);
		weather_today_detail = (TextView) rootview.findViewById(R.id.weather_today_detail);
		weather_today_wind = (TextView) rootview.findViewById(R.id.weather_today_wind);
		weather_today_lifetip = (TextView) rootview.findViewById(R.id.weather_today_lifetip);
		weather_today_aqibanner = (AqiBannerView) rootview.findViewById(R.id.weather_today_aqibanner);
		weather_today_life_index = (LinearLayout) rootview.findViewById(R.id.weather_today_life_index);
		link_12121 = (LinearLayout) rootview.findViewById(R.id.link_12121);
		weather_today_alarm_list = (LinearLayout) rootview.findViewById(R.id.weather_today_alarm_list);
		weather_today_life_index_l1 = (LinearLayout) rootview.findViewById(R.id.weather_today_life_index_l1);
		weather_today_life_index_l2 = (LinearLayout) rootview.findViewById(R.id.weather_today_life_index_l2);
		weather_today_scrollview = (BorderScrollView) rootview.findViewById(R.id.weather_today_scrollview);
		weather_content_main_panel = (LinearLayout) rootview.findViewById(R.id.weather_content_main_panel);

		weather_today_scrollview.setHorizontalFadingEdgeEnabled(false);
		// Stored before initlistener runs, because the border callbacks call setrefreshViewEnable
		// on this reference.
		activity = (SQDWeatherV2Activity) getActivity();
		
		initlistener();

		Log.v("SHANG", "f today onCreateView");

		// On first creation data is still null, so this only clears the dynamic rows; after the
		// view is recreated it redraws the stored model.
		updatedata(data);

		return rootview;
	}

	private void initlistener() {
		link_12121.setOnClickListener(new SQDCallViewClickListener(this.getActivity(), "12121"));

		// Only onTop enables refresh; bottom and middle both disable it, so the activity's refresh
		// gesture can start only when the content is scrolled fully up.
		weather_today_scrollview.setOnBorderListener(new BorderScrollView.OnBorderListener() {

			@Override
			public void onTop() {
				Log.v("SHANG", "onTop");
				activity.setrefreshViewEnable(true);
			}

			@Override
			public void onBottom() {
				Log.v("SHANG", "onBottom");
				activity.setrefreshViewEnable(false);

			}

			@Override
			public void onmiddle() {
				Log.v("SHANG", "onmiddle");
				activity.setrefreshViewEnable(false);
			}

		});

	}

	/**
	 * Must run after onCreateView has bound the views, because the clearing steps below
	 * dereference them. The rows are cleared before the null check, so a null model leaves the
	 * alarm and life-index rows empty while the text fields keep their old values.
	 */
	public void updatedata(WeatherResultV2Model data) {

		weather_today_life_index_l1.removeAllViews();
		weather_today_life_index_l2.removeAllViews();
		weather_today_alarm_list.removeAllViews();

		// The model is stored only when the fragment is attached and data is non-null; otherwise
		// nothing is drawn or saved.
		if (this.getActivity() != null && data != null) {
			weather_content_main_panel.setVisibility(View.VISIBLE);
			this.data = data;
			Log.v("SHANG", "f today updatedata");
			// The timestamp is a string of seconds and is multiplied by 1000 for Date's
			// milliseconds, e.g. "1500000000" becomes 1500000000000 ms. A non-numeric or null
			// string throws.
			Date date = new Date(Long.parseLong(data.getTimestamp()) * 1000);
			// "MM.dd" pads month and day to two digits, e.g. the fifth day of March prints
			// "03.05". The formatter uses the default locale and time zone.
			SimpleDateFormat df = new SimpleDateFormat("MM.dd");

			weather_today_date.setText(df.format(date) + " " + data.getNongli());

			weather_today_temp.setText(data.getCurrent().getTem());

			// The drawable is picked from the weather code plus the current night flag, so the
			// same code can show a different icon after dark.
			weather_today_icon.setBackgroundResource(WeatherUtil.getDrawableIdBycode(data.getToday().getWeathercode(),
					WeatherUtil.isnight()));

			weather_today_detail.setText(data.getToday().getWeather());

			weather_today_wind.setText(data.getToday().getTemp() + "℃" + "  " + data.getToday().getWin());

			weather_today_lifetip.setText(data.getToday().getWeathertip());

			// The AQI string must parse as an int, or parsing throws. A value of 0 hides the
			// banner with INVISIBLE, which still keeps its space in the layout.
			if (Integer.parseInt(data.getToday().getAqival()) == 0) {
				weather_today_aqibanner.setVisibility(View.INVISIBLE);
			} else {
				weather_today_aqibanner.setVisibility(View.VISIBLE);
				weather_today_aqibanner.setdata(1, Integer.parseInt(data.getToday().getAqival()), "");
			}

			ArrayList<WeatherLifeIndexDataV2Model> lifelist = data.getToday().getLife();
			Log.v("SHANG", "lifelist：" + lifelist.size());
			// Tiles alternate between two rows: even indexes go to l1 and odd indexes to l2. For
			// example, five items put indexes 0, 2 and 4 in l1 and indexes 1 and 3 in l2.
			for (int i = 0; i < lifelist.size(); i++) {
				LinearLayout ll = null;
				if (i % 2 == 0)
					ll = weather_today_life_index_l1;
				else
					ll = weather_today_life_index_l2;
				LayoutInflater inflater = LayoutInflater.from(this.getActivity());
				View view = inflater.inflate(R.layout.listview_weather_lifeindex_item_layout, null);
				TextView lifeindex_title = (TextView) view.findViewById(R.id.lifeindex_title);
				ImageView lifeindex_icon = (ImageView) view.findViewById(R.id.lifeindex_icon);
				lifeindex_title.setText(lifelist.get(i).getLevel());
				String type = lifelist.get(i).getType();
				// A type outside these six codes keeps the icon background from the item layout.
				if ("CX".equals(type)) {
					lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_cx);
				} else if ("CL".equals(type)) {
					lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_cl);
				} else if ("XC".equals(type)) {
					lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_xc);
				} else if ("FB".equals(type)) {
					lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_fb);
				} else if ("WD".equals(type)) {
					lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_wd);
				} else if ("CY".equals(type)) {
					lifeindex_icon.setBackgroundResource(R.drawable.lifeindex_cy);
				}

				Log.v("SHANG", "LL ADD VIEW");

				ll.addView(view);

			}

			// 显示灾害预警
			ArrayList<WeatherAlarmInfoV2Model> list = data.getWeatheralarm();

			// A null alarm list is skipped, and an empty list adds no rows.
			if (list != null) {

				for (int i = 0; i < list.size(); i++) {
					LayoutInflater inflater = LayoutInflater.from(this.getActivity());
					View view = inflater.inflate(R.layout.listitem_weather_alarm_item_layout, null);
					LinearLayout alarm_bg = (LinearLayout) view.findViewById(R.id.alarm_bg);

					// Levels "1" to "4" choose the row background; any other value keeps the
					// layout's default.
					if ("1".equals(list.get(i).getAlarmlevel())) {
						alarm_bg.setBackgroundResource(R.drawable.bg_weather_warning_1);
					} else if ("2".equals(list.get(i).getAlarmlevel())) {
						alarm_bg.setBackgroundResource(R.drawable.bg_weather_warning_2);
					} else if ("3".equals(list.get(i).getAlarmlevel())) {
						alarm_bg.setBackgroundResource(R.drawable.bg_weather_warning_3);
					} else if ("4".equals(list.get(i).getAlarmlevel())) {
						alarm_bg.setBackgroundResource(R.drawable.bg_weather_warning_4);
					}

					TextView alarm_txt = (TextView) view.findViewById(R.id.alarm_txt);
					alarm_txt.setText(list.get(i).getAlarmname());

					ImageView alarm_icon = (ImageView) view.findViewById(R.id.alarm_icon);

					setAlarmIcon(alarm_icon, list.get(i).getAlarmcode());

					weather_today_alarm_list.addView(view);

				}
			}
		}
	}

	/**
	 * Sets the grid's height to the sum of the measured heights of the first half of its adapter
	 * items, which gives one item per row for two columns. Integer division drops an odd last
	 * item, e.g. a count of 5 measures only items 0 and 1. The cast below needs the params to be
	 * MarginLayoutParams, and the 10-pixel margins are raw pixels.
	 */
	public void setGridViewHeightBasedOnChildren(GridView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount() / 2; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED in both directions, so each item reports its
			// natural size rather than a width-bound one.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight;

		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params);
	}

	/**
	 * Maps an alarm code string to one of sixteen warning drawables. An unknown or null code
	 * leaves the layout's background unchanged.
	 */
	private void setAlarmIcon(ImageView view, String code) {
		if ("TF".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_1);
		} else if ("BY".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_2);
		} else if ("BX".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_3);
		} else if ("HC".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_4);
		} else if ("DF".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_5);
		} else if ("SCB".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_6);
		} else if ("GW".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_7);
		} else if ("GH".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_8);
		} else if ("LD".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_9);
		} else if ("BB".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_10);
		} else if ("SD".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_11);
		} else if ("DW".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_12);
		} else if ("DLJB".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_13);
		} else if ("M".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_14);
		} else if ("SLHZ".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_15);
		} else if ("LYDF".equals(code)) {
			view.setBackgroundResource(R.drawable.warning_16);
		}

	}

}
