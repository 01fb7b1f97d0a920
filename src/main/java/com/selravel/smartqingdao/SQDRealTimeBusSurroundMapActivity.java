/*
 * Lays out a map over a list in code, then asks AMap's location proxy for a network fix.
 * onLocationChanged(AMapLocation) centres the map and hands the coordinates to loadStops, which
 * posts them with the device id through FinalHttp. showStops parses the reply, filling stopNames
 * and the list rows in the same order and adding one marker per stop, so a tapped row's position
 * picks its stop name for the next screen. The MapView's life-cycle calls are forwarded from the
 * activity's own.
 */
package com.selravel.smartqingdao;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 实时公交 周边: the bus stops around the user. The screen locates the device once, asks the
 * service for the stops near it (SQDRealBusSurroundInterface, answering "result" "1" and a
 * "data" list of stops with "name", "lat", "lng" and "distance" in metres), marks them on the map
 * and lists them nearest first. A tap on a stop lists the lines that call there.
 */
public class SQDRealTimeBusSurroundMapActivity extends SQDBaseActivity implements AMapLocationListener {

	MapView mapView;
	AMap aMap;
	ListView stopList;
	LocationManagerProxy locationManager;
	SQDApplication app;
	/**
	 * Kept parallel to the adapter rows: index i is the name shown in row i, since the list has no
	 * header views to shift positions.
	 */
	final ArrayList<String> stopNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) getApplicationContext();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		mapView = new MapView(this);
		// Height 0 with weight 1, for both map and list, splits the screen's height evenly between
		// them.
		root.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		stopList = new ListView(this);
		root.addView(stopList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);
		// The MapView needs its own onCreate, given the saved state, before getMap is called on
		// the next line.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		stopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SQDActivityJumpLogical.startActivityIntent(SQDRealTimeBusSurroundMapActivity.this,
						SQDRealTimeBusSurroundListActivity.class, stopNames.get(position));
			}
		});
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 15, this);
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// On a failed fix the user only sees a toast, and no stops are requested for that
		// callback.
		if (amapLocation == null || amapLocation.getAMapException().getErrorCode() != 0) {
			Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
			return;
		}
		LatLng here = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
		// Zoom level 16 is passed to AMap's camera factory together with the fix.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16));
		loadStops(amapLocation.getLatitude(), amapLocation.getLongitude());
	}

	private void loadStops(double lat, double lng) {
		AjaxParams params = new AjaxParams();
		params.put("lat", String.valueOf(lat));
		params.put("lng", String.valueOf(lng));
		params.put("squuid", app.getSQDUUID(this));
		new FinalHttp().post(SQDInterFaceConstant.SQDRealBusSurroundInterface, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				showStops(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(SQDRealTimeBusSurroundMapActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Rebuilds rows and stopNames together: each stop adds to both in one step, and a malformed
	 * entry throws before either add. The two lists therefore stay the same length even when
	 * parsing stops partway.
	 */
	void showStops(String json) {
		ArrayList<String> rows = new ArrayList<String>();
		stopNames.clear();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray data = jo.optJSONArray("data");
			// A result other than "1" or a missing data array leaves rows empty, which leads to
			// the toast and an empty list below.
			if ("1".equals(jo.optString("result")) && data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject stop = data.getJSONObject(i);
					String name = stop.optString("name");
					stopNames.add(name);
					// A stop with distance "350" shows as its name, four spaces, then "350米";
					// optString gives "" for a missing field.
					rows.add(name + "    " + stop.optString("distance") + "米");
					aMap.addMarker(new MarkerOptions().position(new LatLng(stop.optDouble("lat"), stop.optDouble("lng"))));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (rows.isEmpty()) {
			Toast.makeText(this, "附近没有公交站", Toast.LENGTH_SHORT).show();
		}
		stopList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	/**
	 * The location listener's remaining callbacks are left empty; only the AMapLocation overload
	 * above acts on a fix.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// The location proxy is released first, then the map, both before the superclass tears the
		// activity down.
		locationManager.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
