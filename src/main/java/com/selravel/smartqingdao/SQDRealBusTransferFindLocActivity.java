/*
 * Lets the user pick the start or end point of a bus transfer query from three sources: stored
 * recent places, a keyword place search, or a one-shot device location. The "pointtype" extra read
 * in initdata sets resultCode, which decides whether a picked PoiItem goes into
 * app.realbus_poi_start or app.realbus_poi_end on the shared application object. When both ends
 * are set, the pair is saved through SQDRealBusCashManager and SQDRealTimeBusTransferActivity is
 * opened; otherwise the screen finishes. A point built from the device location carries only
 * coordinates, so the pair containing it is saved later, from the asynchronous reverse-geocode
 * callback. The search and geocode callbacks both hide the progress panel.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selravel.smartqingdao.adapters.SQDRealBusTransferPOIAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.models.CustomPOIItemModel;
import com.selravel.smartqingdao.models.RealBusStartEndModel;
import com.selravel.smartqingdao.utils.SQDRealBusCashManager;
import com.pelleRio.afinal.annotation.view.ViewInject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * The activity is itself the listener for the place search, reverse geocode and location requests
 * started in showPOIList, doregeoquery and dolocation, so their results arrive in the overrides
 * below.
 */
public class SQDRealBusTransferFindLocActivity extends SQDBaseActivity implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {
    /**
     * UI接口区
     */
    @ViewInject(id = R.id.activity_realbus_transfer_findloc_txt)
    EditText activity_realbus_transfer_findloc_txt;

    @ViewInject(id = R.id.activity_realbus_transfer_findloc_process)
    RelativeLayout activity_realbus_transfer_findloc_process;

    @ViewInject(id = R.id.activity_realbus_transfer_findloc_list)
    ListView activity_realbus_transfer_findloc_list;

    @ViewInject(id = R.id.activity_realbus_transfer_findloc_now_panel)
    RelativeLayout activity_realbus_transfer_findloc_now_panel;


    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;

    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;


    /**
     * 变量区
     */
    private PoiSearch.Query SearchQuery;// Poi查询条件类
    /**
     * Created anew by each dolocation call and released and nulled in stopLocation, so a null
     * value means no location request is running.
     */
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Stays 0 when the extra is missing; then a pick updates neither application field.
     */
    int resultCode = 0; //1=找开始位置  2=找结束位置


