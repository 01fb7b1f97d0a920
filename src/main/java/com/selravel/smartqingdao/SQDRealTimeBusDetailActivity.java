/*
 * Shows real-time arrival data for one bus route passed in the Intent, with a horizontal station
 * list, a direction toggle, a refresh button and a favorite control. Each load starts with a
 * location request: the location callback stores coordinates and calls uptdata, which posts the
 * route, direction, optional coordinates, waiting station and token, then fills the status text,
 * station list and favorite icon from the reply. The first successful reply does not reveal the
 * list; it starts positiontask, which requests location again after 100 ms, and that second reply
 * makes the list visible and scrolls it to the waiting station. The fields glsort, glstationid,
 * gllng and gllat carry the current direction, station and position between these calls. The
 * visibility of the title-bar spinner acts as a busy flag that the list and the direction and
 * refresh buttons check before starting a request.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDHorizontalListViewAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.RealBusModel;
import com.selravel.smartqingdao.models.RealBusRouteDataModel;
import com.selravel.smartqingdao.models.RealBusRouteModel;
import com.selravel.smartqingdao.models.RealBusRouteStationModel;
import com.selravel.smartqingdao.models.SQDResultAndErrModel;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.views.WalkCloudsHorizontalListView;
import com.pelleRio.afinal.activity.FinalActivity;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Registers itself as the AMapLocationListener in dolocation; the view fields below are bound from
 * the layout by FinalActivity through ViewInject, so they can only be used after setContentView in
 * onCreate.
 */
@SuppressLint("NewApi")
public class SQDRealTimeBusDetailActivity extends FinalActivity implements AMapLocationListener {

	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	/**
	 * Title-bar spinner; while it is VISIBLE, station taps, direction switches and refreshes are
	 * ignored.
	 */
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	/**
	 * Starts fully transparent (initView) and only gets alpha 1 once a reply arrives after the
	 * first load has finished.
	 */
	@ViewInject(id = R.id.activity_realbus_roads_listview)
	WalkCloudsHorizontalListView activity_realbus_roads_listview;
	@ViewInject(id = R.id.activity_realbus_menu_trans_dir_btn)
	Button activity_realbus_menu_trans_dir_btn;
	@ViewInject(id = R.id.activity_realbus_menu_trans_refresh_btn)
	Button activity_realbus_menu_trans_refresh_btn;
	@ViewInject(id = R.id.activity_realbus_stops_number_Textview)
	TextView activity_realbus_stops_number_Textview;
	@ViewInject(id = R.id.activity_realbus_stops_des)
	RelativeLayout activity_realbus_stops_des;
	@ViewInject(id = R.id.activity_realbus_stops_state)
	TextView activity_realbus_stops_state;
	@ViewInject(id = R.id.activity_realbus_derition_txt)
	TextView activity_realbus_derition_txt;
	@ViewInject(id = R.id.activity_realbus_time_range_txt)
	TextView activity_realbus_time_range_txt;
	@ViewInject(id = R.id.activity_realbus_time_remain_txt)
	TextView activity_realbus_time_remain_txt;
	@ViewInject(id = R.id.activity_live_layout_default_Button)
	Button activity_live_layout_default_Button;
	/**
	 * Shown when a reply arrives with no location fix and no station marked as the default stop;
	 * hidden when the user taps a station.
	 */
	@ViewInject(id = R.id.activity_realbus_road_tip_panel)
	RelativeLayout activity_realbus_road_tip_panel;

	@ViewInject(id = R.id.activity_realbus_menu_trans_fivate_btn)
	Button activity_realbus_menu_trans_fivate_btn;
	/**
	 * Tag picker for adding a favorite; collectPanelShow mirrors whether it is shown.
	 */
	@ViewInject(id = R.id.activity_realbus_collect_panel_bg)
	RelativeLayout activity_realbus_collect_panel_bg;
	@ViewInject(id = R.id.activity_realbus_collect_empty_block)
	View activity_realbus_collect_empty_block;

	@ViewInject(id = R.id.activity_realbus_collect_cancel_btn)
	Button activity_realbus_collect_cancel_btn;
	@ViewInject(id = R.id.activity_realbus_collect_shangban)
	RelativeLayout activity_realbus_collect_shangban;
	@ViewInject(id = R.id.activity_realbus_collect_shangxue)
	RelativeLayout activity_realbus_collect_shangxue;
	@ViewInject(id = R.id.activity_realbus_collect_home)
	RelativeLayout activity_realbus_collect_home;
	@ViewInject(id = R.id.activity_realbus_collect_other)
	RelativeLayout activity_realbus_collect_other;

