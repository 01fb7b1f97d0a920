/*
 * Lets the user choose a start and an end point for a bus transfer, keeps both in the shared
 * SQDApplication object, saves the pair to a history cache and opens the real-time transfer
 * screen. onCreate wires the views and listeners, loads saved pairs through SQDRealBusCashManager,
 * and asks AMap for one network location fix, which becomes a start point whose id contains
 * "MYLOC". Tapping either label opens the location finder for a result, and onActivityResult reads
 * the chosen point back from the app fields. The transfer button swaps the two points; if both are
 * set, it saves the pair and opens the transfer screen. A current-location point is first
 * reverse-geocoded asynchronously, and onRegeocodeSearched then stores the named place in its
 * place.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selravel.smartqingdao.adapters.SQDRealBusTransferFLHisAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.models.CustomPOIItemModel;
import com.selravel.smartqingdao.models.RealBusStartEndModel;
import com.selravel.smartqingdao.utils.SQDRealBusCashManager;
import com.pelleRio.afinal.annotation.view.ViewInject;

import java.util.ArrayList;
import java.util.Date;

public class SQDRealBusTransferActivity extends SQDBaseActivity implements AMapLocationListener,GeocodeSearch.OnGeocodeSearchListener
{
	@ViewInject(id=R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id=R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	
	@ViewInject(id=R.id.activity_realbus_transfer_tranbtn)
	ImageView activity_realbus_transfer_tranbtn;
	@ViewInject(id=R.id.activity_realbus_transfer_first_txt)
	TextView activity_realbus_transfer_first_txt;
	@ViewInject(id=R.id.activity_realbus_transfer_first_img)
	ImageView activity_realbus_transfer_first_img;
	@ViewInject(id=R.id.activity_realbus_transfer_end_txt)
	TextView activity_realbus_transfer_end_txt;
	@ViewInject(id=R.id.activity_realbus_transfer_end_img)
	ImageView activity_realbus_transfer_end_img;
	
	@ViewInject(id=R.id.activity_realbus_transfer_list_history)
	ListView activity_realbus_transfer_list_history;
	
	//定位请求管理器
	private LocationManagerProxy mLocationManagerProxy;
	//全局变量
	SQDApplication app;
	
	/**
	 * Set by doregeoquery before the asynchronous reverse geocode starts, and read in
	 * onRegeocodeSearched to decide whether the resolved place becomes the start or the end of the
	 * saved pair.
	 */
	String regeoqueryPointType="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realbus_transfer_layout);
		initView();
		initListener();
		initdata();
		initAmapSDK();
	}
	
	/**
	 * The switch is on resultCode, not requestCode. The finder is started with pointtype 1 (start)
	 * or 2 (end) and stores the chosen PoiItem in app. Any other result code, including a cancel,
	 * leaves both labels as they are.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (resultCode)
		{
		case 1:
			activity_realbus_transfer_first_txt.setText(app.realbus_poi_start.getTitle());
			break;
		case 2:
			activity_realbus_transfer_end_txt.setText(app.realbus_poi_end.getTitle());
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void initView()
	{
		activity_title_layout_titlename.setVisibility(View.VISIBLE);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
	}
	
	private void initListener()
	{
		activity_title_layout_backimg.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		// The codes 1 and 2 go out as the "pointtype" extra and are matched again in
		// onActivityResult.
		activity_realbus_transfer_first_txt.setOnClickListener(new FindLocOnClickListener(1));
		activity_realbus_transfer_end_txt.setOnClickListener(new FindLocOnClickListener(2));
		
		activity_realbus_transfer_list_history.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				ListView list =(ListView) parent;
				// A row whose view is a TextView clears the stored history and detaches the list
				// adapter. Any other row is read as the saved pair at the same position.
				if(view instanceof TextView)
				{
					try
					{
						// A failure while clearing is only printed, and the list is detached
						// either way.
						SQDRealBusCashManager.clearStartEndList(SQDRealBusTransferActivity.this);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					activity_realbus_transfer_list_history.setAdapter(null);
				}
				else
				{
					SQDRealBusTransferFLHisAdapter adapter = (SQDRealBusTransferFLHisAdapter)list.getAdapter();
					// Both points are rebuilt as PoiItems in the shared app fields, which the
					// transfer screen opened next reads.
					app.realbus_poi_start = custompoiitem2poiitem(adapter.getList().get(position).getStart());
					app.realbus_poi_end = custompoiitem2poiitem(adapter.getList().get(position).getEnd());
					Intent intent = new Intent();
					intent.setClass(SQDRealBusTransferActivity.this, SQDRealTimeBusTransferActivity.class);
					startActivity(intent);
				}
			}
		});

		
		activity_realbus_transfer_tranbtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Swaps the shared start and end points, so a null on one side moves to the other
				// side.
				PoiItem etemp =app.realbus_poi_start;
				PoiItem stemp= app.realbus_poi_end;
				
				app.realbus_poi_end = etemp;
				app.realbus_poi_start = stemp;
				
				if(app.realbus_poi_start!=null)
				{
					activity_realbus_transfer_first_txt.setText(app.realbus_poi_start.getTitle());
					// An id containing "MYLOC" marks the point built from the device location in
					// onLocationChanged. It gets icon 1, and every other point gets icon 2.
					if(app.realbus_poi_start.getPoiId().contains("MYLOC"))
					{
						activity_realbus_transfer_first_img.setBackgroundResource(R.drawable.hc_icon_1);
					}
					else
					{
						activity_realbus_transfer_first_img.setBackgroundResource(R.drawable.hc_icon_2);
					}
				}
				else
				{
					activity_realbus_transfer_first_txt.setText("出发地");
					activity_realbus_transfer_first_img.setBackgroundResource(R.drawable.hc_icon_2);
				}
				
				if(app.realbus_poi_end!=null)
				{
					activity_realbus_transfer_end_txt.setText(app.realbus_poi_end.getTitle());
					if(app.realbus_poi_end.getPoiId().contains("MYLOC"))
					{
						activity_realbus_transfer_end_img.setBackgroundResource(R.drawable.hc_icon_1);
					}
					else
					{
						activity_realbus_transfer_end_img.setBackgroundResource(R.drawable.hc_icon_2);
					}
				}
				else
				{
					activity_realbus_transfer_end_txt.setText("目的地");
					activity_realbus_transfer_end_img.setBackgroundResource(R.drawable.hc_icon_2);
				}
				
				
				// The pair is saved and the transfer screen opened only when both points and both
				// ids exist. Otherwise the swap only updates the labels and icons.
				if(app.realbus_poi_start!=null && app.realbus_poi_end!=null)
				{
					if(app.realbus_poi_start.getPoiId()!=null && app.realbus_poi_end.getPoiId()!=null)
					{
						// A current-location point is reverse-geocoded first, so that history
						// holds a named place rather than the "我的位置" placeholder. The start is
						// checked first, so when both points are MYLOC only the start is resolved.
						// The transfer screen opens at once, without waiting for the asynchronous
						// result.
						if(app.realbus_poi_start.getPoiId().contains("MYLOC"))
						{
							doregeoquery("start",app.realbus_poi_start);
						}
						else if(app.realbus_poi_end.getPoiId().contains("MYLOC"))
						{
							doregeoquery("end",app.realbus_poi_end);
						}
						else
						{
							RealBusStartEndModel item = getStartEndModel(app.realbus_poi_start, app.realbus_poi_end);
							SQDRealBusCashManager.addStartEnditem(item, SQDRealBusTransferActivity.this);
						}
						Intent intent = new Intent();
						intent.setClass(SQDRealBusTransferActivity.this, SQDRealTimeBusTransferActivity.class);
						startActivity(intent);
					}
				}
			
				
			}
		});
	}
	
	/**
	 * Converts both points to CustomPOIItemModel form for the history cache; both the swap path
	 * and onRegeocodeSearched use it.
	 */
	private RealBusStartEndModel getStartEndModel(PoiItem start,PoiItem end)
	{
		RealBusStartEndModel mo = new RealBusStartEndModel();
		mo.setStart(poiItem2customPOIItemModel(start));
		mo.setEnd(poiItem2customPOIItemModel(end));
		return mo;
	}
	
	/**
	 * Splits the LatLonPoint into separate lat and lng fields, which custompoiitem2poiitem joins
	 * again. The item and its point must be non-null.
	 */
	private CustomPOIItemModel poiItem2customPOIItemModel(PoiItem item)
	{
		CustomPOIItemModel res =new CustomPOIItemModel();
		res.setId(item.getPoiId());
		res.setLat(item.getLatLonPoint().getLatitude());
		res.setLng(item.getLatLonPoint().getLongitude());
		res.setTitle(item.getTitle());
		res.setSnippet(item.getSnippet());
		return res;
	}
	
	private PoiItem custompoiitem2poiitem(CustomPOIItemModel item)
	{
		PoiItem res =new PoiItem(item.getId(), new LatLonPoint(item.getLat(), item.getLng()), item.getTitle(), item.getSnippet());
		return res;
	}
	
	private void initdata()
	{
		activity_title_layout_titlename.setText("换乘");
		app = (SQDApplication) getApplicationContext();
		// When the history is non-empty, it is read a second time to build the adapter. An empty
		// history leaves the list without an adapter.
		ArrayList<RealBusStartEndModel> mlist = SQDRealBusCashManager.getStartEndList(this);
		if(mlist.size()>0)
		{
			SQDRealBusTransferFLHisAdapter adapter = new SQDRealBusTransferFLHisAdapter(SQDRealBusCashManager.getStartEndList(SQDRealBusTransferActivity.this), SQDRealBusTransferActivity.this);
			activity_realbus_transfer_list_history.setAdapter(adapter);
		}
		
	}
	
	@Override
	protected void onResume()
	{
		// Refreshes the labels on return from the finder or the transfer screen. The history is
		// rebuilt because a swap or a history tap may have added pairs; an empty history keeps the
		// current adapter.
		if(app.realbus_poi_start!= null && app.realbus_poi_start.getTitle() !=null)
		{
			activity_realbus_transfer_first_txt.setText(app.realbus_poi_start.getTitle());
		}
		if(app.realbus_poi_end!= null && app.realbus_poi_end.getTitle() != null)
		{
			activity_realbus_transfer_end_txt.setText(app.realbus_poi_end.getTitle());
		}
		ArrayList<RealBusStartEndModel> mlist = SQDRealBusCashManager.getStartEndList(this);
		if(mlist.size()>0)
		{
			SQDRealBusTransferFLHisAdapter adapter = new SQDRealBusTransferFLHisAdapter(SQDRealBusCashManager.getStartEndList(SQDRealBusTransferActivity.this), SQDRealBusTransferActivity.this);
			activity_realbus_transfer_list_history.setAdapter(adapter);
		}
		
		
		
		super.onResume();
	}
	
	class FindLocOnClickListener implements View.OnClickListener
	{
		/**
		 * A value of 0 means no target, and onClick then does nothing.
		 */
		int resultCode = 0;
		
		public FindLocOnClickListener(int resultCode)
		{
			this.resultCode = resultCode;
		}
		@Override
		public void onClick(View v)
		{
			if(resultCode != 0)
			{
				Intent	intent = new Intent();
				intent.putExtra("pointtype",resultCode);
				intent.setClass(SQDRealBusTransferActivity.this, SQDRealBusTransferFindLocActivity.class);
				// onActivityResult does not use request code 0; it switches only on the result
				// code.
				startActivityForResult(intent, 0);
			}
		}
	}
	
	
	private void doregeoquery(String pointtype,PoiItem point)
	{
		// Only one pending query is tracked, so a second call before the result arrives overwrites
		// the type.
		regeoqueryPointType = pointtype;
		GeocodeSearch geocoderSearch = new GeocodeSearch(SQDRealBusTransferActivity.this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		// Looks up places within radius 30 of the point, using the AMap coordinate system.
		RegeocodeQuery query = new RegeocodeQuery(point.getLatLonPoint(), 30, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}
	
	/**
	 * 一开始要定位当前的位置
	 */
	private void initAmapSDK()
	{
		//实例化定位请求
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		// 其中如果间隔时间为-1，则定位只定一次
		//第一个参数定位provider，第二个参数时间最短间隔，第三个参数距离最短间隔
		mLocationManagerProxy.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 15, this);
		mLocationManagerProxy.setGpsEnable(true);
	}

	@Override
	protected void onDestroy()
	{
		// Stops the location callbacks before the proxy is destroyed, so no update reaches a
		// finished activity.
		mLocationManagerProxy.removeUpdates(this);
		mLocationManagerProxy.destroy();
		super.onDestroy();
	}

	/**
	 * Platform Location callbacks required by the listener interface; only the AMapLocation
	 * overload below does any work.
	 */
	@Override
	public void onLocationChanged(Location location)
	{
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		
	}

	@Override
	public void onProviderEnabled(String provider)
	{
		
	}

	@Override
	public void onProviderDisabled(String provider)
	{
		
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation)
	{
		// Error code 0 means success. The id is "MYLOC" followed by the current epoch
		// milliseconds, which keeps ids distinct and lets other methods find it with contains. A
		// fix that arrives late overwrites any start point already chosen.
		if(amapLocation != null && amapLocation.getAMapException().getErrorCode() ==0)
		{
			//定位成功回调信息，设置相关消息
			PoiItem item = new PoiItem("MYLOC"+new Date().getTime(), new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), "我的位置", "default");
			app.realbus_poi_start = item;
			activity_realbus_transfer_first_txt.setText("我的位置");
		}
		else
		{
			// On failure the start point in app is left unchanged, and only the label prompts for
			// input.
			activity_realbus_transfer_first_txt.setText("输入起点");
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode)
	{
		
	}

	@Override
	public void onRegeocodeSearched(
			RegeocodeResult result, int rCode)
	{
		// Any code other than 0 saves nothing.
		if (rCode == 0)
		{
			PoiItem respoint = null;
			// Chooses the place in this order: the first nearby POI; otherwise a point at the
			// query location titled with the first road name, with the formatted address as
			// snippet; otherwise the formatted address as both title and snippet. Ids built here
			// start with "REGEO" plus the time in milliseconds.
			if (result.getRegeocodeAddress().getPois().size() > 0)
			{
				respoint = result.getRegeocodeAddress().getPois().get(0);
			}
			else if(result.getRegeocodeAddress().getRoads().size() > 0)
			{
				respoint = new PoiItem("REGEO"+new Date().getTime(),result.getRegeocodeQuery().getPoint(),
											result.getRegeocodeAddress().getRoads().get(0).getName(), result.getRegeocodeAddress().getFormatAddress());
			}
			else
			{
				respoint = new PoiItem("REGEO"+new Date().getTime(),result.getRegeocodeQuery().getPoint(),
											result.getRegeocodeAddress().getFormatAddress(), result.getRegeocodeAddress().getFormatAddress());
			}
			// The resolved place replaces only the MYLOC side in the saved pair, while the shared
			// app fields keep the MYLOC point.
			if(regeoqueryPointType=="start")
			{
				RealBusStartEndModel item = getStartEndModel(respoint, app.realbus_poi_end);
				SQDRealBusCashManager.addStartEnditem(item, SQDRealBusTransferActivity.this);
			}
			else
			{
				RealBusStartEndModel item = getStartEndModel(app.realbus_poi_start, respoint);
				SQDRealBusCashManager.addStartEnditem(item, SQDRealBusTransferActivity.this);
			}
			
		} 
	}
}
