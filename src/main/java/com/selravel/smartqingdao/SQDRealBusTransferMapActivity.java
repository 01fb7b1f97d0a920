/*
 * Shows one bus route on a 2D map. initdata reads the "type" extra to choose which route result
 * stored on the application object supplies the start and target positions, while the path drawn
 * is always app.buspathToMap. MyBusRouteOverlay restyles the line colour and marker icons. The
 * MapView is forwarded the activity lifecycle events, and going back may launch the welcome screen
 * when SQDConstant.UmengPushValue is non-empty.
 */
package com.selravel.smartqingdao;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.pelleRio.afinal.activity.FinalActivity;
import com.pelleRio.afinal.annotation.view.ViewInject;

public class SQDRealBusTransferMapActivity extends FinalActivity {

    @ViewInject(id = R.id.activity_realbus_buspath_mapview)
    MapView mapview;

    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView activity_title_layout_backimg;

    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;

    SQDApplication app;
    int type;//对应界面传过来的路线类型

    AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_realbus_transfer_map_layout);
        // The MapView gets the saved state before initview reads its map.
        mapview.onCreate(savedInstanceState);
        initview();
        initlistener();
        initdata();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the exit animation with a slide-out for this finish.
        overridePendingTransition(0, R.anim.base_slide_right_out);
        // 启动另一个程序
        if (!SQDConstant.UmengPushValue.equals("")) {
            startAnotherApp(getResources().getString(R.string.app_packagename));
            SQDConstant.UmengPushValue = "";
        }

    }

    /**
     * 启动另一个应用程序
     */
    public void startAnotherApp(String packagename) {
        try {
            // Throws NameNotFoundException when the package is not installed; it is caught and
            // nothing is started.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    packagename, 0);
            if (packageInfo != null) {
                ComponentName comp = new ComponentName(packagename,
                        "com." + "selravel." + "smartqingdao.SQDWelcomeActivity");
                Intent intent = new Intent();
                intent.setComponent(comp);
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initview() {
        activity_title_layout_backimg.setVisibility(View.VISIBLE);
        activity_title_layout_titlename.setVisibility(View.VISIBLE);
        activity_title_layout_titlename.setText("地图查看");
        // initdata draws on aMap, so it has to be set here first.
        if (aMap == null) {
            aMap = mapview.getMap();
        }
    }

    private void initlistener() {
        activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initdata() {
        type = getIntent().getIntExtra("type", 0);
        app = (SQDApplication) getApplicationContext();
        BusRouteResult routeresult;

        // 0 and any unlisted value, including 1, use the default result; 2 and 3 pick the LessStop
        // and LessWalk results.
        switch (type) {
            case 0:
                routeresult = app.buspathsDefaultResult;
                break;
            case 2:
                routeresult = app.buspathsLessStopResult;
                break;
            case 3:
                routeresult = app.buspathsLessWalkResult;
                break;
            default:
                routeresult = app.buspathsDefaultResult;
        }

        //处理地图上的东西展示
        if (routeresult != null) {
            // Only the start and target positions come from the chosen result. With a null result
            // nothing is drawn. removeFromMap before addToMap clears any earlier drawing of this
            // overlay, and zoomToSpan fits the camera to the route.
            MyBusRouteOverlay routeOverlay = new MyBusRouteOverlay(this, aMap, app.buspathToMap, routeresult.getStartPos(),
                    routeresult.getTargetPos());
            routeOverlay.removeFromMap();
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Each lifecycle event is passed on to the MapView, as its comment above requires, before
        // the activity's own handling.
        mapview.onDestroy();
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        mapview.onResume();
        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mapview.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 重写当页面数据被清空之后的恢复
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // After a restore, this screen hands off to SQDWelcomeActivity through
        // SQDActivityJumpLogical; any exception from that call is ignored.
        super.onRestoreInstanceState(savedInstanceState);
        try {
            SQDActivityJumpLogical.welcomeDoAcivity(this, SQDWelcomeActivity.class);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Overrides only the base overlay's styling hooks: the line colour, the segment marker and the
     * start and end icons. Drawing itself stays in BusRouteOverlay.
     */
    class MyBusRouteOverlay extends BusRouteOverlay {

        public MyBusRouteOverlay(Context context, AMap amap, BusPath buspath,
                                 LatLonPoint startPoint, LatLonPoint endPoint) {
            super(context, amap, buspath, startPoint, endPoint);
        }

        @Override
        protected int getBusColor() {
            int color = Color.parseColor("#fdb837");
            return color;
        }

        @Override
        protected BitmapDescriptor getBusBitmapDescriptor() {
            // The new factory instance is discarded; the icon comes from the static fromResource
            // call. Bus and walk segments use the same drawable.
            new BitmapDescriptorFactory();
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_line_point);
            return bd;
        }

        @Override
        protected BitmapDescriptor getWalkBitmapDescriptor() {
            new BitmapDescriptorFactory();
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_line_point);
            return bd;
        }

        @Override
        protected BitmapDescriptor getStartBitmapDescriptor() {
            new BitmapDescriptorFactory();
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_star);
            return bd;
        }

        @Override
        protected BitmapDescriptor getEndBitmapDescriptor() {
            new BitmapDescriptorFactory();
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
            return bd;
        }
    }

}