	/**
	 * glstationid is sent as stationid on every later request; it is set from the reply's default
	 * stop or from a tapped station, and stays "" until one of those happens.
	 */
	String glorder = "", gllng = "", gllat = "", glstationid = "";// 当前选中的站
	/**
	 * Either "0" or "1"; sent as sort when loading the route and when adding or cancelling a
	 * favorite.
	 */
	String glsort = "0";// 方向
	/**
	 * Refreshed from the login model each time the favorite button is pressed, then used by the
	 * add and cancel requests.
	 */
	String gltoken = "";
	SQDHorizontalListViewAdapter adapter;
	/**
	 * isCollected drives the star icon and decides whether the favorite button cancels or opens
	 * the tag picker; it is set from iscollect in each route reply and from add/cancel results.
	 */
	boolean collectPanelShow = false, isCollected = false;

	private LocationManagerProxy mLocationManagerProxy;
	SQDApplication sqdApplication;
	/**
	 * Stays true until the first successful route reply has been handled; while true,
	 * processVisible does nothing and a reply schedules positiontask instead of showing the list.
	 */
	public boolean TAG_LIST_FIRST_LOAD = true;
	/**
	 * Keeps the "tap a station to use it as your waiting station" toast to one showing per
	 * activity instance.
	 */
	boolean tipshowed = false;

