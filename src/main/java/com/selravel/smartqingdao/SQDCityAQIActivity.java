/*
 * Shows air-quality data for Qingdao and its districts on a map, with a sliding detail panel.
 * onCreate binds the views, starts GetCityAQITask and draws district polygons parsed from a
 * bundled JSON asset. When the task succeeds, its result is stored in aqidata and rendered for
 * 青岛市. Tapping a district polygon that also appears in aqidata highlights it, recentres the map
 * and re-renders the panels for that district. The compact panel slides the full panel up, and the
 * back button slides it down again. mapdata, aqidata and polygonlist are shared by these handlers,
 * and polygonlist indexes match mapdata's piecearea indexes.
 */
package com.selravel.smartqingdao;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.google.gson.Gson;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDActivityBackOnClickListener;
import com.selravel.smartqingdao.logical.SQDUmengShareLogical;
import com.selravel.smartqingdao.models.CityAqiDataModel;
import com.selravel.smartqingdao.models.CityAqiResultModel;
import com.selravel.smartqingdao.models.MapDataProvinceData;
import com.selravel.smartqingdao.models.ShareDataModel;
import com.selravel.smartqingdao.tasks.GetCityAQITask;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.views.AqiBannerViewV2;
import com.selravel.smartqingdao.views.AqiTagView;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

/**
 * 城市空气质量
 *
 */
public class SQDCityAQIActivity extends Activity {

	/**
	 * Title-bar views; the back and share icons are made visible in initview.
	 */
	RelativeLayout city_aqi_title;
	ImageView activity_title_layout_backimg;
	TextView activity_title_layout_titlename;
	ImageView activity_title_layout_more_share;
	
	/**
	 * Scroll container for the full detail content, looked up in initview.
	 */
	ScrollView aqi_all_info_panel;
	
	/**
	 * Full detail panel: it animates between a collapsed offset and its expanded position, and is
	 * INVISIBLE when collapsed.
	 */
	RelativeLayout city_aqi_info_panel;
	ImageView aqi_info_panel_back_btn;//收回大本书
	RelativeLayout simple_aqi_info_panel;
	TextView aqi_level_txt;
	TextView aqi_val_tag_txt;
	TextView aqi_city_index_txt;
	AqiBannerViewV2 city_aqi_info_aqibanner;
	/**
	 * Compact version of the summary, shown while the full panel is collapsed; its views are
	 * filled with the same values as the full panel's.
	 */
	RelativeLayout simple_aqi_info_panel_only;
	TextView aqi_level_txt_only;
	TextView aqi_val_tag_txt_only;
	TextView aqi_city_index_txt_only;
	AqiBannerViewV2 city_aqi_info_aqibanner_only;
	
	/**
	 * One tag per pollutant, each filled in uptinfo with its concentration and sub-index.
	 */
	AqiTagView aqi_tag_pm25;
	AqiTagView aqi_tag_no2;
	AqiTagView aqi_tag_co;
	AqiTagView aqi_tag_pm10;
	AqiTagView aqi_tag_so2;
	AqiTagView aqi_tag_o3;
	
	TextView txt_val_xiaotieshi;
	TextView txt_val_fanghu;
	
	
	
	//地图相关
	MapView map_city_aqi;
	AMap amap;
	
	/**
	 * Parsed district shapes; stays null if the asset JSON fails to parse.
	 */
	MapDataProvinceData mapdata = null;
	/**
	 * Latest task result; null until onsucess runs, and the share and map-click handlers check for
	 * that.
	 */
	CityAqiResultModel aqidata = null;
	/**
	 * Options used to build the polygons and labels; only labels with a text location are kept, so
	 * cityTextList does not line up with piecearea by index.
	 */
	ArrayList<PolygonOptions> cityRangeList;
	ArrayList<TextOptions> cityTextList;
	/**
	 * Polygons added to the map, kept in piecearea order so index i refers to the same district in
	 * both lists.
	 */
	ArrayList<Polygon> polygonlist;
	
	/**
	 * Layout markers: rule_view_120dp's height is the part of the panel left visible when
	 * collapsed, and the other view's top is where the panel is laid out after each animation.
	 */
	View rule_view_120dp;
	View rule_view_top50dp_bottom120dp;
	
