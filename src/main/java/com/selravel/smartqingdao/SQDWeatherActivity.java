/*
 * Shows weather for the device's location. onCreate first redraws any cached weather, then asks
 * the AMap proxy for a one-shot "lbs" location. The AMapLocation callback turns the located
 * district into a city number and requests that city's weather. If no city cache exists yet, it
 * first downloads and caches the city list. A failed fix, a non-lbs provider or an unknown
 * district falls back to the fixed code and the name 青岛. Each callback also moves a 天气预报 entry to
 * the end of the application's footprint list, and onDestroy releases the proxy through
 * deactivate.
 */
package com.selravel.smartqingdao;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDUmengShareLogical;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.models.SQDWeatherCitiesModel;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.utils.SQDWeatherInfoCashManager;
import com.selravel.smartqingdao.utils.WeatherUtil;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

/**
 * 天气预报
 */
public class SQDWeatherActivity extends SQDBaseActivity implements
        AMapLocationListener {
    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;

    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;
    @ViewInject(id = R.id.activity_title_layout_more_share)
    ImageView activity_title_layout_more_share;

    @ViewInject(id = R.id.activity_weather_select_city)
    ImageView activity_weather_select_city;

    @ViewInject(id = R.id.activity_weather_loading)
    LinearLayout activity_weather_loading;

    @ViewInject(id = R.id.activity_weather_city_panel)
    RelativeLayout activity_weather_city_panel;

    @ViewInject(id = R.id.activity_weather_citys_empty)
    View activity_weather_citys_empty;

    @ViewInject(id = R.id.activity_weather_citys_grid)
    GridView activity_weather_citys_grid;

    /**
     * Created in initAmapSDK and cleared by deactivate, so it is null before onCreate and after
     * onDestroy.
     */
    private LocationManagerProxy mLocationManagerProxy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three init calls below all touch views from this layout, so they come after
        // setContentView.
        setContentView(R.layout.activity_weather_layout);

        initView();
        initListener();
        // Location runs last, so cached weather from initView appears before the fresh request
        // starts.
        initAmapSDK();
    }

    @Override
    protected void onDestroy() {
        // Location updates are removed before super.onDestroy, so no callback reaches a destroyed
        // activity.
        deactivate();
        super.onDestroy();
    }

    private void initAmapSDK() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        //发起网络定位请求，间隔时间为-1
        mLocationManagerProxy.requestLocationData(
                "lbs", -1, 15, this);
        // With GPS off, readings come from the "lbs" network provider, which is the only provider
        // onLocationChanged accepts without falling back.
        mLocationManagerProxy.setGpsEnable(false);

        // The loading view is made visible here and is not hidden anywhere in this activity.
        activity_weather_loading.setVisibility(View.VISIBLE);
    }


    private void initView() {
        activity_title_layout_titlename.setVisibility(View.VISIBLE);
        activity_title_layout_backimg.setVisibility(View.VISIBLE);
        activity_weather_select_city.setVisibility(View.VISIBLE);
        activity_title_layout_more_share.setVisibility(View.GONE);

        // Only when weather history exists: it redraws the stored weather, labelled with the
        // server name of the stored city.
        if (WeatherUtil.haveWeatherHis(this)) {
            WeatherUtil.uptWeatherInfo(this,
                    SQDWeatherInfoCashManager.getweather(this),
                    WeatherUtil.getCityServerName(SQDWeatherInfoCashManager.gethiscity(this), this));
        }
    }

    private void initListener() {
        activity_title_layout_more_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is written to static SQDConstant fields before the share object
                // is built.
                SQDConstant.ShareTitleString = "天气分享";
                SQDConstant.ShareContent = "查看青岛天气，尽在智慧青岛。";
                SQDConstant.ShareImageUrl = "";

                v.getRootView();
                // The captured bitmap is v's own drawing cache; if getDrawingCache returns null,
                // no share is started.
                v.setDrawingCacheEnabled(true);
                v.buildDrawingCache();
                Bitmap cutscreen = v.getDrawingCache();

                if (null != cutscreen) {
                    new SQDUmengShareLogical(SQDWeatherActivity.this, cutscreen);
                }

            }
        });

        activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择城市时的点击事件
        activity_weather_select_city.setOnClickListener(new selectCityOnClickListener());
        // Both the title and the select-city icon open the same city panel, each through its own
        // listener instance.
        activity_title_layout_titlename.setOnClickListener(new selectCityOnClickListener());

        //点击空白隐藏监听
        activity_weather_citys_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_weather_city_panel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An inner class, so it can reach the activity's panel field.
     */
    class selectCityOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            activity_weather_city_panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After one call the field is null, so a second call skips the release.
     */
    public void deactivate() {
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
        }
        mLocationManagerProxy = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The platform Location callbacks only log; the AMapLocation overload does the work.
        Log.v("AMAP", "onLocationChanged(Location location");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.v("AMAP", "onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.v("AMAP", "onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.v("AMAP", "onStatusChanged");
    }

    /**
     * Set inside onLocationChanged, and used there for the device UUID and the footprint list.
     */
    SQDApplication app;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location or a non-zero error code goes straight to the fallback request at the
        // bottom of this if/else.
        if (amapLocation != null
                && amapLocation.getAMapException().getErrorCode() == 0) {
            Log.v("AMAP", amapLocation.getProvider()
                    + "|" + amapLocation.getDistrict() + "|" + amapLocation.getAdCode());
            if (amapLocation.getProvider().equals("lbs")) {
                // Final so the anonymous HTTP callback can read the district after this method
                // returns.
                final String cityname = amapLocation.getDistrict();

                //有城市缓存
                if (WeatherUtil.haveCityHis(this)) {
                    // When getCityNo yields the empty string, the request uses the fallback pair
                    // instead of the district.
                    if (WeatherUtil.getCityNo(cityname, this) != "") {
                        SQDHttpUtils.asynPost_getWeatherInfo(this,
                                WeatherUtil.getCityNo(cityname, this),
                                WeatherUtil.getCityServerName(cityname, this));
                    } else {
                        SQDHttpUtils.asynPost_getWeatherInfo(this,
                                "101120201", "青岛");
                    }
                } else {
                    //暂无城市缓存，先获取城市列表
                    app = (SQDApplication) getApplicationContext();
                    FinalHttp finalhttp = new FinalHttp();
                    AjaxParams params = new AjaxParams();
                    // The only request parameter is the UUID the application provides for this
                    // device.
                    params.put("squuid", app.getSQDUUID(SQDWeatherActivity.this));

                    // The post is asynchronous, so the footprint update after this block runs
                    // before onSuccess does.
                    finalhttp.post(SQDInterFaceConstant.SQDWeatherGetCitiesInterface, params, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            Gson gson = new Gson(); //解析城市列表
                            SQDWeatherCitiesModel citysSqdModel = new SQDWeatherCitiesModel();
                            try {
                                // On a parse failure it shows a toast and returns, so no weather
                                // request is made.
                                citysSqdModel = gson.fromJson(t, SQDWeatherCitiesModel.class);
                            } catch (Exception e) {
                                Toast.makeText(SQDWeatherActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                                return;
                            }


                            // Only a non-empty list is cached; the city lookup then repeats
                            // against that fresh cache.
                            if (null != citysSqdModel && null != citysSqdModel.getData() && citysSqdModel.getData().size() > 0) {
                                //缓存本地
                                SQDWeatherInfoCashManager.uptcityes(citysSqdModel, SQDWeatherActivity.this);
                                if (WeatherUtil.getCityNo(cityname, SQDWeatherActivity.this) != "") {
                                    SQDHttpUtils.asynPost_getWeatherInfo(SQDWeatherActivity.this,
                                            WeatherUtil.getCityNo(cityname, SQDWeatherActivity.this),
                                            WeatherUtil.getCityServerName(cityname, SQDWeatherActivity.this));
                                } else {
                                    SQDHttpUtils.asynPost_getWeatherInfo(SQDWeatherActivity.this,
                                            "101120201", "青岛");
                                }

                                // super.onSuccess is reached only on this path, not on the
                                // parse-failure or empty-list paths.
                                super.onSuccess(t);
                            } else {
                                Toast.makeText(SQDWeatherActivity.this, "获取城市列表失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            // A network failure only shows a toast; no fallback weather request is
                            // made here.
                            Toast.makeText(SQDWeatherActivity.this, "网络访问失败，请检查网络", Toast.LENGTH_SHORT).show();
                            super.onFailure(t, errorNo, strMsg);
                        }
                    });
                }
            } else {
                SQDHttpUtils.asynPost_getWeatherInfo(this,
                        "101120201", "青岛");
            }
        } else {
            SQDHttpUtils.asynPost_getWeatherInfo(this,
                    "101120201", "青岛");
        }

        // Runs on every callback, whichever branch above was taken.
        app = (SQDApplication) getApplicationContext();
        SQDServiceColumnModel sqdServiceColumnModel = new SQDServiceColumnModel();
        sqdServiceColumnModel.setColumnname("天气预报");
        sqdServiceColumnModel.setTypeid("0");
        sqdServiceColumnModel.setUrl("smartqd://weather");

        // Existing 天气预报 entries are removed and a new one is appended. For example, [A, 天气预报, B]
        // becomes [A, B, 天气预报].
        for (int i = 0; i < app.getMyFootPrintList().size(); i++) {
            if (app.getMyFootPrintList().get(i).getColumnname().equals("天气预报")) {
                app.getMyFootPrintList().remove(i);
            }
        }
        app.getMyFootPrintList().add(sqdServiceColumnModel);
    }
}
