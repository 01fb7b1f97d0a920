/*
 * Requests public-transit route plans between two points held on the application object, using the
 * AMap RouteSearch service, and lists them when the answer arrives. dotask sends an asynchronous
 * bus query for one route mode and records that mode. onBusRouteSearched later reads the mode to
 * cache the result in the matching application field and sets a paths adapter on the list, or it
 * shows an error toast. In every case the callback hides the progress layout.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDRealBusTransferPathsAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class SQDRealbusTransferGetBusPathsTask implements RouteSearch.OnRouteSearchListener{
	Context context;
	SQDApplication app;
	ListView listview;
	LinearLayout process;
	private RouteSearch routeSearch;  
	LayoutInflater inflater;
	private int type;
	
	public SQDRealbusTransferGetBusPathsTask(Context context, ListView listview, SQDApplication app,
			LinearLayout process){
		this.context = context;
		this.listview = listview;
		this.app = app;
		this.process = process;
		// The listener is registered once here, so every dotask call on this instance reports back
		// to onBusRouteSearched.
		routeSearch = new RouteSearch(context);  
		routeSearch.setRouteSearchListener(this);  
	}
	
	/**
	 * 开始搜索路径规划方案
	 */
	public void dotask(int type) {
	
		// Both app.realbus_poi_start and app.realbus_poi_end must be set before this call. Their
		// points become the start and end of the query.
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(app.realbus_poi_start.getLatLonPoint(), 
				app.realbus_poi_end.getLatLonPoint());
		// type is passed straight to the query as the route mode. The third argument is the city
		// argument, and the last is 0.
		RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, type, "0532", 0);
		routeSearch.calculateBusRouteAsyn(query);
		Log.v("SHANG", "calculateBusRouteAsyn");
		// The callback reads this field to choose a cache slot, so it holds the mode of the most
		// recent request.
		this.type = type;
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int resultCode) {
		Log.v("SHANG", "onBusRouteSearched");
		// Code 0 means the service answered. Only then are the paths inspected, and a null or
		// empty path list gives the no-result message.
		if (resultCode == 0) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				
				SQDRealBusTransferPathsAdapter apapter = new SQDRealBusTransferPathsAdapter(context, 
						(ArrayList<BusPath>) result.getPaths());
				
				// cache the result per route mode: 0 default, 3 less walking, 2 fewer changes
				switch (type) {
				case 0:
					app.buspathsDefaultResult = result;
					break;
				case 3:
					app.buspathsLessWalkResult = result;
					break;
				case 2:
					app.buspathsLessStopResult = result;
					break;
				default:
					break;
				}
				
				listview.setAdapter(apapter);

			} else {
				Toast.makeText(context, context.getString(R.string.no_result), Toast.LENGTH_SHORT).show();
			}
		} else if (resultCode == 27) {
			Toast.makeText(context, context.getString(R.string.error_network),
					Toast.LENGTH_SHORT).show();
		} else if (resultCode == 32) {
			Toast.makeText(context, context.getString(R.string.error_key), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context,
					context.getString(R.string.error_other) + resultCode,
					Toast.LENGTH_SHORT).show();
		}
		// This runs after every branch, success or error, so the progress layout never stays
		// visible once a response arrives.
		process.setVisibility(View.GONE);
	}

	/**
	 * Only bus routes are requested by this class, so the drive and walk callbacks have nothing to
	 * handle.
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
	} 
	
	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
	}

}
