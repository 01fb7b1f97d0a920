/*
 * Shows a three-page weather screen (yesterday, today, future) for a located or picked city. On
 * create it binds views, builds the pager and the cursor geometry, wires listeners, then asks AMap
 * for one network location fix. The fix callback resolves a city number, from a cached city list
 * or one fetched from the server, and runs the shared GetWeatherInfoTask, whose success callback
 * stores the result and pushes it into the title, the background and each fragment.
 * Pull-to-refresh and grid taps rerun the same task with the stored city number, and the share
 * button snapshots the root panel into static share fields.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDViewPagerAdapter;
import com.selravel.smartqingdao.adapters.SQDWeatherCitiesAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.fragments.SQDWeatherV2FutureFragment;
import com.selravel.smartqingdao.fragments.SQDWeatherV2TodayFragment;
import com.selravel.smartqingdao.fragments.SQDWeatherV2YestodayFragment;
import com.selravel.smartqingdao.logical.SQDUmengShareLogical;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.models.SQDWeatherCitiesModel;
import com.selravel.smartqingdao.models.WeatherResultV2Model;
import com.selravel.smartqingdao.tasks.GetWeatherInfoTask;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.utils.SQDWeatherInfoCashManager;
import com.selravel.smartqingdao.utils.WeatherUtil;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.socialize.UMShareAPI;

public class SQDWeatherV2Activity extends FragmentActivity implements AMapLocationListener{
	
	ViewPager activity_weather_viewpager;
	SQDViewPagerAdapter adapter;
	/**
	 * Dot under the tab titles; initcursorloc places it under the middle tab and onPageSelected
	 * slides it by one third of the screen width.
	 */
	ImageView weather_center_point_cursor;			//游标

	/**
	 * Gap in pixels between the left edge of a one-third tab slot and the cursor, set in
	 * initcursorloc and read when the page listener is built.
	 */
	private int offset=0;							//图片偏移量
	/**
	 * Pager page the cursor currently sits under; starts at 1 to match setCurrentItem(1), and
	 * onPageSelected uses it as the start point of each slide.
	 */
	private int tabindex=1;
	/**
	 * Half the width of the cursor bitmap, set in initcursorloc.
	 */
	private int curw=0;

	TextView weather_tab_one,weather_tab_two,weather_tab_three;
	ImageView activity_title_layout_backimg,activity_weather_select_city,activity_title_layout_more_share;
	TextView activity_title_layout_titlename;
	RelativeLayout activity_weather_city_panel,weatherv2_rootpanel;
	GridView activity_weather_citys_grid;
	View activity_weather_empty;
	ImageView weather_dybg;
	TextView activity_weather_city_now;
	
	//刷新控件
	SwipeRefreshLayout weather_SwipeRefreshLayout;
	GetWeatherInfoTask task;
    /**
     * Latest successful weather result; the share button does nothing while this is still null.
     */
    WeatherResultV2Model wdata;
    
    //加载动画
    LinearLayout activity_weather_v2_loading;
    
    //app
    SQDApplication app;
	
	//高德地图
	private LocationManagerProxy mLocationManagerProxy;
	
	/**
	 * City shown in the title after a load; replaced by the located district, a grid pick, or the
	 * fallback name.
	 */
	String cityname="青岛";
	/**
	 * City number sent to the task; stays empty until a location fix or a grid pick sets it, and
	 * pull-to-refresh resends whatever it holds.
	 */
	String citynum="";
	
	/**
	 * Tracks whether the city panel is open, so showcitypanel knows which way to toggle.
	 */
	boolean CITY_PANEL_ISVISIBLE=false;
	
	
	/**
	 * Order matters: initdata needs the bound views and sets offset and curw, initlistener reads
	 * those two values when it builds the page listener, and initAmapSDK comes last because its
	 * callback uses the task built in initdata.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_weather_v2_layout);
		this.initview();
		this.initdata();
		this.initlistener();
		this.initAmapSDK();
		super.onCreate(savedInstanceState);
	}

	private void initview() {
		activity_weather_viewpager=(ViewPager) findViewById(R.id.activity_weather_viewpager);
		weather_tab_one=(TextView) findViewById(R.id.weather_tab_one);
		weather_tab_two=(TextView) findViewById(R.id.weather_tab_two);
		weather_tab_three=(TextView) findViewById(R.id.weather_tab_three);
		weather_center_point_cursor=(ImageView) findViewById(R.id.weather_center_point_cursor);
		activity_title_layout_titlename=(TextView) findViewById(R.id.activity_title_layout_titlename);
		activity_title_layout_backimg=(ImageView) findViewById(R.id.activity_title_layout_backimg);
		activity_weather_select_city=(ImageView) findViewById(R.id.activity_weather_select_city);
		activity_title_layout_more_share=(ImageView) findViewById(R.id.activity_title_layout_more_share);
		activity_weather_city_panel=(RelativeLayout) findViewById(R.id.activity_weather_city_panel_V2);
		activity_weather_citys_grid=(GridView) findViewById(R.id.activity_weatherV2_citys_grid);
		weather_dybg=(ImageView) findViewById(R.id.weather_dybg);
		activity_weather_empty=findViewById(R.id.activity_weather_empty);
		weather_SwipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.weather_SwipeRefreshLayout);
		weatherv2_rootpanel=(RelativeLayout) findViewById(R.id.weatherv2_rootpanel);
		activity_weather_city_now=(TextView) findViewById(R.id.activity_weather_city_now);
		activity_weather_v2_loading=(LinearLayout) findViewById(R.id.activity_weather_v2_loading);
	}

	private void initdata() {
		
		//刷新控件开始刷新
		weather_SwipeRefreshLayout.setRefreshing(true);
		
		// Pages are added in the order yesterday, today, future, so pager positions 0, 1 and 2
		// match the tab indices used by setTabTitleColor, TabClickListener and updateWeatherdata.
		adapter=new SQDViewPagerAdapter(getSupportFragmentManager(), this, false);
		adapter.addTab(SQDWeatherV2YestodayFragment.class, null);
		adapter.addTab(SQDWeatherV2TodayFragment.class, null);
		adapter.addTab(SQDWeatherV2FutureFragment.class, null);
		
		activity_weather_viewpager.setAdapter(adapter);
		activity_weather_viewpager.setCurrentItem(1);		//初始中间页面
		
		this.initcursorloc();
		
		activity_title_layout_titlename.setText("青岛市");
		activity_title_layout_titlename.setVisibility(View.VISIBLE);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_weather_select_city.setVisibility(View.VISIBLE);
		activity_title_layout_more_share.setVisibility(View.VISIBLE);
		
		// Application object that supplies the device UUID for the city-list request and holds the
		// footprint list edited after each location fix.
		app=(SQDApplication) getApplicationContext();
		
		setTabTitleColor(1);
		
		//请求天气数据
		task=new GetWeatherInfoTask(SQDWeatherV2Activity.this,new GetWeatherInfoTask.Myinterface(){

			// Hides the loader, keeps the data for sharing and stops the refresh spinner before
			// updating the views; any exception thrown while filling the views is only printed, so
			// the screen keeps its earlier content.
			@Override
			public void onsucess(WeatherResultV2Model data) {
				activity_weather_v2_loading.setVisibility(View.GONE);
				wdata=data;
				weather_SwipeRefreshLayout.setRefreshing(false);
				try{
				   updateWeatherdata(data);
				}catch(Exception e){
				  e.printStackTrace();
				}
			}

			@Override
			public void onfault(String errcode, String msg) {
				activity_weather_v2_loading.setVisibility(View.GONE);
				weather_SwipeRefreshLayout.setRefreshing(false);
				Toast.makeText(SQDWeatherV2Activity.this, msg, Toast.LENGTH_SHORT).show();
			}
			
		});
	}
	
	private void initAmapSDK(){
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);

		//间隔时间为-1，只定位一次
		mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
		
		mLocationManagerProxy.setGpsEnable(false);
	}
	
	/**
	 * Selected tab gets opaque white and the other two get 0x88 alpha, about 53 percent opacity;
	 * any value other than 0, 1 or 2 leaves the colours unchanged.
	 */
	private void setTabTitleColor(int type){
		switch(type){
		case 0:
			this.weather_tab_one.setTextColor(Color.parseColor("#ffffff"));
			this.weather_tab_two.setTextColor(Color.parseColor("#88ffffff"));
			this.weather_tab_three.setTextColor(Color.parseColor("#88ffffff"));
		   break;
		case 1:
			this.weather_tab_one.setTextColor(Color.parseColor("#88ffffff"));
			this.weather_tab_two.setTextColor(Color.parseColor("#ffffff"));
			this.weather_tab_three.setTextColor(Color.parseColor("#88ffffff"));
			break;
		case 2:
			this.weather_tab_one.setTextColor(Color.parseColor("#88ffffff"));
			this.weather_tab_two.setTextColor(Color.parseColor("#88ffffff"));
			this.weather_tab_three.setTextColor(Color.parseColor("#ffffff"));
			break;
		}
	}
	
	private void setSwipeRefreshLayoutOnRefreshListener(){
		weather_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Keeps the spinner showing until the task's success or failure callback clears
				// it.
				weather_SwipeRefreshLayout.setRefreshing(true);
				// citynum is set when a city is located or picked in the grid.
				task.excute("0", citynum);
			}
		});
	}

	private void initlistener() {
		
		//SwipeRefreshLayout监听
		setSwipeRefreshLayoutOnRefreshListener();
		
		//分享
		activity_title_layout_more_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// Sharing needs the share block of a loaded result, so taps before the first
				// success are ignored.
				if(wdata==null){
					return;
				}
				//截屏
	    		View cutview=v.getRootView().findViewById(R.id.weatherv2_rootpanel);
	    		// Turning on the drawing cache and building it makes getDrawingCache return a
	    		// bitmap of the whole root panel as currently drawn.
	    		cutview.setDrawingCacheEnabled(true);   
	    		cutview.buildDrawingCache(); 
	    		Bitmap bitmap=cutview.getDrawingCache();
	    		
	    		//分享
	    		SQDConstant.ShareCutscreen=bitmap;
	    		
	    		//分享
	    		SQDConstant.ShareImageUrl=SQDInterFaceConstant.root+wdata.getShareData().getIcon();
		    	SQDConstant.ShareTitleString=wdata.getShareData().getTitle();
		    	SQDConstant.ShareContent=wdata.getShareData().getDesc();
		    	SQDConstant.ShareLinkUrl=SQDInterFaceConstant.root+wdata.getShareData().getLink();
	    		new SQDUmengShareLogical(SQDWeatherV2Activity.this).setRule("19");
			}
		});
		
		activity_weather_citys_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		activity_weather_citys_grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
				Log.v("SHANG","GRIDVIEW CLICK");
				
				// The grid's adapter is cast to SQDWeatherCitiesAdapter, so the tapped position
				// indexes that adapter's city list.
				SQDWeatherCitiesAdapter adapter=(SQDWeatherCitiesAdapter) parent.getAdapter();
				Log.v("SHANG","GRIDVIEW CLICK:NO"+adapter.getCities().get(position).getNo());
			    cityname=adapter.getCities().get(position).getName();
			    // Storing the number here makes later pull-to-refresh reload this city rather than
			    // the located one.
			    citynum=adapter.getCities().get(position).getNo();
				task.excute("0", adapter.getCities().get(position).getNo());
				activity_weather_city_now.setText(cityname);
				// The panel is open when a grid item can be tapped, so this toggle closes it.
				showcitypanel();
				activity_weather_v2_loading.setVisibility(View.VISIBLE);
			}
		   
		});
		
		activity_weather_viewpager.setOnPageChangeListener(new OnPageChangeListener(){
           
			// Built once when the listener is made; offset*2+curw works out to about screenW/3,
			// e.g. offset 170 and curw 20 give 360 on a 1080-pixel screen, so it is the distance
			// between neighbouring tab centres.
			int offone=offset*2+curw;
			int offtwo=offone*2;
			Animation ani=null;
			
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
			
				setTabTitleColor(position);
				
				int fx=0;
                int tx=0;
                
                switch(position){
                   case 0:
                	   if(tabindex==1){
                		   fx=0;
                		   tx=-offone;
                	   }else if(tabindex==2){
                		   fx=offone;
                		   tx=-offone;
                	   }
	                break;
	    		   case 1:
	    			   if(tabindex==0){
	    				   fx=-offone;
	    				   tx=0;
	    			   }else if(tabindex==2){
	    				   fx=offone;
	    				   tx=0;
	    			   }
	    			break;
	    		   case 2:
	    			   if(tabindex==0){
                		  fx=-offone;
                		  tx=offone;
	    			   }else if(tabindex==1){
	    				  fx=0;
	    				  tx=offone;
	    			   }
	    			break;
                }

                ani=new TranslateAnimation(fx, tx, 0, 0);
                // Fill-after keeps the cursor drawn at the end of the slide, because the view
                // itself never moves.
                ani.setFillAfter(true);
                ani.setDuration(300);
                weather_center_point_cursor.startAnimation(ani);
                
                // Recorded after the slide so the next selection knows where the cursor now rests.
                tabindex=position;      //标记当前层
				
				
			}
			
		});
		
        activity_weather_viewpager.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// While the finger drags the pager, pull-to-refresh is disabled so horizontal
				// swipes are not taken as a refresh pull; lifting or cancelling turns it back on.
				switch(event.getAction()){
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					weather_SwipeRefreshLayout.setEnabled(true);
					
					break;
				case MotionEvent.ACTION_MOVE:
					weather_SwipeRefreshLayout.setEnabled(false);
					
				default:
					break;
				}
				
				// Returning false leaves the event to the ViewPager, so paging still works.
				return false;
			}
		});
		
		// Each tab jumps the pager to its index, which fires onPageSelected and so also moves the
		// cursor and recolours the titles.
		weather_tab_one.setOnClickListener(new TabClickListener(0));
		weather_tab_two.setOnClickListener(new TabClickListener(1));
		weather_tab_three.setOnClickListener(new TabClickListener(2));
		
		activity_title_layout_backimg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Both the city icon and the title open the city panel.
		activity_weather_select_city.setOnClickListener(new selectCityOnClickListener());
		
		activity_title_layout_titlename.setOnClickListener(new selectCityOnClickListener());
		
	}
	
	/**
	 * Picks the background from keywords checked in order, first match winning; e.g. a weather
	 * text containing both 雪 and 雨 gets the snow image because 雪 is tested first, and text with
	 * none of the keywords leaves the background unchanged.
	 */
	public void setweatherbg(String weather){
		
		if(weather.contains("雪")){
			this.weather_dybg.setBackgroundResource(R.drawable.wsnow);
		}else if(weather.contains("雨")){
			this.weather_dybg.setBackgroundResource(R.drawable.wrain);
		}
		else if(weather.contains("雾")){
			this.weather_dybg.setBackgroundResource(R.drawable.wfog);
		}
		else if(weather.contains("霾")){
			this.weather_dybg.setBackgroundResource(R.drawable.wfog);
		}
		else if(weather.contains("阴天")){
			this.weather_dybg.setBackgroundResource(R.drawable.wcloudy);
		}
		else if(weather.contains("多云")){
			this.weather_dybg.setBackgroundResource(R.drawable.wcloud);
		}
		else if(weather.contains("晴")){
			this.weather_dybg.setBackgroundResource(R.drawable.wsunny);
		}
	}
	
	/**
	 * Sets the title from cityname and the background from today's weather, then hands the full
	 * result to each page, looking them up by pager position and skipping any null one.
	 */
	private void updateWeatherdata(WeatherResultV2Model data){
	   
		activity_title_layout_titlename.setText(cityname);
		setweatherbg(data.getToday().getWeather());
		
		//更新子fragment数据
		SQDWeatherV2YestodayFragment yestodayFragment=(SQDWeatherV2YestodayFragment) adapter.getItem(0);
		if(yestodayFragment!=null){
			yestodayFragment.updatedata(data);
		}
		SQDWeatherV2TodayFragment todayFragment=(SQDWeatherV2TodayFragment) adapter.getItem(1);
		if(todayFragment!=null){
			todayFragment.updatedata(data);
		}
		SQDWeatherV2FutureFragment futureFragment=(SQDWeatherV2FutureFragment) adapter.getItem(2);
		if(futureFragment!=null){
			futureFragment.updatedata(data);
		}
	}
	
	/**
	 * Public switch for pull-to-refresh, the same one the pager's touch listener flips.
	 */
	public void setrefreshViewEnable(boolean enabled){
		weather_SwipeRefreshLayout.setEnabled(enabled);
	}
	
	/**
	 * Click listener bound to one fixed pager index.
	 */
	class TabClickListener implements OnClickListener{
		
		int type=0;
        public TabClickListener(int i) {
        	type=i;
		}
		@Override
		public void onClick(View v) {

			activity_weather_viewpager.setCurrentItem(type);
		}
	}
	
	/**跳转方法返回**/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to the Umeng share SDK so the share flow started by the share
		// button gets its result.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	private void initcursorloc(){
        
        // curw ends as half the cursor bitmap width, used below to centre the cursor in a
        // one-third tab slot.
        curw=BitmapFactory.decodeResource(getResources(), R.drawable.lading_dian_hover_small).getWidth();		
        curw=curw/2;
        
        Log.v("SHANG", "CURW:"+curw);
      		
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW=dm.widthPixels;
        // Centres the cursor in a third of the screen: e.g. screenW 1080 and a 40-pixel bitmap
        // give curw 20 and offset (360-20)/2 = 170.
        offset=(screenW/3-curw)/2;		//游标偏移量
       
        Matrix matrix=new Matrix();
        // Shifts by one more third so the cursor starts under the middle tab, 170+360 = 530 pixels
        // in the example above.
        matrix.postTranslate(offset+screenW/3, 0);
        weather_center_point_cursor.setImageMatrix(matrix);
	}
	 
	/**
	 * Stops location updates and releases the proxy; the null check and reset mean a second call
	 * only reassigns null.
	 */
	public void deactivate() {
	    if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
        }
        mLocationManagerProxy = null;
	}
	
	@Override
	protected void onDestroy() {
		deactivate();
		super.onDestroy();
	}
	

	/**
	 * Only the AMapLocation overload below drives loading; this and the next three methods fill
	 * out the inherited listener interface and are left empty.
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
		
		if(null!=amapLocation&&amapLocation.getAMapException().getErrorCode() == 0){

			if(amapLocation.getProvider().equals("lbs")){
				cityname=amapLocation.getDistrict();
				Log.v("SHANG-CITYNAME", cityname+",");
				
				if(WeatherUtil.haveCityHis(SQDWeatherV2Activity.this)){
					//有数据
					Log.v("SHANG", "have city his");
					if(WeatherUtil.getCityNo(cityname, this)!=""){
						Log.v("SHANG", "city no:"+WeatherUtil.getCityNo(cityname, this));
					    // The assignment inside the call stores the resolved number in citynum, so
					    // pull-to-refresh reloads the same city.
					    this.task.excute("0",citynum=WeatherUtil.getCityNo(cityname, this));
					}else{
						Log.v("SHANG","get city no is null");
						this.task.excute("0", citynum=WeatherUtil.getCityNo("青岛", this));
						cityname="青岛市";
					}
					
				}else{
					//无数据,从网络获取城市列表数据
					Log.v("SHANG", "no city his now");
					// The district is copied into a final local because the HTTP callback runs
					// later and needs the name as it was when the request was sent.
					final String finalcityname=cityname;
					FinalHttp finalHttp = new FinalHttp();
					AjaxParams params = new AjaxParams();
					// The city-list request carries the application's device UUID as its only
					// parameter.
					params.put("squuid", app.getSQDUUID(SQDWeatherV2Activity.this));
					finalHttp.post(SQDInterFaceConstant.SQDWeatherGetCitiesInterface, params, new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String t) {
							//加载数据
							Log.v("SHANG-NEWT", t);
							Gson gson=new Gson();
							SQDWeatherCitiesModel model= new SQDWeatherCitiesModel();
							try{
								// A parse failure clears the loader and spinner and stops here, so
								// no weather request is sent.
								model=gson.fromJson(t, SQDWeatherCitiesModel.class);
							}catch(Exception e){
								Toast.makeText(SQDWeatherV2Activity.this, "解析失败", Toast.LENGTH_SHORT).show();
								activity_weather_v2_loading.setVisibility(View.GONE);
								weather_SwipeRefreshLayout.setRefreshing(false);
								e.printStackTrace();
								return;
							}
							
							// The list is cached only when it has entries; after that the lookup
							// runs the same way as in the cached branch above.
							if(model!=null&&model.getData()!=null&&model.getData().size()>0){
								SQDWeatherInfoCashManager.uptcityes(model, SQDWeatherV2Activity.this);
								if(WeatherUtil.getCityNo(finalcityname, SQDWeatherV2Activity.this)!=""){
									task.excute("0",citynum=WeatherUtil.getCityNo(finalcityname, SQDWeatherV2Activity.this));
								}else{
									task.excute("0", citynum=WeatherUtil.getCityNo("青岛", SQDWeatherV2Activity.this));
									cityname="青岛市";
								}
								super.onSuccess(t);
							}else{
								Toast.makeText(SQDWeatherV2Activity.this, "获取城市列表失败", Toast.LENGTH_SHORT).show();
								activity_weather_v2_loading.setVisibility(View.GONE);
								weather_SwipeRefreshLayout.setRefreshing(false);
							}
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							Toast.makeText(SQDWeatherV2Activity.this, "网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();
							activity_weather_v2_loading.setVisibility(View.GONE);
							weather_SwipeRefreshLayout.setRefreshing(false);
							super.onFailure(t, errorNo, strMsg);
						}
					});
				}
				
			}else{
				//default city qd
				this.task.excute("0", citynum=WeatherUtil.getCityNo("青岛", this));
				cityname="青岛市";
			}

		}else{
			//default city qd
		    this.task.excute("0", citynum=WeatherUtil.getCityNo("青岛", this));
		    cityname="青岛市";
		}
		
        //记录足迹
        app=(SQDApplication) getApplicationContext();
        SQDServiceColumnModel serviceColumn=new SQDServiceColumnModel();
    	serviceColumn.setColumnname("天气预报");
    	serviceColumn.setTypeid("0");
    	serviceColumn.setUrl("smartqd://weather");
    	
    	//若已经存在天气，则删除重来
    	for(int ii=0;ii<this.app.getMyFootPrintList().size();ii++){
    		if(this.app.getMyFootPrintList().get(ii).getColumnname().equals("天气预报")){
    			this.app.getMyFootPrintList().remove(ii);
    		}
    	}
    	
    	app.getMyFootPrintList().add(serviceColumn);
		
	}
	
	
	/**
	 * 城市选择
	 */
	class selectCityOnClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			
			showcitypanel();
			
			//设置城市控件值
			if(WeatherUtil.haveCityHis(SQDWeatherV2Activity.this)){
				//从缓存获取
				SQDWeatherCitiesAdapter adapter=new SQDWeatherCitiesAdapter(SQDWeatherInfoCashManager.getcities(SQDWeatherV2Activity.this).getData(), SQDWeatherV2Activity.this,task);
				activity_weather_citys_grid.setAdapter(adapter);
			}else{
				//从网络获取
				SQDHttpUtils.asynPost_weather_getcitys(SQDWeatherV2Activity.this, activity_weather_citys_grid,task);
			}
			
		}
		
		
	}
	
	/**
	 * Toggles the city panel: opening makes it visible and slides it down from one panel height
	 * above, closing slides it up, and a dimming view fades in or out alongside it, each over 300
	 * ms.
	 */
	private void showcitypanel(){
		if(CITY_PANEL_ISVISIBLE){
			//显示状态->不显示状态
			
			CITY_PANEL_ISVISIBLE=false;
			
			TranslateAnimation tani=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                	Animation.RELATIVE_TO_SELF, 0.0f, 
                	Animation.RELATIVE_TO_SELF, 0.0f, 
                	Animation.RELATIVE_TO_SELF, -1.0f);
			tani.setDuration(300);
			activity_weather_city_panel.startAnimation(tani);
			
			AlphaAnimation aani=new AlphaAnimation(1f, 0f);
			aani.setFillAfter(true);
			aani.setDuration(300);
			activity_weather_empty.startAnimation(aani);
			
			// Visibility is set to GONE right after the exit animations are started, rather than
			// waiting for them to end.
			activity_weather_city_panel.setVisibility(View.GONE);
			activity_weather_empty.setVisibility(View.GONE);
			
			Log.v("SHANG", "penal gone");
			
			aani.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				// Once the fade ends, the panel's animation is cleared and the panel is laid out
				// again at its current bounds, so its drawn position matches its real one.
				@Override
				public void onAnimationEnd(Animation animation) {
					//动画结束后，按当前位置重新布局控件
					int Left=activity_weather_city_panel.getLeft();
					int Top=activity_weather_city_panel.getTop();
					int Width=activity_weather_city_panel.getWidth();
					int Height=activity_weather_city_panel.getHeight();
					activity_weather_city_panel.clearAnimation();
					activity_weather_city_panel.layout(Left, Top, Left+Width, Top+Height);
				}
			});
		}
		else{
			//不显示状态->显示状态
			CITY_PANEL_ISVISIBLE=true;
			
			// Made visible before the animations start so the slide and fade can be drawn.
			activity_weather_city_panel.setVisibility(View.VISIBLE);
			activity_weather_empty.setVisibility(View.VISIBLE);
			
			Log.v("SHANG", "penal visible");
			
			TranslateAnimation tani=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                	Animation.RELATIVE_TO_SELF, 0.0f, 
                	Animation.RELATIVE_TO_SELF,-1.0f, 
                	Animation.RELATIVE_TO_SELF, 0.0f);
			tani.setDuration(300);
			activity_weather_city_panel.startAnimation(tani);
			
			AlphaAnimation aani=new AlphaAnimation(0f, 1.0f);
			aani.setFillAfter(true);
			aani.setDuration(300);
			activity_weather_empty.startAnimation(aani);
			
			aani.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					//动画结束后，按当前位置重新布局控件
					int Left=activity_weather_city_panel.getLeft();
					int Top=activity_weather_city_panel.getTop();
					int Width=activity_weather_city_panel.getWidth();
					int Height=activity_weather_city_panel.getHeight();
					activity_weather_city_panel.clearAnimation();
					activity_weather_city_panel.layout(Left, Top, Left+Width, Top+Height);
				}
			});
		}
	}
}