    /**
     * Assigned in initdata; it carries the chosen start and end points between activities.
     */
    private SQDApplication app;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realbus_transfer_findloc_layout);
        initView();//初始化界面
        initListener();//初始化监听器
        // initdata assigns app and resultCode after the listeners are registered; that is enough
        // because the listeners only read these fields when the user acts, after onCreate has
        // returned.
        initdata();//初始化方法
    }

    /**
     * 功能：初始化UI
     */
    private void initView() {
        activity_title_layout_titlename.setVisibility(View.VISIBLE);
        activity_title_layout_backimg.setVisibility(View.VISIBLE);
    }

    /**
     * 功能：初始化监听器
     */
    private void initListener() {
        activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//直接关闭页面
            }
        });

        /**
         * 添加键盘事件监听
         */
        activity_realbus_transfer_findloc_txt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER) {//键盘为点击回车事件
                    //点击键盘查询POI事件,隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SQDRealBusTransferFindLocActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Emptying the list first keeps old rows from being shown or tapped while the
                    // asynchronous search runs; onPoiSearched installs the new adapter.
                    activity_realbus_transfer_findloc_list.setAdapter(null);
                    showPOIList(activity_realbus_transfer_findloc_txt.getText().toString());
                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });


        activity_realbus_transfer_findloc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView listView = (ListView) adapterView;
                listView.getAdapter().getCount();

                // A clicked row that is a TextView is handled as the request to wipe the stored
                // recent places; any other row is treated as a place and looked up by its
                // position.
                if (view instanceof TextView) {
                    try {
                        SQDRealBusCashManager.clearpoiitemlist(SQDRealBusTransferFindLocActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    activity_realbus_transfer_findloc_list.setAdapter(null);//清空缓存的位置列表
                } else {
                    // The row position i is used directly as the index into the adapter's PoiItem
                    // list.
                    SQDRealBusTransferPOIAdapter adapter = (SQDRealBusTransferPOIAdapter) listView.getAdapter();
                    Intent intent = new Intent();
                    if (resultCode == 1) {
                        app.realbus_poi_start = adapter.getList().get(i);
                    } else if (resultCode == 2) {
                        app.realbus_poi_end = adapter.getList().get(i);
                    }
                    //压入缓存队列里面
                    try {
                        // The pick is also added to the recent-place store; an IOException there
                        // is only printed, and the selection still goes ahead.
                        SQDRealBusCashManager.addpoiitem(adapter.getList().get(i), SQDRealBusTransferFindLocActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // With one end still missing, the screen just finishes and the picked point
                    // stays in the application object.
                    if (app.realbus_poi_start != null && app.realbus_poi_end != null) {//如果位置已经选择好了就回去规划铺导航
                        // An id containing MYLOC comes from onLocationChanged and has no address,
                        // so the pair is not saved here; onRegeocodeSearched saves it once an
                        // address is known. The start is checked first, so if both ends are MYLOC
                        // only the start is resolved.
                        if (app.realbus_poi_start.getPoiId().contains("MYLOC")) {
                            //说明开始位置为我的位置,需要逆地址转换
                            doregeoquery("start", app.realbus_poi_start);
                        } else if (app.realbus_poi_end.getPoiId().contains("MYLOC")) {
                            //说明结束位置为我的位置,需要逆地址转换
                            doregeoquery("end", app.realbus_poi_end);
                        } else {
                            //开始位置，结束位置切换到缓存区域
                            RealBusStartEndModel item = getStartEndModel(app.realbus_poi_start, app.realbus_poi_end);
                            SQDRealBusCashManager.addStartEnditem(item, SQDRealBusTransferFindLocActivity.this);
                        }

                        // The next screen starts at once and does not wait for any reverse-geocode
                        // request sent above.
                        intent.setClass(SQDRealBusTransferFindLocActivity.this, SQDRealTimeBusTransferActivity.class);
                        startActivity(intent);
                    } else {
                        finish();//页面销毁
                    }
                }
            }
        });

        activity_realbus_transfer_findloc_now_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击触发我的位置
                dolocation();
            }
        });
    }

    /**
     * Requests a single fix (see the interval comment below); the result arrives in
     * onLocationChanged(AMapLocation), which stops the request first.
     */
    private void dolocation() {
        /** 设置定位监听**/
        mLocationManagerProxy = LocationManagerProxy.getInstance(SQDRealBusTransferFindLocActivity.this);
        /**
         间隔时间为-1，则定位只定一次
         **/
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
        mLocationManagerProxy.setGpsEnable(true);
        activity_realbus_transfer_findloc_process.setVisibility(View.VISIBLE);
    }


    /**
     * Records what the pending reverse geocode is for, as the literal "start" or "end" passed to
     * doregeoquery; the initial empty value matches no branch in onRegeocodeSearched.
     */
    String regeoqueryPointType = "";

    /**
     * 功能：执行逆地址转换如果是点的话。
     */
    private void doregeoquery(String pointtype, PoiItem point) {
        // Stored before sending because the result returns asynchronously to this activity's
        // onRegeocodeSearched, which reads it to decide which end to replace. A second call before
        // the first result arrives overwrites it.
        regeoqueryPointType = pointtype;

        GeocodeSearch geocoderSearch = new GeocodeSearch(SQDRealBusTransferFindLocActivity.this);
        geocoderSearch.setOnGeocodeSearchListener(SQDRealBusTransferFindLocActivity.this);
        RegeocodeQuery query = new RegeocodeQuery(point.getLatLonPoint(), 30, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

    }

    /**
     * 对我的位置进行逆地址转换并存入缓存
     */
    private void doregeoqueryForMyLoc(PoiItem point) {
        // Uses its own anonymous listener rather than the activity, so its result only feeds the
        // recent-place store and never reads regeoqueryPointType or saves a start/end pair.
        GeocodeSearch geocoderSearch = new GeocodeSearch(SQDRealBusTransferFindLocActivity.this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                if (i == 0) {//成功
                    //逆地址转换成功
                    PoiItem respoint;
                    // Address choice, as in onRegeocodeSearched: the first nearby POI if there is
                    // one; otherwise a new item titled with the first road name; otherwise titled
                    // with the formatted address. Example: no POIs and one road named "X Road"
                    // gives title "X Road", with the formatted address as snippet.
                    if (result.getRegeocodeAddress().getPois().size() > 0) {
                        //如果有POI就显示POI
                        respoint = result.getRegeocodeAddress().getPois().get(0);
                    } else {
                        if (result.getRegeocodeAddress().getRoads().size() > 0) {
                            // The built id is REGEO followed by the current time in milliseconds,
                            // so it never contains MYLOC and does not start another reverse
                            // geocode when it is later picked from the list.
                            respoint = new PoiItem("REGEO" + (new Date()).getTime(), result.getRegeocodeQuery().getPoint(), result.getRegeocodeAddress().getRoads().get(0).getName(), result.getRegeocodeAddress().getFormatAddress());
                        } else {
                            respoint = new PoiItem("REGEO" + (new Date()).getTime(), result.getRegeocodeQuery().getPoint(), result.getRegeocodeAddress().getFormatAddress(), result.getRegeocodeAddress().getFormatAddress());
                        }
                    }
                    try {
                        SQDRealBusCashManager.addpoiitem(respoint, SQDRealBusTransferFindLocActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Hidden whether or not the lookup succeeded.
                activity_realbus_transfer_findloc_process.setVisibility(View.GONE);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int i) {

            }
        });
        RegeocodeQuery query = new RegeocodeQuery(point.getLatLonPoint(), 30, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求


    }

    /**
     * 开始位置和结束位置转换成对象
     */
    private RealBusStartEndModel getStartEndModel(PoiItem start, PoiItem end) {
        // Copies both PoiItems into CustomPOIItemModel objects so the pair can be stored by
        // SQDRealBusCashManager.
        RealBusStartEndModel mo = new RealBusStartEndModel();
        mo.setStart(poiItem2customPOIItemModel(start));
        mo.setEnd(poiItem2customPOIItemModel(end));
        return mo;
    }

    /**
     * Copies id, latitude, longitude, title and snippet; item and its LatLonPoint must be
     * non-null.
     */
    private CustomPOIItemModel poiItem2customPOIItemModel(PoiItem item) {
        CustomPOIItemModel res = new CustomPOIItemModel();
        res.setId(item.getPoiId());
        res.setLat(item.getLatLonPoint().getLatitude());
        res.setLng(item.getLatLonPoint().getLongitude());
        res.setTitle(item.getTitle());
        res.setSnippet(item.getSnippet());
        return res;
    }


    /**
     * 功能：Poi搜索
     */
    private void showPOIList(String ctx) {
        //进行POI搜索
        SearchQuery = new PoiSearch.Query(ctx, "", "0532");// 第一个参数表示查询关键字，第二个参数表示查询类型，第三个参数表示查询城市区号
        SearchQuery.setPageNum(0);//查询页码

        // Only the first page is requested, so at most 20 results are shown and later pages are
        // never fetched.
        SearchQuery.setPageSize(20);//查询每页多少数据

        PoiSearch poiSearch = new PoiSearch(SQDRealBusTransferFindLocActivity.this, SearchQuery);

        poiSearch.setOnPoiSearchListener(SQDRealBusTransferFindLocActivity.this);

        // The panel is shown once the request is sent and hidden again in onPoiSearched for every
        // outcome.
        poiSearch.searchPOIAsyn();// 异步查询

        //展示等待进度条界面
        showprocess();

    }

    /**
     * 功能：初始化开始UI渲染
     */
    private void initdata() {
        //修改标题
        activity_title_layout_titlename.setText("查找位置");
        //获取当前进入页面的类型是开始位置还是结束位置
        Intent intent = getIntent();
        resultCode = intent.getIntExtra("pointtype", 0);
        //获取整个应用
        app = (SQDApplication) getApplicationContext();

        //取出Poi 列表,显示最近使用的地址
        ArrayList<PoiItem> list = SQDRealBusCashManager.getpoiitemlist(SQDRealBusTransferFindLocActivity.this);
        // With nothing stored, the list stays empty until a search is made. The adapter gets true
        // here and false for search results in onPoiSearched.
        if (list != null && list.size() > 0) {
            SQDRealBusTransferPOIAdapter adapter = new SQDRealBusTransferPOIAdapter(list, SQDRealBusTransferFindLocActivity.this, true);
            activity_realbus_transfer_findloc_list.setAdapter(adapter);//显示缓存的位置列表
        }

    }


    /**
     * 功能：显示进度条
     */
    private void showprocess() {
        activity_realbus_transfer_findloc_process.setVisibility(View.VISIBLE);
    }

    /**
     * 功能：关闭进度条
     */
    private void dismissprocess() {
        activity_realbus_transfer_findloc_process.setVisibility(View.GONE);
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        dismissprocess();//关闭等待进度条
        if (i == 0) {//正常
            // A null anywhere in this chain or an empty list is reported as no result. Error codes
            // other than the two handled below are appended to the generic message.
            if (poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                //显示查询结果
                //取出所有的列表显示在页面
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                SQDRealBusTransferPOIAdapter adapter = new SQDRealBusTransferPOIAdapter(poiItems, SQDRealBusTransferFindLocActivity.this, false);
                activity_realbus_transfer_findloc_list.setAdapter(adapter);
            } else {
                //无结果
                msg(getString(R.string.no_result));
            }
        } else if (i == 27) {
            //网络失败
            msg(getString(R.string.error_network));
        } else if (i == 32) {
            //key错误
            msg(getString(R.string.error_key));
        } else {
            //其他错误
            msg(getString(R.string.error_other) + i);
        }
    }

    private void msg(String ctx) {
        Toast.makeText(SQDRealBusTransferFindLocActivity.this, ctx, Toast.LENGTH_SHORT).show();
    }


    /**
     * Writes a verbose log line under the tag SHANG.
     */
    private void tr(String ctx) {
        Log.v("SHANG", ctx);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Handles the doregeoquery results: it builds respoint the same way as doregeoqueryForMyLoc,
     * then saves a pair in which respoint replaces the MYLOC side. The application fields
     * themselves keep the MYLOC item.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        if (i == 0) {//成功
            //逆地址转换成功
            PoiItem respoint;
            if (result.getRegeocodeAddress().getPois().size() > 0) {
                //如果有POI就显示POI
                respoint = result.getRegeocodeAddress().getPois().get(0);
            } else {
                if (result.getRegeocodeAddress().getRoads().size() > 0) {
                    respoint = new PoiItem("REGEO" + (new Date()).getTime(), result.getRegeocodeQuery().getPoint(), result.getRegeocodeAddress().getRoads().get(0).getName(), result.getRegeocodeAddress().getFormatAddress());
                } else {
                    respoint = new PoiItem("REGEO" + (new Date()).getTime(), result.getRegeocodeQuery().getPoint(), result.getRegeocodeAddress().getFormatAddress(), result.getRegeocodeAddress().getFormatAddress());
                }
            }
            // The == test matches because doregeoquery only receives string literals, and equal
            // literals in Java are one interned object.
            if (regeoqueryPointType == "start") {
                //开始位置切换
                RealBusStartEndModel item = getStartEndModel(respoint, app.realbus_poi_end);
                SQDRealBusCashManager.addStartEnditem(item, SQDRealBusTransferFindLocActivity.this);
            } else if (regeoqueryPointType == "end") {
                //结束位置切换
                RealBusStartEndModel item = getStartEndModel(app.realbus_poi_start, respoint);
                SQDRealBusCashManager.addStartEnditem(item, SQDRealBusTransferFindLocActivity.this);
            } else if (regeoqueryPointType == "loc") {
                //重新定位,存到poi缓存里面
                try {
                    SQDRealBusCashManager.addpoiitem(respoint, SQDRealBusTransferFindLocActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The panel is also hidden when the lookup fails, and in that case no pair is saved.
        activity_realbus_transfer_findloc_process.setVisibility(View.GONE);
    }

    /**
     * These four callbacks are required by AMapLocationListener; only the AMapLocation overload
     * further down is used, so they are left empty.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stopping first makes the request one-shot and releases the proxy even when the fix
        // failed.
        stopLocation();
        // Success means a non-null location with error code 0; on failure nothing is picked and
        // only the panel is hidden.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            // 定位成功回调信息，设置相关消息
            double lng = aMapLocation.getLongitude();
            double lat = aMapLocation.getLatitude();
            // The id is MYLOC followed by the current time in milliseconds. The MYLOC marker is
            // what the branch below and the item click handler check to decide on reverse
            // geocoding.
            PoiItem item = new PoiItem("MYLOC" + (new Date()).getTime(), new LatLonPoint(lat, lng), "我的位置", "default");//解析我的位置成一个PoiItem
            //存入到application里面
            Intent intent = new Intent();
            if (resultCode == 1) {
                app.realbus_poi_start = item;
            } else if (resultCode == 2) {
                app.realbus_poi_end = item;
            }
            //进行reqoquery
            doregeoqueryForMyLoc(item);

            // Same branching as the list item click handler.
            if (app.realbus_poi_start != null && app.realbus_poi_end != null) {//如果位置已经选择好了就回去规划铺导航
                if (app.realbus_poi_start.getPoiId().contains("MYLOC")) {
                    //说明开始位置为我的位置,需要逆地址转换
                    doregeoquery("start", app.realbus_poi_start);
                } else if (app.realbus_poi_end.getPoiId().contains("MYLOC")) {
                    //说明结束位置为我的位置,需要逆地址转换
                    doregeoquery("end", app.realbus_poi_end);
                } else {
                    //开始位置，结束位置切换到缓存区域
                    RealBusStartEndModel ritem = getStartEndModel(app.realbus_poi_start, app.realbus_poi_end);
                    SQDRealBusCashManager.addStartEnditem(ritem, SQDRealBusTransferFindLocActivity.this);
                }

                intent.setClass(SQDRealBusTransferFindLocActivity.this, SQDRealTimeBusTransferActivity.class);
                startActivity(intent);
            } else {
                finish();//页面销毁
            }
        }
        // Hidden at once, even though the doregeoqueryForMyLoc and doregeoquery callbacks hide it
        // again later.
        activity_realbus_transfer_findloc_process.setVisibility(View.GONE);
    }

    /**
     * 功能：停止定位并释放定位资源
     */
    private void stopLocation() {
        // The null check makes every call after the first one do nothing, so both
        // onLocationChanged and onDestroy can call this.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
            mLocationManagerProxy = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases a location request that is still pending when the screen closes.
        stopLocation();
        super.onDestroy();
    }
}
