/*
 * Lists bus routes around a place chosen on the previous screen. onCreate reads the "urlValue"
 * string extra, shows it as the title and stores it on the application. It then sends request 7 to
 * the real-bus search interface, passing the list view, the title progress layout and the failure
 * button. Item clicks and the back button are wired through reflection helpers that take listener
 * class names as strings.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/******************************************************************************************
 * 文件名称 : SQDRealTimeBusSurroundListActivity.java
 * 功能说明 : 实时公交 周边路线列表界面
 ******************************************************************************************/
public class SQDRealTimeBusSurroundListActivity extends SQDBaseActivity {
	WalkCloudsRefreshListView activity_realtimebus_surround_list_layout_list;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	SQDApplication app;
	Button layout_failure_Button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtimebus_surround_list_layout);
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) getApplication();
		Intent intent = getIntent();
		// The launching intent must carry extras, because getExtras() returns null otherwise and
		// this line throws.
		String urlString = intent.getExtras().getString("urlValue");
		activity_title_layout_titlename.setText(urlString);
		// The value is stored on the application before the request below is sent.
		app.setSQDRealTimeBusSurroundListActivityValue(urlString);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		// The list and the failure button are looked up by hand, while the @ViewInject fields are
		// used right after setContentView without a lookup.
		activity_realtimebus_surround_list_layout_list = (WalkCloudsRefreshListView) findViewById(R.id.activity_realtimebus_surround_list_layout_list);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		SQDHttpUtils
		.asynPost(
				7,
				this,
				SQDInterFaceConstant.SQDRealBusSearchInterface,
				activity_realtimebus_surround_list_layout_list,
				activity_title_layout_default_process,
				layout_failure_Button);
		// Item clicks go to the listener class named here, with 10 passed as an extra argument.
		new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",
				SQDRealTimeBusSurroundListActivity.this, activity_realtimebus_surround_list_layout_list, 10);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, SQDRealTimeBusSurroundListActivity.this);
	}
}
