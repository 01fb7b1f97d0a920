/*
 * Renders tide data as a chart of low and high tide points plus a table of beach rows, first from
 * a model passed in the fragment arguments and then from a network response. onCreateView binds
 * the views, draws the argument model, then posts a request whose callback parses JSON with Gson
 * and repeats the same steps on the shared view fields. In each pass the first entry of type "2"
 * is taken out of the point list and given to the chart as the current time. The x range spans 48
 * hours from noon of the first listed day.
 */
package com.selravel.smartqingdao.fragments;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDTideDataListItemModel;
import com.selravel.smartqingdao.models.SQDTideModel;
import com.selravel.smartqingdao.models.SQDTideTableItemModel;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.views.SQDTideChartView;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.util.ArrayList;
import java.util.Calendar;

public class SQDTideYuChangFragment extends Fragment
{
	/**
	 * Views bound once in onCreateView and reused by both rendering passes, including the
	 * asynchronous request callback.
	 */
	SQDTideChartView chartview;
	TextView activity_tide_date_nl;
	LinearLayout fragment_tide_table_content_list;
	LinearLayout activity_tide_loading;
	View activity_tide_divider_nongli_down;
	RelativeLayout activity_tide_chart_title_panel;
	View fragment_tide_devider_one;
	RelativeLayout fragment_tide_table_panel;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Passing false for attachToRoot leaves adding the returned view to the fragment
		// machinery.
		View view = inflater.inflate(R.layout.fragment_tide_viewpager_adapter_layout, container,
				false);
		chartview = (SQDTideChartView) view.findViewById(R.id.fragment_tide_chart);
		activity_tide_date_nl = (TextView) view.findViewById(R.id.activity_tide_date_nl);
		fragment_tide_table_content_list = (LinearLayout) view
				.findViewById(R.id.fragment_tide_table_content_list);
		activity_tide_loading = (LinearLayout) view.findViewById(R.id.activity_tide_loading);
		activity_tide_divider_nongli_down = view
				.findViewById(R.id.activity_tide_divider_nongli_down);
		activity_tide_chart_title_panel = (RelativeLayout) view
				.findViewById(R.id.activity_tide_chart_title_panel);
		fragment_tide_devider_one= view.findViewById(R.id.fragment_tide_devider_one);
		fragment_tide_table_panel=(RelativeLayout) view.findViewById(R.id.fragment_tide_table_panel);

		
		// getArguments() must be set, and it may carry a SQDTideModel under "YUCHANG". A missing
		// entry gives null, which skips straight to the network request; missing arguments
		// altogether would throw here.
		SQDTideModel model = (SQDTideModel) this.getArguments().getSerializable("YUCHANG");
		if (model != null)
		{
			// Only a result of "1" draws the chart and table; any other value goes to the
			// error-code toasts below.
			if (model.getResult().equals("1"))
			{
				ArrayList<SQDTideDataListItemModel> datalist = model.getDataList();
				// An empty point list goes to the else branch, which hides the chart block instead
				// of drawing it.
				if (datalist.size() > 0)
				{
					// 设置当前时间
					for (int n = 0; n < datalist.size(); n++)
					{
						// The first entry of type "2" supplies the chart's real-time position in
						// seconds and is removed so it is not also drawn as an ordinary point. The
						// break stops after one match, so any later type "2" entries stay in the
						// list and are drawn with the realtime marker style below.
						SQDTideDataListItemModel mo = datalist.get(n);
						if (mo.getType().equals("2"))
						{
							chartview
									.setRealtime(CommonUtils.strToDateLong(mo.getTime() + ":00").getTime() / 1000);
							// This removes from the model's own list, and the immediate break
							// keeps the shifted indices from skipping an element.
							datalist.remove(n);
							break;
						}
					}

					// Five parallel arrays are sized to the entries left after the removal, and
					// index i in each describes the same point.
					PointF[] points = new PointF[datalist.size()];
					float[] r = new float[points.length];
					int[] color = new int[points.length];
					String[] markertype = new String[points.length];
					String[] markertitle = new String[points.length];

					for (int i = 0; i < points.length; i++)
					{
						SQDTideDataListItemModel data = datalist.get(i);
						// The time string gets ":00" appended before parsing. The millisecond
						// result is divided by 1000, giving seconds stored as a float, the same
						// unit as xStart and the real-time mark.
						float xVal = CommonUtils.strToDateLong(data.getTime() + ":00").getTime() / 1000;
						float yVal = 0;
						// An empty value falls back to a fixed height per type: 1 for low ("0")
						// and for any other type, 1.5 for high ("1"). A list with no values
						// therefore still alternates between two levels. Non-empty values go
						// through Float.parseFloat, which throws on non-numeric text.
						if (data.getVal().equals(""))
						{
							if (data.getType().equals("0"))
							{
								yVal = 1f;
							} else if (data.getType().equals("1"))
							{
								yVal = 1.5f;
							} else
							{
								yVal = 1f;
							}
						} else
						{
							yVal = Float.parseFloat(data.getVal());
						}
						int mcolor = 0;
						String type = "0";
						// The type picks both the colour and the marker kind: "0" gives "down",
						// "1" gives "up", and anything else gives "realtime", each with its own
						// colour.
						if (data.getType().equals("0"))// 低潮
						{
							mcolor = Color.parseColor("#ff5223");
							type = "down";
						} else if (data.getType().equals("1"))// 高潮
						{
							mcolor = Color.parseColor("#26d036");
							type = "up";
						} else// 当前时间
						{
							mcolor = Color.parseColor("#ffba00");
							type = "realtime";
						}
						Log.v("SHANG-YUCHANG", "yVAL:" + yVal);
						points[i] = new PointF(xVal, yVal);
						// Every marker gets radius 10, which the javadoc below describes as a
						// pixel count.
						r[i] = 10;
						color[i] = mcolor;
						markertype[i] = type;
						// The title is the text after the first space of the time string, which is
						// the clock part. A time with no space would throw
						// ArrayIndexOutOfBoundsException, and type "2" entries get a fixed label
						// instead.
						markertitle[i] = data.getTime().split(" ")[1];
						if (data.getType().equals("2"))
						{
							markertitle[i] = "当前时间";
						}
					}

					Calendar calendar = Calendar.getInstance();
					float xStart = 0;
					try
					{
						// xStart is the first comma-separated entry of the time range with "
						// 12:00:00" appended, parsed to seconds. If parsing throws, the exception
						// is logged and xStart stays 0, which puts the window at the epoch.
						xStart = CommonUtils.strToDateLong(model.getTimeRange().split(",")[0] + " 12:00:00").getTime() / 1000;
					} catch (Exception e)
					{
						e.printStackTrace();
						Log.v("SHANG-printStackTrace", model.getTimeRange());
					}

					float yVALSmin = 0.5f;
					float yVALMax = 2f;
					// The 0.5 and 2 defaults are overwritten by the first point when there is one, so
					// the y range is exactly the data's minimum to maximum. Heights 1, 1.5 and 1 give
					// a range of 1 to 1.5.
					yVALSmin = points.length > 0 ? points[0].y : yVALSmin;
					yVALMax = points.length > 0 ? points[0].y : yVALMax;
					for (int m = 0; m < points.length; m++)
					{
						float val = points[m].y;
						if (val > yVALSmin)
						{
						}else
						{
							yVALSmin=val;
						}
						if (val > yVALMax)
						{
							yVALMax = val;
						}
					}

					// 折线图x范围是从第一天中午12点起共计48小时，y范围取各点的最小值到最大值

					chartview.setXYRange(xStart, xStart + 48 * 60 * 60, yVALSmin, yVALMax);
					// The x window is xStart to xStart + 172800 seconds (48 × 60 × 60). Every
					// entry of the time range becomes an x-axis label, and the two fixed strings
					// become the low and high y-axis labels.
					chartview.setAxisName(model.getTimeRange().split(","), new String[]
					{ "低潮", "高潮" });
					/**
					 * 
					 * points: 坐标点，横坐标单位是时间戳 r：半径的像素点个数 color：颜色值
					 * markertype:mark点类型，down代表低潮标记，up代表高潮标记，realtime代表实时标记 markertitle：说明文字
					 */
					chartview.setpoints(points, r, color, markertype, markertitle);
					chartview.setYaxisVisible(true);

					// invalidate requests a redraw so the new range and points are painted.
					chartview.invalidate();
				}else
				{
					// An empty point list hides the chart, its title panel and both dividers. This
					// first pass never sets them back to VISIBLE; the network pass does when it
					// has points.
					activity_tide_divider_nongli_down.setVisibility(View.GONE);
					activity_tide_chart_title_panel.setVisibility(View.GONE);
					fragment_tide_devider_one.setVisibility(View.GONE);
					chartview.setVisibility(View.GONE);
				}
				// The date text is set whenever the result is "1", even when there are no chart
				// points.
				activity_tide_date_nl.setText(model.getdataNow());
				
				// 更新表格
				ArrayList<SQDTideTableItemModel> tablelist = model.getBeachInfoDataList();
				// An empty beach list hides the whole table panel.
				if (tablelist.size() <= 0)
				{
					fragment_tide_table_panel.setVisibility(View.GONE);
				}else
				{
					for (int l = 0; l < tablelist.size(); l++)
					{
						SQDTideTableItemModel mo = tablelist.get(l);
						// Each beach row is inflated with no parent and appended; this first pass
						// does not clear the list beforehand.
						View convertView = LayoutInflater.from(getActivity())
								.inflate(R.layout.listview_tide_table_item, null);
						TextView txt_name = (TextView) convertView
								.findViewById(R.id.listview_tide_table_name);
						TextView txt_h = (TextView) convertView
								.findViewById(R.id.listview_tide_height_txt);
	
						TextView txt_d = (TextView) convertView
								.findViewById(R.id.listview_tide_dir_txt);
	
						TextView txt_t = (TextView) convertView
								.findViewById(R.id.listview_tide_temp_txt);
	
						TextView txt_s = (TextView) convertView
								.findViewById(R.id.listview_tide_swim_txt);
						ImageView icon_h = (ImageView) convertView
								.findViewById(R.id.listview_tide_height_icon);
						ImageView icon_d = (ImageView) convertView
								.findViewById(R.id.listview_tide_dir_icon);
						ImageView icon_t = (ImageView) convertView
								.findViewById(R.id.listview_tide_temp_icon);
						ImageView icon_s = (ImageView) convertView
								.findViewById(R.id.listview_tide_swim_icon);
						// Direction text and icon are hidden in every row, leaving the name,
						// height with "m", temperature with "℃", and the swimming text.
						txt_d.setVisibility(View.GONE);
						icon_d.setVisibility(View.GONE);
	
						txt_name.setText(mo.getName());
						txt_h.setText(mo.getHeight()+"m");
						txt_t.setText(mo.getTemp()+"℃");
						txt_s.setText(mo.getSwimming());
						fragment_tide_table_content_list.addView(convertView);
					}
				}
			} else
			{
				// Each of the three error codes shows its own toast; any other code shows nothing.
				if (model.getErrorcode().equals("230"))
				{
					Toast.makeText(getActivity(), "潮汐波动信息未获取到", Toast.LENGTH_SHORT)
							.show();
				} else if (model.getErrorcode().equals("231"))
				{
					Toast.makeText(getActivity(), "海滩潮汐信息未获取到", Toast.LENGTH_SHORT)
							.show();
				} else if (model.getErrorcode().equals("232"))
				{
					Toast.makeText(getActivity(), "潮汐波动信息与海滩潮汐信息均为获取到",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		// The request is posted whether or not the argument model was drawn. It sends checkMode
		// "0" and the id returned by getSQDUUID for this activity.
		SQDApplication app = (SQDApplication) getActivity().getApplicationContext();
		FinalHttp finalhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("checkMode", "0");
		params.put("squuid",app.getSQDUUID(getActivity()));
		// The loading panel is shown before posting and hidden again by the callback paths below.
		activity_tide_loading.setVisibility(View.VISIBLE);
		finalhttp.post(SQDInterFaceConstant.SQDTideInfoInterface, params,
				new AjaxCallBack<String>()
				{

					@Override
					public void onSuccess(String t)
					{
						Log.v("SHANG-yuchang", "t:" + t);
						// A null activity means the fragment is no longer attached. The callback
						// returns before touching views or Toast, which leaves the loading panel
						// as it was.
						if (getActivity() == null)
							return;
						Gson gson = new Gson();
						SQDTideModel model=null;
						try
						{
							// A parse error shows a toast, hides the loading panel and returns
							// without changing the views drawn so far.
							model = gson.fromJson(t, SQDTideModel.class);
						} catch (Exception e)
						{
							e.printStackTrace();
							Toast.makeText(getActivity(), "解析出错", Toast.LENGTH_SHORT).show();
							activity_tide_loading.setVisibility(View.GONE);
							return;
						}
						if (model != null)
						{
							// This repeats the rendering done from the arguments, now for the
							// fresh response. Table rows replace those in the same content list.
							if (model.getResult().equals("1"))
							{
								ArrayList<SQDTideDataListItemModel> datalist = model.getDataList();
								if (datalist.size() > 0)
								{
									// Re-shows the chart block in case an earlier empty list hid
									// it.
									activity_tide_divider_nongli_down.setVisibility(View.VISIBLE);
									activity_tide_chart_title_panel.setVisibility(View.VISIBLE);
									fragment_tide_devider_one.setVisibility(View.VISIBLE);
									chartview.setVisibility(View.VISIBLE);
									// 设置当前时间
									for (int n = 0; n < datalist.size(); n++)
									{
										SQDTideDataListItemModel mo = datalist.get(n);
										if (mo.getType().equals("2"))
										{
											chartview
													.setRealtime(CommonUtils.strToDateLong(mo.getTime()+":00").getTime() / 1000);
											datalist.remove(n);
											break;
										}
									}

									PointF[] points = new PointF[datalist.size()];
									float[] r = new float[points.length];
									int[] color = new int[points.length];
									String[] markertype = new String[points.length];
									String[] markertitle = new String[points.length];

									for (int i = 0; i < points.length; i++)
									{
										SQDTideDataListItemModel data = datalist.get(i);
										float xVal = CommonUtils.strToDateLong(data.getTime()+":00").getTime() / 1000;
										float yVal = 0;
										if (data.getVal().equals(""))
										{
											if (data.getType().equals("0"))
											{
												yVal = 1f;
											} else if (data.getType().equals("1"))
											{
												yVal = 1.5f;
											} else
											{
												yVal = 1f;
											}
										} else
										{
											yVal = Float.parseFloat(data.getVal());
										}
										int mcolor = 0;
										String type = "0";
										if (data.getType().equals("0"))// 低潮
										{
											mcolor = Color.parseColor("#ff5223");
											type = "down";
										} else if (data.getType().equals("1"))// 高潮
										{
											mcolor = Color.parseColor("#26d036");
											type = "up";
										} else// 当前时间
										{
											mcolor = Color.parseColor("#ffba00");
											type = "realtime";
										}
										Log.v("SHANG-YUCHANG", "yVAL:" + yVal);
										points[i] = new PointF(xVal, yVal);
										r[i] = 10;
										color[i] = mcolor;
										markertype[i] = type;
										markertitle[i] = data.getTime().split(" ")[1];
										if (data.getType().equals("2"))
										{
											markertitle[i] = "当前时间";
										}
									}

									Calendar calendar = Calendar.getInstance();
									float xStart = 0;
									try
									{
										xStart = CommonUtils.strToDateLong(model.getTimeRange().split(",")[0] + " 12:00:00").getTime()
												/ 1000;
									} catch (Exception e)
									{
										e.printStackTrace();
										Log.v("SHANG-printStackTrace", model.getTimeRange());
									}

									float yVALSmin = 0.5f;
									float yVALMax = 2f;
									yVALSmin = points.length > 0 ? points[0].y : yVALSmin;
									yVALMax = points.length > 0 ? points[0].y : yVALMax;
									for (int m = 0; m < points.length; m++)
									{
										float val = points[m].y;
										if (val > yVALSmin)
										{

										} else
										{
											yVALSmin = val;
										}
										if (val > yVALMax)
										{
											yVALMax = val;
										}
									}

									// 折线图x范围是从第一天中午12点起共计48小时，y范围取各点的最小值到最大值
									chartview.setXYRange(xStart, xStart + 48 * 60 * 60, yVALSmin, yVALMax);
									chartview.setAxisName(model.getTimeRange().split(","), new String[] { "低潮", "高潮" });
									/**
									 * points: 坐标点，横坐标单位是时间戳 r：半径的像素点个数
									 * color：颜色值
									 * markertype:mark点类型，down代表低潮标记，
									 * up代表高潮标记，realtime代表实时标记 markertitle：说明文字
									 */
									chartview.setpoints(points, r, color, markertype, markertitle);
									chartview.setYaxisVisible(true);

									chartview.invalidate();
								}else
								{
									activity_tide_divider_nongli_down.setVisibility(View.GONE);
									activity_tide_chart_title_panel.setVisibility(View.GONE);
									fragment_tide_devider_one.setVisibility(View.GONE);
									chartview.setVisibility(View.GONE);
								}
								activity_tide_date_nl.setText(model.getdataNow());

								// 更新表格
								ArrayList<SQDTideTableItemModel> tablelist = model.getBeachInfoDataList();
								if (tablelist.size() <= 0)
								{
									fragment_tide_table_panel.setVisibility(View.GONE);
								}else
								{
									// Re-shows the table panel in case an earlier empty beach list
									// hid it.
									fragment_tide_table_panel.setVisibility(View.VISIBLE);
									fragment_tide_table_content_list.removeAllViews();
									for (int l = 0; l < tablelist.size(); l++)
									{
										SQDTideTableItemModel mo = tablelist.get(l);
										LayoutInflater inflater = LayoutInflater.from(getActivity());
										View convertView = inflater.inflate(R.layout.listview_tide_table_item, null);
										TextView txt_name = (TextView) convertView
												.findViewById(R.id.listview_tide_table_name);
										TextView txt_h = (TextView) convertView
												.findViewById(R.id.listview_tide_height_txt);

										TextView txt_d = (TextView) convertView
												.findViewById(R.id.listview_tide_dir_txt);

										TextView txt_t = (TextView) convertView
												.findViewById(R.id.listview_tide_temp_txt);

										TextView txt_s = (TextView) convertView
												.findViewById(R.id.listview_tide_swim_txt);
										ImageView icon_h = (ImageView) convertView
												.findViewById(R.id.listview_tide_height_icon);
										ImageView icon_d = (ImageView) convertView
												.findViewById(R.id.listview_tide_dir_icon);
										ImageView icon_t = (ImageView) convertView
												.findViewById(R.id.listview_tide_temp_icon);
										ImageView icon_s = (ImageView) convertView
												.findViewById(R.id.listview_tide_swim_icon);
										txt_d.setVisibility(View.GONE);
										icon_d.setVisibility(View.GONE);

										txt_name.setText(mo.getName());
										txt_h.setText(mo.getHeight() + "m");
										txt_t.setText(mo.getTemp() + "℃");
										txt_s.setText(mo.getSwimming());
										fragment_tide_table_content_list.addView(convertView);
									}
								}
							} else
							{
								if (model.getErrorcode().equals("230"))
								{
									Toast.makeText(getActivity(), "潮汐波动信息未获取到", Toast.LENGTH_SHORT).show();
								} else if (model.getErrorcode().equals("231"))
								{
									Toast.makeText(getActivity(), "海滩潮汐信息未获取到", Toast.LENGTH_SHORT).show();
								} else if (model.getErrorcode().equals("232"))
								{
									Toast.makeText(getActivity(), "潮汐波动信息与海滩潮汐信息均为获取到", Toast.LENGTH_SHORT)
											.show();
								}
							}
						}
						// Reached for every parsed response whatever its result, so the loading
						// panel closes after each handled reply.
						activity_tide_loading.setVisibility(View.GONE);
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg)
					{
						// The toast appears only while attached, but the loading panel is hidden
						// either way.
						if (getActivity() != null)
							Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
						activity_tide_loading.setVisibility(View.GONE);
						super.onFailure(t, errorNo, strMsg);
					}
				});
		return view;
	}

	/**
	 * Builds a sample model in code. It has result "1", error code "0", a three-entry
	 * comma-separated time range, and nine points: eight alternating between types "0" and "1",
	 * plus one type "2" entry. All values are empty, so heights come from the per-type defaults,
	 * and no beach list is set.
	 */
	private SQDTideModel moni()
	{
		SQDTideModel model = new SQDTideModel();
		model.setdataNow("2015年 农历19号");
		model.setErrorcode("0");
		model.setResult("1");
		model.setTimeRange("09-22,09-23,09-24");
		ArrayList<SQDTideDataListItemModel> list = new ArrayList<SQDTideDataListItemModel>();
		SQDTideDataListItemModel item = new SQDTideDataListItemModel();
		item.setTime("2015-09-22 04:00");
		item.setType("0");
		item.setVal("");
		list.add(item);
		SQDTideDataListItemModel item2 = new SQDTideDataListItemModel();
		item2.setTime("2015-09-22 12:00");
		item2.setType("1");
		item2.setVal("");
		list.add(item2);
		SQDTideDataListItemModel item3 = new SQDTideDataListItemModel();
		item3.setTime("2015-09-22 18:00");
		item3.setType("0");
		item3.setVal("");
		list.add(item3);
		SQDTideDataListItemModel item4 = new SQDTideDataListItemModel();
		item4.setTime("2015-09-22 23:00");
		item4.setType("1");
		item4.setVal("");
		list.add(item4);
		SQDTideDataListItemModel itemr = new SQDTideDataListItemModel();
		itemr.setTime("2015-09-23 04:00");
		itemr.setType("2");
		itemr.setVal("");
		list.add(itemr);
		SQDTideDataListItemModel item5 = new SQDTideDataListItemModel();
		item5.setTime("2015-09-23 05:00");
		item5.setType("0");
		item5.setVal("");
		list.add(item5);
		SQDTideDataListItemModel item6 = new SQDTideDataListItemModel();
		item6.setTime("2015-09-23 11:00");
		item6.setType("1");
		item6.setVal("");
		list.add(item6);
		SQDTideDataListItemModel item7 = new SQDTideDataListItemModel();
		item7.setTime("2015-09-23 17:00");
		item7.setType("0");
		item7.setVal("");
		list.add(item7);
		SQDTideDataListItemModel item8 = new SQDTideDataListItemModel();
		item8.setTime("2015-09-23 23:00");
		item8.setType("1");
		item8.setVal("");
		list.add(item8);
		model.setDataList(list);
		return model;
	}
}