	GetCityAQITask task;
	/**
	 * True while the full panel is expanded; it keeps the expand and collapse handlers from
	 * starting twice.
	 */
	boolean panelshow = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_city_aqi_layout);
		
		map_city_aqi = (MapView) findViewById(R.id.map_city_aqi);
		// MapView has to receive onCreate before getMap is called, and the lifecycle overrides
		// below forward the matching calls.
		map_city_aqi.onCreate(savedInstanceState);
		
		amap = map_city_aqi.getMap();
		
		// initview must run first, because initdata writes to the title view and initlistener
		// attaches listeners to views and to amap.
		initview();
		initdata();
		initlistener();
	}

	/**
	 * 找到所有view
	 */
	private void initview() {
		
		activity_title_layout_backimg = (ImageView) this.findViewById(R.id.activity_title_layout_backimg);
		activity_title_layout_titlename = (TextView) this.findViewById(R.id.activity_title_layout_titlename);
		activity_title_layout_more_share = (ImageView) this.findViewById(R.id.activity_title_layout_more_share);
		
		city_aqi_info_panel = (RelativeLayout) this.findViewById(R.id.city_aqi_info_panel);
		aqi_info_panel_back_btn = (ImageView) this.findViewById(R.id.aqi_info_panel_back_btn);//可视伸缩大书
		simple_aqi_info_panel = (RelativeLayout) this.findViewById(R.id.simple_aqi_info_panel);
		aqi_level_txt = (TextView) this.findViewById(R.id.aqi_level_txt);
		aqi_val_tag_txt = (TextView) this.findViewById(R.id.aqi_val_tag_txt);
		aqi_city_index_txt = (TextView) this.findViewById(R.id.aqi_city_index_txt);
		city_aqi_info_aqibanner = (AqiBannerViewV2) this.findViewById(R.id.city_aqi_info_aqibanner);
		simple_aqi_info_panel_only = (RelativeLayout) this.findViewById(R.id.simple_aqi_info_panel_only);
		aqi_level_txt_only = (TextView) this.findViewById(R.id.aqi_level_txt_only);
		aqi_val_tag_txt_only = (TextView) this.findViewById(R.id.aqi_val_tag_txt_only);
		aqi_city_index_txt_only = (TextView) this.findViewById(R.id.aqi_city_index_txt_only);
		city_aqi_info_aqibanner_only = (AqiBannerViewV2) this.findViewById(R.id.city_aqi_info_aqibanner_only);
		aqi_tag_pm25 = (AqiTagView) this.findViewById(R.id.aqi_tag_pm25);
		aqi_tag_no2 = (AqiTagView) this.findViewById(R.id.aqi_tag_no2);
		aqi_tag_co = (AqiTagView) this.findViewById(R.id.aqi_tag_co);
		aqi_tag_pm10 = (AqiTagView) this.findViewById(R.id.aqi_tag_pm10);
		aqi_tag_so2 = (AqiTagView) this.findViewById(R.id.aqi_tag_so2);
		aqi_tag_o3 = (AqiTagView) this.findViewById(R.id.aqi_tag_o3);
		txt_val_xiaotieshi = (TextView) this.findViewById(R.id.txt_val_xiaotieshi);
		txt_val_fanghu = (TextView) this.findViewById(R.id.txt_val_fanghu);
		aqi_all_info_panel = (ScrollView) this.findViewById(R.id.aqi_all_info_panel);
		
		rule_view_120dp = findViewById(R.id.rule_view_120dp);
		rule_view_top50dp_bottom120dp = findViewById(R.id.rule_view_top50dp_bottom120dp);
		
		//后退可见
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		//右边分享可见
		activity_title_layout_more_share.setVisibility(View.VISIBLE);
		
	}
	/**
	 * 初始化数据
	 */
	private void initdata() {
		
		cityRangeList = new ArrayList<PolygonOptions>();
		polygonlist = new ArrayList<Polygon>();
		cityTextList = new ArrayList<TextOptions>();
		
		// Default selection; the success callback renders the same city name, so the title and
		// panel match.
		activity_title_layout_titlename.setText("青岛市");
		
		task = new GetCityAQITask(this, new GetCityAQITask.MyInterface() {
			
			@Override
			public void onsucess(CityAqiResultModel data) {
				Log.v("SHANG", "ONSUCESS");
				// The result is kept so that later map taps and the share button can reuse it
				// without fetching again.
				aqidata = data;
				uptinfo(aqidata,"青岛市");
			}

			@Override
			public void onfault(String code, String msg) {
				Toast.makeText(SQDCityAQIActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
		task.excute();
		// Starts centred on Qingdao at zoom 10, before the district shapes are drawn.
		amap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.10902049336121, 120.3676734079438), 10));
		
		// Asset text is UTF-8 with any BOM removed; readFromAsset returns an empty string if
		// reading fails.
		String jsonstr = readFromAsset("province_range_json.txt");
		Gson gson = new Gson();
		try {
			mapdata = gson.fromJson(jsonstr, MapDataProvinceData.class);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("SHANG E", e.toString());
		}
		addCityRangeToMap(mapdata);
		
	}
	
	private void initlistener() {
		
		activity_title_layout_backimg.setOnClickListener(new SQDActivityBackOnClickListener(this, activity_title_layout_backimg));
		
		activity_title_layout_more_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 数据尚未加载时不分享
				if(aqidata==null){
					return;
				}
				ShareDataModel sdata = aqidata.getShareData();
				// Icon and link are relative paths from the server, so the interface root is put
				// in front of them; the values go into static fields for the share logic to read.
				SQDConstant.ShareImageUrl = SQDInterFaceConstant.root+sdata.getIcon();
				SQDConstant.ShareTitleString = sdata.getTitle();
				SQDConstant.ShareContent = sdata.getDesc();
				SQDConstant.ShareLinkUrl = SQDInterFaceConstant.root+sdata.getLink();
				SQDUmengShareLogical shareLogical = new SQDUmengShareLogical(SQDCityAQIActivity.this);
				shareLogical.setRule("19");
			}
		});
		
		simple_aqi_info_panel_only.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only starts expanding when the panel is collapsed, so repeated taps during or
				// after the animation are ignored.
				if(!panelshow){
					panelshow = true;
					movePanelUp();
				}
				
			}
		});
		
		amap.setOnMapClickListener(new AMap.OnMapClickListener() {

			@Override
			public void onMapClick(LatLng lp) {

				Log.v("SHANG-S","1");
				String selectcity = "";
				// Hit test in polygon order; the first polygon containing the tap decides the
				// district, and its index is used to read the name from piecearea.
				for(int i=0;i<polygonlist.size();i++){
					if(polygonlist.get(i).contains(lp)){
						selectcity = mapdata.getPiecearea().get(i).getName();
						break;
					}
				}
				// A tap outside every polygon leaves selectcity empty and does nothing.
				if(!"".equals(selectcity)){
					
					Log.v("SHANG-S","2");
					boolean isHave = false;
					// The district is selected only if the AQI data has an entry with the same
					// name, so districts with no readings cannot be chosen.
					if(aqidata!=null){
						for(int i=0;i<aqidata.getData().size();i++){
							if(selectcity.equals(aqidata.getData().get(i).getName())){
								isHave = true;
								break;
							}
						}
					}
					Log.v("SHANG-S","3");
					if(isHave){
						activity_title_layout_titlename.setText(selectcity);
						selectMapCity(selectcity);
						Log.v("SHANG-S","4");
						uptinfo(aqidata,selectcity);
						Log.v("SHANG-S","5");
					}
					
				}
				
			}
		});
		
	}
	
	/**
	 * Attaches or removes the collapse handler on the back button. It is attached only after an
	 * expand animation finishes, so the button cannot collapse the panel mid-animation.
	 */
	private void setPanelMoveListener(boolean flag){
		if(flag){
			aqi_info_panel_back_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(panelshow){
						panelshow = false;
						movePanelDown();
						// The handler removes itself right away; the next expansion attaches it
						// again.
						aqi_info_panel_back_btn.setOnClickListener(null);
					}
				}
			});	
		}else{
			aqi_info_panel_back_btn.setOnClickListener(null);
		}
	}
	
	private void movePanelUp() {
		// Animates from a downward offset of panel height minus the collapsed strip's height up to
		// zero. For example, a 700px panel with a 120px strip starts 580px lower, so only the
		// strip is visible at first.
		TranslateAnimation tani1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.ABSOLUTE, city_aqi_info_panel.getHeight()-rule_view_120dp.getHeight(),
				Animation.ABSOLUTE, 0);
		tani1.setDuration(300);
		tani1.setAnimationListener(new Animation.AnimationListener() {

			

			@Override
			public void onAnimationStart(Animation arg0) {
				city_aqi_info_panel.setVisibility(View.VISIBLE);
				aqi_info_panel_back_btn.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				 // A TranslateAnimation moves only the drawing, not the layout. The animation is
				 // cleared and the panel is laid out at the marker's top, so it stays where the
				 // animation left it.
				 int l = city_aqi_info_panel.getLeft();
      			  int t = rule_view_top50dp_bottom120dp.getTop();
      			  int width = city_aqi_info_panel.getWidth();
      			  int height = city_aqi_info_panel.getHeight();
      			  

      			  city_aqi_info_panel.clearAnimation();
      			  city_aqi_info_panel.layout(l, t, l + width, t + height);
      			  
				// With the full panel expanded the compact copy is hidden, and collapsing is now
				// allowed.
				simple_aqi_info_panel_only.setVisibility(View.GONE);
				setPanelMoveListener(true);
				
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
		});
		city_aqi_info_panel.startAnimation(tani1);
	}

	private void movePanelDown() {
		
		// Reverse of movePanelUp: it slides from 0 down to the collapsed offset after a 100ms
		// delay.
		TranslateAnimation tani1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, city_aqi_info_panel.getHeight()-rule_view_120dp.getHeight());
		tani1.setStartOffset(100);
		tani1.setDuration(300);
		tani1.setAnimationListener(new Animation.AnimationListener() {
			
			

			@Override
			public void onAnimationStart(Animation arg0) {
				// The compact panel is shown at the start, so it is already visible under the
				// sliding panel as the panel moves away.
				simple_aqi_info_panel_only.setVisibility(View.VISIBLE);
				city_aqi_info_panel.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				 int l = city_aqi_info_panel.getLeft();
      			  int t = rule_view_top50dp_bottom120dp.getTop();
      			  int width = city_aqi_info_panel.getWidth();
      			  int height = city_aqi_info_panel.getHeight();
      			  

      			  city_aqi_info_panel.clearAnimation();
      			  city_aqi_info_panel.layout(l, t, l + width, t + height);
				// After the layout is reset, the full panel and back button are hidden, so only
				// the compact panel stays on screen.
				city_aqi_info_panel.setVisibility(View.INVISIBLE);
				aqi_info_panel_back_btn.setVisibility(View.INVISIBLE);
				setPanelMoveListener(false);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
		});
		city_aqi_info_panel.startAnimation(tani1);
		
	}

	
	
	//设置所选城市显示 同时用于用户点击城市选择城市时候的处理
	private void selectMapCity(String city){
		
		int idx = 0;
		for(int i=0;i<mapdata.getPiecearea().size();i++){
			if(city.equals(mapdata.getPiecearea().get(i).getName())){
				polygonlist.get(i).setFillColor(getColor(mapdata.getPiecearea().get(i).getSolidcolor(),"#f1dcab"));
				polygonlist.get(i).setStrokeColor(getColor(mapdata.getPiecearea().get(i).getStrokecolor(),"#e1b95d"));
				idx = i;
			}else{
				//海洋不处理
				if(!"海洋".equals(mapdata.getPiecearea().get(i).getName())){
					polygonlist.get(i).setFillColor(Color.parseColor("#ffffff"));
					polygonlist.get(i).setStrokeColor(Color.parseColor("#b5b5b5"));
				}
			}
		}
		
		amap.invalidate();
		amap.stopAnimation();
		
		// txtloc holds "longitude latitude" separated by a space, so index 1 gives the latitude
		// for LatLng.
		String txt = mapdata.getPiecearea().get(idx).getTxtloc();
		if(txt!=null&&!"".equals(txt)){
			LatLng pt = new LatLng(CommonUtils.getDouble(txt.split(" ")[1]),CommonUtils.getDouble(txt.split(" ")[0]));
			// Pans over 300ms and keeps the current zoom, so only the centre changes.
			amap.animateCamera(CameraUpdateFactory.newLatLngZoom(pt, amap.getCameraPosition().zoom), 300, null);
		}
		
	}
	
	/**
	 * Clears all three lists before rebuilding, so the polygon indexes start at 0 and match
	 * piecearea. Each piece's rings string is a comma-separated list of "longitude latitude"
	 * pairs. For example, "120.3 36.1,120.4 36.2" gives the points (36.1,120.3) and (36.2,120.4).
	 */
	private void addCityRangeToMap(MapDataProvinceData data) {
		
		cityRangeList.clear();
		cityTextList.clear();
		polygonlist.clear();
		ArrayList<LatLng> latlnglist = new ArrayList<LatLng>();
		for(int i=0;i<data.getPiecearea().size();i++){
			
			String[] slist = data.getPiecearea().get(i).getRings().split(",");
			
			latlnglist.clear();
			for(int j=0;j<slist.length;j++){
				latlnglist.add(new LatLng(CommonUtils.getDouble(slist[j].split(" ")[1]),CommonUtils.getDouble(slist[j].split(" ")[0])));
			}
			
			PolygonOptions po = new PolygonOptions()
					.addAll(latlnglist)
					.strokeColor(getColor(data.getPiecearea().get(i).getStrokecolor(),"#b5b5b5"))
					.fillColor(getColor(data.getPiecearea().get(i).getSolidcolor(),"#ffffff"))
					.strokeWidth(2);
			cityRangeList.add(po);
			// The returned Polygon is kept because later recolouring and hit-testing work on the
			// live map objects, not on the options.
			polygonlist.add(amap.addPolygon(po));
			
			String txt = data.getPiecearea().get(i).getTxtloc();
			// Pieces without a label location still get a polygon but no text.
			if(txt!=null&&!"".equals(txt)){
				Log.v("SHANG", txt);
				TextOptions to = new TextOptions()
					.fontColor(getColor(data.getPiecearea().get(i).getFontcolor(),"#000000"))
					.position(new LatLng(CommonUtils.getDouble(txt.split(" ")[1]),CommonUtils.getDouble(txt.split(" ")[0])))
					.zIndex(100f)
					.text(data.getPiecearea().get(i).getName()).fontSize(25);
				cityTextList.add(to);
				amap.addText(to);
			}
			
		}
		
	}
	
	/**
	 * Renders one city's entry from data into both the full and the compact panel. If several
	 * entries share the name, the last one is used. Both banners always receive Qingdao's own AQI,
	 * so a district can be compared against the city. If no entry matches, only the banners
	 * change.
	 */
	private void uptinfo(CityAqiResultModel data,String city) {
		
		CityAqiDataModel mdata = null;
		for(int i=0;i<data.getData().size();i++){
			if(city.equals(data.getData().get(i).getName())){
				mdata = data.getData().get(i);
			}
			if("青岛市".equals(data.getData().get(i).getName())){
				city_aqi_info_aqibanner.setdata(1,"青岛", CommonUtils.getInt(data.getData().get(i).getAqival()));
				city_aqi_info_aqibanner_only.setdata(1,"青岛", CommonUtils.getInt(data.getData().get(i).getAqival()));
			}
		}
		
		if(mdata!=null){
			
			// For the whole city, the national ranking is shown instead of the comparison banner;
			// for a district, the banner is shown and the ranking hidden.
			if(city.equals("青岛市")){
				aqi_city_index_txt.setVisibility(View.VISIBLE);
				city_aqi_info_aqibanner.setVisibility(View.GONE);
				
				aqi_city_index_txt_only.setVisibility(View.VISIBLE);
				city_aqi_info_aqibanner_only.setVisibility(View.GONE);
			}else{
				aqi_city_index_txt.setVisibility(View.GONE);
				city_aqi_info_aqibanner.setVisibility(View.VISIBLE);
				
				aqi_city_index_txt_only.setVisibility(View.GONE);
				city_aqi_info_aqibanner_only.setVisibility(View.VISIBLE);
			}
			
			aqi_level_txt.setText(mdata.getAqitype());
			// The level text and value tag are colored by the same AQI band, computed from the
			// parsed integer value.
			aqi_level_txt.setTextColor(getAQIcolor(CommonUtils.getInt(mdata.getAqival())));
			
			aqi_level_txt_only.setText(mdata.getAqitype());
			aqi_level_txt_only.setTextColor(getAQIcolor(CommonUtils.getInt(mdata.getAqival())));
			
			aqi_val_tag_txt.setText(mdata.getAqival());
			aqi_val_tag_txt.setTextColor(getAQIcolor(CommonUtils.getInt(mdata.getAqival())));
			aqi_val_tag_txt.setBackgroundResource(getAQITagBg(CommonUtils.getInt(mdata.getAqival())));
			
			aqi_val_tag_txt_only.setText(mdata.getAqival());
			aqi_val_tag_txt_only.setTextColor(getAQIcolor(CommonUtils.getInt(mdata.getAqival())));
			aqi_val_tag_txt_only.setBackgroundResource(getAQITagBg(CommonUtils.getInt(mdata.getAqival())));
			
			aqi_city_index_txt.setText("目前全国排名第"+mdata.getOrderindex()+"名");
			aqi_city_index_txt_only.setText("目前全国排名第"+mdata.getOrderindex()+"名");
			
			// Each pollutant tag gets its own type code, the measured concentration as a float and
			// its sub-index as an int.
			aqi_tag_pm25.setdata(1, CommonUtils.getFloat(mdata.getPM2d5()), CommonUtils.getInt(mdata.getPM2d5AQI()));
			aqi_tag_no2.setdata(3, CommonUtils.getFloat(mdata.getNO2()), CommonUtils.getInt(mdata.getNO2AQI()));
			aqi_tag_co.setdata(5, CommonUtils.getFloat(mdata.getCO()), CommonUtils.getInt(mdata.getCOAQI()));
			aqi_tag_pm10.setdata(2, CommonUtils.getFloat(mdata.getPM10()), CommonUtils.getInt(mdata.getPM10AQI()));
			aqi_tag_so2.setdata(4, CommonUtils.getFloat(mdata.getSO2()), CommonUtils.getInt(mdata.getSO2AQI()));
			aqi_tag_o3.setdata(6, CommonUtils.getFloat(mdata.getO3()), CommonUtils.getInt(mdata.getO3AQI()));
			
			txt_val_xiaotieshi.setText(mdata.getHealth());
			txt_val_fanghu.setText(mdata.getSuggest());
			
		}
		
	}
	/**
	 * Empty or null strings fall back to defaultstr; Color.parseColor throws
	 * IllegalArgumentException on a malformed color string.
	 */
	private int getColor(String colorstr,String defaultstr){
		if(colorstr!=null&&!"".equals(colorstr)){
			return Color.parseColor(colorstr);
		}else{
			return Color.parseColor(defaultstr);
		}
	}
	
	private int getAQIcolor(int aqival){
		Log.v("SHANG-getAQIcolor",aqival+"");
		// AQI bands are 0–50, 51–100, 101–150, 151–200, 201–300 and 301 or more, one color each;
		// negative values fall into the first band. For example, 120 falls in the third band and
		// gets aqi_3.
		if(aqival<51){
			return getResources().getColor(R.color.aqi_1_you);
		}else if(aqival>=51&&aqival<101){
			return getResources().getColor(R.color.aqi_2);
		}else if(aqival>=101&&aqival<151){
			return getResources().getColor(R.color.aqi_3);
		}else if(aqival>=151&&aqival<201){
			return getResources().getColor(R.color.aqi_4);
		}else if(aqival>=201&&aqival<301){
			return getResources().getColor(R.color.aqi_5);
		}else if(aqival>=301){
			return getResources().getColor(R.color.aqi_6);
		}else{
			return getResources().getColor(R.color.aqi_1_you);
		}
		
	}
	
	/**
	 * Uses the same bands as getAQIcolor to pick the value tag's background, so the text color and
	 * background always match. For example, 250 gives the l5 background.
	 */
	private int getAQITagBg(int aqival){
		Log.v("SHANG-getAQITagBg",aqival+"");
		if(aqival<51){
			return R.drawable.bg_aqi_val_tag_l1_you;
		}else if(aqival>=51&&aqival<101){
			return R.drawable.bg_aqi_val_tag_l2;
		}else if(aqival>=101&&aqival<151){
			return R.drawable.bg_aqi_val_tag_l3;
		}else if(aqival>=151&&aqival<201){
			return R.drawable.bg_aqi_val_tag_l4;
		}else if(aqival>=201&&aqival<301){
			return R.drawable.bg_aqi_val_tag_l5;
		}else if(aqival>=301){
			return R.drawable.bg_aqi_val_tag_l6;
		}else{
			return R.drawable.bg_aqi_val_tag_l1_you;
		}
	}
	
	/**
	 * Reads a whole asset into a String, sizing the buffer with available() and reading once. It
	 * returns an empty string if opening or reading throws.
	 */
	public String readFromAsset(String fileName) {
		String res = "";
		InputStream in = null;
		try {
			in = getResources().getAssets().open(fileName);
			int length = in.available();

			byte[] buffer = new byte[length];
			in.read(buffer);

			res = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// 去掉BOM
		if(res!=null&&res.startsWith("\ufeff"))  
		    res = res.substring(1);  
			return res;
	}
	
	@Override
	protected void onResume() {
		// MapView requires the host activity to forward resume, pause and destroy.
		map_city_aqi.onResume();
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onPause() {
		map_city_aqi.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		map_city_aqi.onDestroy();
		super.onDestroy();
	}

}
