/*
 * Sets up the daily-benefit screen, whose list content is loaded and refreshed by shared helpers
 * rather than in this class. The inherited pager value is stored in the application's page map
 * under key 3, and the same 3 is passed to the refresh listener and to SQDHttpUtils.asynGet. The
 * request URL joins three SQDInterFaceConstant parts with pager and the device's squuid. Click
 * handling for the back image and the list items is attached through reflection helpers that take
 * listener class names.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDDailyBenefitActivity extends SQDBaseActivity {
	SQDApplication app;
	
	WalkCloudsRefreshListView activity_receiving_address_layout_listview;
	
	// 按钮
	Button layout_failure_Button;
	
	@ViewInject(id = R.id.activity_user_layout_user_logined)
	RelativeLayout activity_user_layout_user_logined;
	@ViewInject(id = R.id.activity_receiving_address_layout_newaddress_button)
	Button activity_receiving_address_layout_newaddress_button;

	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_benefit_layout);
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) getApplicationContext();
		activity_title_layout_titlename.setText("每日惠");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		activity_receiving_address_layout_listview = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		// The pager value is stored under 3 before the refresh listener and the first request are
		// created, and both of these receive the same key 3.
		app.getPageHashMap().put(3, pager);
		// URL layout: first part, second part, pager, third part, then "&squuid=" and the value
		// from app.getSQDUUID.
		String InterfaceUrlString = SQDInterFaceConstant.SQDDailyBenefitOneInterface + 
				SQDInterFaceConstant.SQDDailyBenefitTwoInterface + pager +
				SQDInterFaceConstant.SQDDailyBenefitThreeInterface + "&squuid=" + app.getSQDUUID(this);
		// The refresh listener gets the list, key 3, the progress view and the failure button, the
		// same views that asynGet receives below.
		new SQDListViewSetOnRefreshListener(SQDDailyBenefitActivity.this, activity_receiving_address_layout_listview, 3, activity_title_layout_default_process, layout_failure_Button);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, this);
		// Starts the first load for key 3; the response is handled inside SQDHttpUtils with the
		// list and state views passed here.
		SQDHttpUtils.asynGet(SQDDailyBenefitActivity.this, InterfaceUrlString, 3, activity_receiving_address_layout_listview,
				activity_title_layout_default_process, layout_failure_Button);
		new SQDListViewSetOnItemClickReflection(
				"com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",
				this, activity_receiving_address_layout_listview, 5);
	}
}
