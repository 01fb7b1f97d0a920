/*
 * Loads and shows tide data for one page: it inflates the layout, posts a request carrying
 * checkMode and the device id from the application, and draws the reply when the callback runs. On
 * success the JSON is parsed into SQDTideModel. The first current-time entry becomes the chart's
 * realtime marker. Every remaining entry becomes a coloured, titled point on a two-day chart, and
 * the beach list becomes table rows. The loading panel is shown before the request and hidden on
 * parse errors, on completion and on failure. Each callback returns early once the fragment has no
 * activity.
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

public class SQDTideHaiBinFragment extends Fragment {
	/**
	 * These view references are set in onCreateView and then read by the asynchronous callbacks,
	 * so the callbacks depend on onCreateView having run first.
	 */
	SQDTideChartView chartview;
	TextView activity_tide_date_nl;
	LinearLayout fragment_tide_table_content_list;
	LinearLayout activity_tide_loading;
	RelativeLayout fragment_tide_table_panel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tide_viewpager_adapter_layout, container, false);

		chartview = (SQDTideChartView)view.findViewById(R.id.fragment_tide_chart);
		activity_tide_date_nl = (TextView)view.findViewById(R.id.activity_tide_date_nl);
		fragment_tide_table_content_list = (LinearLayout)view.findViewById(R.id.fragment_tide_table_content_list);
		activity_tide_loading = (LinearLayout)view.findViewById(R.id.activity_tide_loading);
		fragment_tide_table_panel = (RelativeLayout)view.findViewById(R.id.fragment_tide_table_panel);
		


		// The cast expects the application context to be an SQDApplication; the device id it
		// returns is sent as the squuid parameter.
		SQDApplication app = (SQDApplication) getActivity().getApplicationContext();
		FinalHttp finalhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("checkMode", "1");
		params.put("squuid", app.getSQDUUID(getActivity()));		
		
		// This loading indicator stays visible until a callback hides it.
		activity_tide_loading.setVisibility(LinearLayout.VISIBLE);
		
		finalhttp.post(SQDInterFaceConstant.SQDTideInfoInterface, params, new AjaxCallBack<String>() {  
            @Override  
            public void onSuccess(String t) { 
                Log.v("SHANG", "t:"+t);
                // The response can arrive after the fragment is detached; with no activity there
                // is no context for Toast or inflation, so the result is dropped.
                if (getActivity() == null) {
                	return;
                }
                Gson gson = new Gson();
                SQDTideModel model = null;
                try{
                	// If the body is malformed, Gson throws; the user gets a toast, loading is
                	// hidden and nothing is drawn.
                	model = gson.fromJson(t,SQDTideModel.class);
                }catch(Exception e){
                	e.printStackTrace();
                	Toast.makeText(getActivity(), "解析出错", Toast.LENGTH_SHORT).show();              	
                	activity_tide_loading.setVisibility(LinearLayout.GONE);
                	return;
                }
                if (model!=null) {
					if(model.getResult().equals("1")){
						//successful
						ArrayList<SQDTideDataListItemModel> datalist = model.getDataList();
						// The first type "2" entry is the current time. Its time gets ":00"
						// seconds appended and is converted to epoch seconds for the realtime
						// marker. The entry is removed so it is not plotted, and the break stops
						// iteration after the removal shifts the indices.
						for(int n=0;n<datalist.size();n++){
							SQDTideDataListItemModel m = datalist.get(n);
							if(m.getType().equals("2")){
								chartview.setRealtime(CommonUtils.strToDateLong(m.getTime()+":00").getTime()/1000);
								datalist.remove(n);
								break;
							}
						}
						
						float x_range,x_start,y_min,y_max;
						PointF[] points = new PointF[datalist.size()];
						float[] r = new float[datalist.size()];
						int[] color = new int[datalist.size()];
						String[] markertype = new String[datalist.size()];
						String[] markertitle = new String[datalist.size()];						
						for(int i=0;i<datalist.size();i++){
							SQDTideDataListItemModel data = datalist.get(i);
							float xval = (float)(CommonUtils.strToDateLong(data.getTime()+":00").getTime()/1000);
							float yval;
							// An empty value falls back by type: type "0" plots at 0, type "1" at
							// 1.5 and any other type at 1.
							if(data.getVal().equals("")){
								if(data.getType().equals("0")){
									yval = 0;
								}else if(data.getType().equals("1")){
									yval = 1.5f;
								}else{
									yval = 1f;
								}
							}else{
								yval = Float.parseFloat(data.getVal());
							}
							int mcolor;
							String type;
							// Type "0" maps to the down marker, type "1" to the up marker and
							// anything else to realtime, each with its own colour.
							if(data.getType().equals("0")){
								mcolor = Color.parseColor("#ff5223");
								type = "down";
							}else if(data.getType().equals("1")){
								mcolor = Color.parseColor("#26d036");
								type = "up";
							}else{
								mcolor = Color.parseColor("#ffba00");
								type = "realtime";
							}
							points[i] = new PointF(xval,yval);
							r[i] = 10;
							color[i] = mcolor;
							markertype[i] = type;
							// The title keeps the text after the first space plus the height, so a
							// time "D 06:30" with value 1.2 gives "06:30(1.2m)".
							markertitle[i] = data.getTime().split(" ")[1]+"("+yval+"m)";
							// Only the first current-time entry was removed above, so any further
							// type "2" entry stays plotted with this label.
							if(data.getType().equals("2")){
								markertitle[i] = "当前时间";
							}
						}
						
						//calculate the x,y scope,x is constant and y is dynamic;
						Calendar now = Calendar.getInstance();
						// The x axis starts at midnight of the first comma-separated date in the
						// time range and spans 172800 seconds, which is two days.
						x_start = (float)(CommonUtils.strToDateLong(model.getTimeRange().split(",")[0]+" 00:00:00").getTime()/1000);
						x_range = 3600*24*2;
						// With no point left after the current-time entry is removed, the y range
						// falls back to 0.5 to 2.
						y_min = points.length > 0 ? points[0].y : 0.5f;
						y_max = points.length > 0 ? points[0].y : 2f;
						// This is a plain min/max scan; for heights 0.3, 3.8 and 1.1 it yields
						// y_min 0.3 and y_max 3.8.
						for(int m=0;m<points.length;m++){
							y_min=points[m].y>y_min?y_min:points[m].y;
							y_max=points[m].y>y_max?points[m].y:y_max;
						}
						
						chartview.setXYRange(x_start, x_start+x_range, y_min, y_max);
						// The x-axis labels are the time-range parts, and the y axis is labelled
						// only as low and high tide.
						chartview.setAxisName(model.getTimeRange().split(","), new String[]{"低潮","高潮"});
						chartview.setpoints(points, r, color, markertype, markertitle);
						chartview.setYaxisVisible(false);
						chartview.setVisibility(LinearLayout.VISIBLE);
						chartview.invalidate();
						activity_tide_date_nl.setText(model.getdataNow());
						
						//table
						ArrayList<SQDTideTableItemModel> tablelist = model.getBeachInfoDataList();
						// If the beach list is empty, the table panel is hidden. Otherwise one row
						// per item is inflated and appended after the list's existing children.
						if(tablelist.size()<=0){
							fragment_tide_table_panel.setVisibility(RelativeLayout.GONE);
						}else{
							for(int l=0;l<tablelist.size();l++){
								SQDTideTableItemModel mo = tablelist.get(l);
								LayoutInflater inflater = LayoutInflater.from(getActivity());
								View convertView = inflater.inflate(R.layout.listview_tide_table_item, null);
								TextView txt_name = (TextView)convertView.findViewById(R.id.listview_tide_table_name);
								TextView txt_h = (TextView)convertView.findViewById(R.id.listview_tide_height_txt);
								TextView txt_d = (TextView)convertView.findViewById(R.id.listview_tide_dir_txt);
								TextView txt_t = (TextView)convertView.findViewById(R.id.listview_tide_temp_txt);
								TextView txt_s = (TextView)convertView.findViewById(R.id.listview_tide_swim_txt);
								ImageView view = (ImageView)convertView.findViewById(R.id.listview_tide_height_icon);
								ImageView icon_d = (ImageView)convertView.findViewById(R.id.listview_tide_dir_icon);
								ImageView view1 = (ImageView)convertView.findViewById(R.id.listview_tide_temp_icon);
								ImageView view2 = (ImageView)convertView.findViewById(R.id.listview_tide_swim_icon);
								// The direction text and icon are always hidden, so only name,
								// height, temperature and the swimming text are shown.
								txt_d.setVisibility(TextView.GONE);
								icon_d.setVisibility(ImageView.GONE);
								txt_name.setText(mo.getName());
								txt_h.setText(mo.getHeight()+"m");
								txt_t.setText(mo.getTemp()+"℃");
								txt_s.setText(mo.getSwimming());
								fragment_tide_table_content_list.addView(convertView);
							}
						}
						
					}else{
						// When the result is not "1", codes 230, 231 and 232 each show their own
						// message, and any other code shows nothing. Loading is hidden afterwards
						// either way.
						if(model.getErrorcode().equals("230")){
							Toast.makeText(getActivity(), "潮汐波动信息未获取到", Toast.LENGTH_SHORT).show();
						}else if(model.getErrorcode().equals("231")){
							Toast.makeText(getActivity(), "海滩潮汐信息未获取到", Toast.LENGTH_SHORT).show();
						}else if(model.getErrorcode().equals("232")){
							Toast.makeText(getActivity(), "潮汐波动信息与海滩潮汐信息均为获取到", Toast.LENGTH_SHORT).show();
						}
					}
				}
                activity_tide_loading.setVisibility(LinearLayout.GONE);
                super.onSuccess(t);  
            }  
            @Override  
            public void onFailure(Throwable t, int errorNo, String strMsg) {  
            	// On failure the request gets the same detached check, then a generic failure
            	// toast, and the loading panel is hidden.
            	if (getActivity() == null) {
            		return;
            	}
            	Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
            	activity_tide_loading.setVisibility(LinearLayout.GONE);
                super.onFailure(t, errorNo, strMsg);  
            }
        });
		return view;
	}	
	
}