	/** 由Intent传入的线路数据 */
	RealBusModel realbusmodel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before the injected views are used, realbusmodel
		// must be read before initView uses its route name, and initdata comes last because it
		// starts the request whose callbacks touch the views.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_real_time_bus_detail_layout);
		SQDActivityManager.getInstance().addActivity(this);
		sqdApplication = (SQDApplication) getApplicationContext();
		realbusmodel = (RealBusModel) getIntent().getSerializableExtra(
				"RealBusModel");
		initView();
		initListener();
		initdata();
	}

	/** 控件初始化 */
	private void initView() {
		activity_title_layout_titlename.setText(realbusmodel.getRoutename());
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_realbus_roads_listview.setAlpha(0f);

	}

	/** 控件监听事件 */
	private void initListener() {
		// 返回事件
		activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// listview点击事件
		activity_realbus_roads_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Tapping a station answers the tip, so the tip panel is hidden even when
						// the tap is ignored as busy.
						activity_realbus_road_tip_panel.setVisibility(View.INVISIBLE);
						if (activity_title_layout_default_process.getVisibility() != View.VISIBLE) {
							processVisible(true);
							WalkCloudsHorizontalListView list_temp = (WalkCloudsHorizontalListView) parent;
							adapter = (SQDHorizontalListViewAdapter) list_temp
									.getAdapter();
							RealBusRouteStationModel sm = adapter
									.getList().get(position);
							// The tapped station's id goes straight into the request; glstationid
							// is updated afterwards, and the reply then resets it from whichever
							// station it marks with defaultstop 1.
							uptdata(realbusmodel.getRouteid(), glsort,
									gllng, gllat, sm.getStationid(),
									"fromListViewClick");
							glorder = sm.getOrder();
							glstationid = sm.getStationid();
						}
					}
				});
		// 切换方向
		activity_realbus_menu_trans_dir_btn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The favorite state belongs to the current direction (glsort is sent with
						// it), so switching direction clears the picker, the star and isCollected
						// until the new reply's iscollect sets them again.
						if (collectPanelShow) {
							activity_realbus_collect_panel_bg
									.setVisibility(View.GONE);
							collectPanelShow = false;
							try {
								activity_realbus_menu_trans_fivate_btn
										.setBackground(getResources()
												.getDrawable(
														R.drawable.gj_titlebar_sc));
							} catch (Exception e) {
								e.printStackTrace();
							}
							isCollected = false;
						}
						if (activity_title_layout_default_process
								.getVisibility() != View.VISIBLE) {
							processVisible(true);
							// Flips the direction, for example "0" becomes "1" and "1" becomes
							// "0".
							if (glsort.equals("0")) {
								glsort = "1";
							} else {
								glsort = "0";
							}
							// The "fromTrans" tag makes uptdata add fields=change to the request.
							uptdata(realbusmodel.getRouteid(), glsort,
									gllng, gllat, glstationid, "fromTrans");
						}
					}
				});
		activity_realbus_menu_trans_refresh_btn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (collectPanelShow) {
							activity_realbus_collect_panel_bg
									.setVisibility(View.GONE);
							collectPanelShow = false;
						}
						if (activity_title_layout_default_process
								.getVisibility() != View.VISIBLE) {
							processVisible(true);
							// Refresh goes through a new location fix, so onLocationChanged sends
							// fresh coordinates together with the current glsort and glstationid.
							dolocation();
						}
					}
				});

		// 收藏
		activity_realbus_menu_trans_fivate_btn
				.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						// Without a login model the user is sent to the login screen; with an
						// empty token only a "not logged in" toast is shown.
						if (sqdApplication.getSQDLoginOneModel() == null) {
							SQDActivityJumpLogical.doActivity(
									SQDRealTimeBusDetailActivity.this,
									SQDLoginActivity.class);
						} else {
							gltoken = sqdApplication.getSQDLoginOneModel()
									.getToken();
							if (gltoken.equals("")) {
								Toast.makeText(
										SQDRealTimeBusDetailActivity.this,
										"未登陆", Toast.LENGTH_SHORT).show();
							} else {
								// The star works as a toggle: if the route is already a favorite
								// it cancels, otherwise it opens or closes the tag picker.
								if (isCollected) {
									cancelCollected(gltoken,
											realbusmodel.getRouteid(), glsort);

								} else {
									if (collectPanelShow) {
										activity_realbus_collect_panel_bg
												.setVisibility(View.GONE);
										collectPanelShow = false;
									} else {
										activity_realbus_collect_panel_bg
												.setVisibility(View.VISIBLE);
										collectPanelShow = true;
									}
								}
							}
						}
					}
				});

		activity_realbus_collect_cancel_btn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity_realbus_collect_panel_bg
								.setVisibility(View.GONE);
						collectPanelShow = false;
					}
				});
		activity_realbus_collect_shangban
				.setOnClickListener(new collectOnClickListener("tag_office"));
		activity_realbus_collect_shangxue
				.setOnClickListener(new collectOnClickListener("tag_school"));
		activity_realbus_collect_home
				.setOnClickListener(new collectOnClickListener("tag_home"));
		activity_realbus_collect_other
				.setOnClickListener(new collectOnClickListener("tag_other"));
		activity_realbus_collect_empty_block
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity_realbus_collect_panel_bg
								.setVisibility(View.GONE);
						collectPanelShow = false;
					}
				});
	}

	/**
	 * One instance is attached to each tag row in the picker; its type is posted as the tag for
	 * the new favorite.
	 */
	class collectOnClickListener implements View.OnClickListener {
		String type;

		public collectOnClickListener(String type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// Closes the picker before posting so it cannot be tapped twice while the request is
			// running.
			activity_realbus_collect_panel_bg.setVisibility(View.GONE);
			collectPanelShow = false;
			SQDApplication app = ((SQDApplication) getApplicationContext());
			FinalHttp finalHttp = new FinalHttp();
			AjaxParams pamas = new AjaxParams();
			pamas.put("token", gltoken);
			pamas.put("tag", type);
			pamas.put("routeid", realbusmodel.getRouteid());
			pamas.put("sort", glsort);
			Log.v("SHANG", "tag:" + type + " routeid:");
			pamas.put("squuid", app.getSQDUUID(SQDRealTimeBusDetailActivity.this));
			finalHttp.post(SQDInterFaceConstant.SQDRealBusAddCollection, pamas,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							Gson gson = new Gson();
							SQDResultAndErrModel model = new SQDResultAndErrModel();
							try {
								model = gson.fromJson(t,
										SQDResultAndErrModel.class);
							} catch (Exception e) {
								Toast.makeText(
										SQDRealTimeBusDetailActivity.this,
										"解析失败", Toast.LENGTH_SHORT).show();
								e.printStackTrace();
								return;
							}
							if (model != null) {
								// Result "1" lights the star and sets isCollected; for other
								// results, error codes 201, 200 and 207 each show their own toast
								// and any other code shows nothing.
								if (model.getResult().equals("1")) {
									Toast.makeText(
											SQDRealTimeBusDetailActivity.this,
											"收藏成功", Toast.LENGTH_SHORT).show();
									try {
										activity_realbus_menu_trans_fivate_btn
												.setBackground(getResources()
														.getDrawable(
																R.drawable.gj_titlebar_sc_hover));
									} catch (Exception e) {
										e.printStackTrace();
									}
									isCollected = true;
								} else {
									if (model.getErrcode().equals("201")) {
										Toast.makeText(
												SQDRealTimeBusDetailActivity.this,
												"未登陆", Toast.LENGTH_SHORT)
												.show();
									} else if (model.getErrcode().equals("200")) {
										Toast.makeText(
												SQDRealTimeBusDetailActivity.this,
												"收藏失败", Toast.LENGTH_SHORT)
												.show();
									}else if(model.getErrcode().equals("207")){
										Toast.makeText(
												SQDRealTimeBusDetailActivity.this,
												"已收藏过", Toast.LENGTH_SHORT)
												.show();
									}
								}
							} else {
								Toast.makeText(
										SQDRealTimeBusDetailActivity.this,
										"解析失败", Toast.LENGTH_SHORT).show();
							}
							super.onSuccess(t);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							Toast.makeText(
									SQDRealTimeBusDetailActivity.this,
									"请求失败",
									Toast.LENGTH_SHORT).show();
							super.onFailure(t, errorNo, strMsg);
						}
					});

		}
	}

	/** 网络请求取消收藏 */

	private void cancelCollected(String token, String routeid, String sort) {
		SQDApplication app = ((SQDApplication) getApplicationContext());
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams pamas = new AjaxParams();
		pamas.put("token", gltoken);
		pamas.put("routeid", realbusmodel.getRouteid());
		pamas.put("sort", glsort);
		pamas.put("squuid", app.getSQDUUID(SQDRealTimeBusDetailActivity.this));
		finalHttp.post(SQDInterFaceConstant.SQDCollectRealBusCancelInterface,
				pamas, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						Gson gson = new Gson();
						SQDResultAndErrModel model = new SQDResultAndErrModel();
						try {
							model = gson.fromJson(t,
									SQDResultAndErrModel.class);
						} catch (Exception e) {
							Toast.makeText(
									SQDRealTimeBusDetailActivity.this,
									"解析失败", Toast.LENGTH_SHORT)
									.show();
							e.printStackTrace();
							return;
						}
						if (model != null) {
							if (model.getResult().equals("1")) {
								Toast.makeText(
										SQDRealTimeBusDetailActivity.this,
										"已取消收藏",
										Toast.LENGTH_SHORT).show();
								try {
									activity_realbus_menu_trans_fivate_btn
											.setBackground(getResources()
													.getDrawable(
															R.drawable.gj_titlebar_sc));
								} catch (Exception e) {
									e.printStackTrace();
								}
								isCollected = false;
							} else {
								// Only error codes 201 and 200 get a toast here; any other code
								// leaves the star and isCollected unchanged without a message.
								if (model.getErrcode().equals("201")) {
									Toast.makeText(
											SQDRealTimeBusDetailActivity.this,
											"未登陆", Toast.LENGTH_SHORT)
											.show();
								} else if (model.getErrcode().equals("200")) {
									Toast.makeText(
											SQDRealTimeBusDetailActivity.this,
											"收藏失败",
											Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							Toast.makeText(
									SQDRealTimeBusDetailActivity.this,
									"解析失败", Toast.LENGTH_SHORT)
									.show();
						}
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Toast.makeText(
								SQDRealTimeBusDetailActivity.this,
								"请求失败",
								Toast.LENGTH_SHORT).show();
						super.onFailure(t, errorNo, strMsg);
					}
				});

	}

	/** 数据初始化 */
	private void initdata() {
		// processVisible(true) does nothing on the first load, so the spinner is made visible
		// directly to block taps until the route data arrives.
		processVisible(true);
		activity_title_layout_default_process.setVisibility(View.VISIBLE);
		dolocation();
	}

	/** 显示隐藏进度条 */
	private void processVisible(boolean shown) {
		// While TAG_LIST_FIRST_LOAD is true this does nothing, so the route load's failure paths
		// hide the spinner directly. All click handlers check the spinner first, so taps are
		// ignored while it shows.
		if (!TAG_LIST_FIRST_LOAD) {
			if (shown) {
				activity_title_layout_default_process
						.setVisibility(View.VISIBLE);
			} else {
				activity_title_layout_default_process.setVisibility(View.GONE);
			}
		}
	}

	/** 定位 */
	private void dolocation() {
		// The fix is delivered to onLocationChanged(AMapLocation), which calls uptdata; the
		// processVisible call below does nothing on the first load but shows the spinner on later
		// refreshes.
		mLocationManagerProxy = LocationManagerProxy
				.getInstance(SQDRealTimeBusDetailActivity.this);
		mLocationManagerProxy.requestLocationData(
				"lbs", -1, 15, this);
		mLocationManagerProxy.setGpsEnable(true);
		processVisible(true);
	}

	// 列表加载延迟器
	class positiontask extends AsyncTask<String, Void, Boolean> {
		Context context;
		int x;
		int screenWidth;
		ArrayList<RealBusRouteStationModel> list;

		public positiontask(Context context, int x, int screenWidth,
				ArrayList<RealBusRouteStationModel> list) {
			this.context = context;
			this.x = x;
			this.screenWidth = screenWidth;
			this.list = list;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// If interrupted, no second location request is made, so the list is never given
				// alpha 1.
				return false;
			}
			return true;
		}

		protected void onPostExecute(Boolean result) {
			if (result) {
				// By now TAG_LIST_FIRST_LOAD is false, so the reply to this request makes the list
				// visible, scrolls it and hides the spinner.
				dolocation();
			}
		}

	}

	/** 网络请求数据方法 通过方向以及当前坐标获取站点数据填充adapter */
	private void uptdata(String routeid, String sort, String lng, String lat,
			String stationid, String optTag) {
		Log.v("SHANG-UPTDATA", routeid + "|" + sort + "|" + lng + "|" + lat
				+ "|" + stationid + "|" + optTag);
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams pamas = new AjaxParams();
		pamas.put("routeid", routeid);
		pamas.put("sort", sort);
		// Coordinates are sent only as a pair; onLocationChanged clears both when there is no fix,
		// so the server then gets neither.
		if ((!lng.equals("")) && (!lat.equals(""))) {
			pamas.put("lng", lng);
			pamas.put("lat", lat);
		}
		if (!stationid.equals("")) {
			pamas.put("stationid", stationid);
		}
		if (optTag.equals("fromTrans")) {
			pamas.put("fields", "change");
		}
		SQDApplication sqdApplication = ((SQDApplication) getApplicationContext());
		if (sqdApplication != null) {
			if (sqdApplication.getSQDLoginOneModel() != null) {
				// The token is added only for a logged-in user; squuid below is always sent.
				if (sqdApplication.getSQDLoginOneModel().getToken() != null) {
					pamas.put("token", sqdApplication.getSQDLoginOneModel()
							.getToken());
				}
			}
		}
		pamas.put("squuid", sqdApplication.getSQDUUID(this));
		finalHttp.post(SQDInterFaceConstant.SQDRealBusGetRouteInterface, pamas,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						Log.v("SHANG-t2", t);
						// Does nothing during the first load, so the spinner stays visible through
						// the follow-up request started by positiontask.
						processVisible(false);

						Gson gson = new Gson();
						RealBusRouteModel model = new RealBusRouteModel();
						try {
							model = gson.fromJson(t, RealBusRouteModel.class);
						} catch (Exception e) {
							Toast.makeText(SQDRealTimeBusDetailActivity.this,
									"解析失败", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
							// Hidden directly because processVisible would not hide it during the
							// first load.
							activity_title_layout_default_process.setVisibility(View.GONE);
							return;
						}
						if (model != null && model.getResult().equals("1")
								&& model.getData() != null) {
							RealBusRouteDataModel dm = model.getData();
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
									"HH:mm", Locale.getDefault());
							// Values from 1 to 999 are a stop count, shown only if getCar finds a
							// bus before the waiting station; for example, 3 with a bus two
							// stations back shows "3", and with no such bus it shows "waiting to
							// depart".
							if (dm.getDistancestation() <= 999
									&& dm.getDistancestation() >= 1) {
								if (getCar(dm)) {
									activity_realbus_stops_number_Textview
											.setVisibility(View.VISIBLE);
									activity_realbus_stops_des
											.setVisibility(View.VISIBLE);
									activity_realbus_stops_state
											.setVisibility(View.GONE);
									activity_realbus_stops_number_Textview
											.setText(dm
													.getDistancestation()
													+ "");
								} else {
									activity_realbus_stops_number_Textview
											.setVisibility(View.GONE);
									activity_realbus_stops_des
											.setVisibility(View.GONE);
									activity_realbus_stops_state
											.setVisibility(View.VISIBLE);
									activity_realbus_stops_state
											.setText("等待发车");
								}

							} else {
								// Outside 1 to 999, the codes 1000 ("waiting to depart"), 1001
								// ("out of service") and 0 ("arriving soon") each get a status
								// text; any other value leaves these views as the previous reply
								// left them.
								if (dm.getDistancestation() == 1000) {
									activity_realbus_stops_number_Textview
											.setVisibility(View.GONE);
									activity_realbus_stops_des
											.setVisibility(View.GONE);
									activity_realbus_stops_state
											.setVisibility(View.VISIBLE);
									activity_realbus_stops_state
											.setText("等待发车");
								}
								if (dm.getDistancestation() == 1001) {
									activity_realbus_stops_number_Textview
											.setVisibility(View.GONE);
									activity_realbus_stops_des
											.setVisibility(View.GONE);
									activity_realbus_stops_state
											.setVisibility(View.VISIBLE);
									activity_realbus_stops_state
											.setText("已停运");
								}
								if (dm.getDistancestation() == 0) {
									activity_realbus_stops_number_Textview
											.setVisibility(View.GONE);
									activity_realbus_stops_des
											.setVisibility(View.GONE);
									activity_realbus_stops_state
											.setVisibility(View.VISIBLE);
									activity_realbus_stops_state
											.setText("即将到站");
								}
							}
							activity_realbus_derition_txt.setText(dm
									.getStart() + " → " + dm.getEnd());
							activity_realbus_time_range_txt
									.setText("首班车 "
											+ dm.getFstsendtime()
											+ "  末班车 "
											+ dm.getLstsendtime());
							activity_realbus_time_remain_txt.setText(
									"距离候车站" + "" + dm.getNextbus());

							// adapter
							if (adapter == null) {
								adapter = new SQDHorizontalListViewAdapter(
										SQDRealTimeBusDetailActivity.this,
										dm.getStation());
								activity_realbus_roads_listview
										.setAdapter(adapter);
							} else {
								adapter.setList(dm.getStation());
								adapter.notifyDataSetChanged();
							}

							// Only "0" and "1" change the star and isCollected; a null or other
							// value keeps the current state.
							if (dm.getIscollect() != null
									&& dm.getIscollect().equals("0")) {
								try {
									activity_realbus_menu_trans_fivate_btn
											.setBackground(getResources()
													.getDrawable(
															R.drawable.gj_titlebar_sc));
								} catch (Exception e) {
									e.printStackTrace();
								}
								isCollected = false;
							} else if (dm.getIscollect() != null
									&& dm.getIscollect().equals("1")) {
								try {
									activity_realbus_menu_trans_fivate_btn
											.setBackground(getResources()
													.getDrawable(
															R.drawable.gj_titlebar_sc_hover));
								} catch (Exception e) {
									e.printStackTrace();
								}
								isCollected = true;
							}

							// 调整位置
							ArrayList<RealBusRouteStationModel> list = adapter
									.getList();
							// x is the index of the first station with defaultstop 1, or 0 if
							// none; for stations whose defaultstop values are [0,0,1,0], x is 2.
							int x = 0;
							for (int m = 0; m < list.size(); m++) {
								if (list.get(m).getDefaultstop() == 1) {
									x = m;
									break;
								}
							}
							Display display = getWindowManager()
									.getDefaultDisplay();
							int screenWidth = display.getWidth();
							@SuppressWarnings("deprecation")
							int screenHeight = display.getHeight();
							Log.v("SHANG", "screenWidth" + screenWidth);
							// On the first load the list stays transparent and positiontask starts
							// a second request; only on later replies is it shown and moved.
							if (TAG_LIST_FIRST_LOAD) {
								positiontask task = new positiontask(
										SQDRealTimeBusDetailActivity.this,
										x, screenWidth, list);
								task.execute("");
							} else {
								activity_realbus_roads_listview
										.setAlpha(1f);
								// Passes the dip2px value of 50 times x as the offset and the same
								// value times the station count as the total; if dip2px(50) gave
								// 100, then x = 2 and 10 stations would give 200 and 1000.
								activity_realbus_roads_listview
										.moveToPosition(
												CommonUtils.dip2px(
														SQDRealTimeBusDetailActivity.this,
														50)
														* x,
												screenWidth,
												list.size()
														* CommonUtils
																.dip2px(SQDRealTimeBusDetailActivity.this,
																		50));
							}

							// 得到当前选中的数据 order stationid
							for (int i = 0; i < dm.getStation().size(); i++) {
								if (dm.getStation().get(i)
										.getDefaultstop() == 1) {
									glorder = dm.getStation().get(i)
											.getOrder();
									glstationid = dm.getStation()
											.get(i).getStationid();
									break;
								}
							}
							processVisible(false);
							// With no coordinates and no waiting station the tip panel asks the
							// user to pick one; otherwise the hint toast is shown once.
							if (gllng.equals("")) {
								if (glstationid.equals("")) {
									activity_realbus_road_tip_panel.setVisibility(View.VISIBLE);
								}else{
									if(!tipshowed){
										Toast.makeText(SQDRealTimeBusDetailActivity.this,
												"可以手动点击站点作为候车站", Toast.LENGTH_SHORT).show();
										tipshowed = true;
									}
								}
							} else {
								if(!tipshowed){
									Toast.makeText(SQDRealTimeBusDetailActivity.this,
											"可以手动点击站点作为候车站", Toast.LENGTH_SHORT).show();
									tipshowed = true;
								}
							}
							// Cleared last, so every processVisible call made while handling this
							// first reply has done nothing.
							TAG_LIST_FIRST_LOAD = false;
						} else {
							// Covers a failed result, a null model and null data; the spinner is
							// hidden directly so taps work again.
							activity_title_layout_default_process.setVisibility(View.GONE);
							if (model == null || model.getErrcode() == null) {
								Toast.makeText(
										SQDRealTimeBusDetailActivity.this,
										"解析失败", Toast.LENGTH_SHORT)
										.show();
								processVisible(false);
								return;
							}
							// Error code 208 means the route's data is not yet available; any
							// other error code shows no message.
							if(model.getErrcode().equals("208")){
								Toast.makeText(
										SQDRealTimeBusDetailActivity.this,
										"该线路数据暂未开放", Toast.LENGTH_SHORT)
										.show();
							}
						}
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Toast.makeText(
								SQDRealTimeBusDetailActivity.this,
								"网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();
						// Hidden directly so the screen does not stay blocked when the first load
						// fails.
						activity_title_layout_default_process.setVisibility(View.GONE);
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/** 判断上车点是否有车 */
	private boolean getCar(RealBusRouteDataModel dm) {
		// Walks the stations before the first default stop and returns true at the first one whose
		// num is between 1 and 998; with nums [0,2,0] and the default stop at index 2, index 1
		// gives true, and if the default stop is index 0 the result is false.
		boolean isgetbuscar = false;
		for (int i = 0; i < dm.getStation().size(); i++) {
			if (dm.getStation().get(i).getDefaultstop() == 1) {
				break;
			}
			if (dm.getStation().get(i).getNum() > 0
					&& dm.getStation().get(i).getNum() < 999) {
				isgetbuscar = true;
				break;
			}
		}
		return isgetbuscar;
	}

	/**
	 * These callbacks must be implemented for the listener interface but do nothing here; fixes
	 * are handled by the AMapLocation overload.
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
	public void onLocationChanged(AMapLocation amapLocation) {
		// Only error code 0 is used as a fix; any other outcome clears both coordinates so uptdata
		// sends none.
		if (amapLocation != null&&amapLocation.getAMapException().getErrorCode()==0) {
			gllng = amapLocation.getLongitude()+"";
			gllat = amapLocation.getLatitude()+"";
		} else {
			gllng = "";
			gllat = "";
		}
		Log.v("SHANG", gllng+","+gllat);
		// The request still runs without coordinates, falling back to glstationid and the server's
		// default stop.
		if (realbusmodel != null) {
			uptdata(realbusmodel.getRouteid(), glsort, gllng, gllat, glstationid,
					"fromLocation");
		} else {
			Toast.makeText(SQDRealTimeBusDetailActivity.this, "数据有误",
					Toast.LENGTH_SHORT).show();
			// During the first load this call does nothing, so the spinner shown by initdata stays
			// visible.
			processVisible(false);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// After the system restores this activity, control is handed to the welcome screen through
		// SQDActivityJumpLogical; any exception from that call is ignored.
		super.onRestoreInstanceState(savedInstanceState);
		try {
			SQDActivityJumpLogical.welcomeDoAcivity(this,
					SQDWelcomeActivity.class);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Stops location updates to this activity and releases the proxy so no callback reaches
		// the destroyed screen.
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
		}
		super.onDestroy();
	}
}
