/*
 * Shows the user's shipping addresses. onCreate fills the title and stores the list view on the
 * application. It routes the back button and the new-address button to the same listener class
 * through reflection, then loads the addresses with a GET to the user-address interface. onResume
 * reloads them only when the application's receiving-address flag is 1 and then resets the flag to
 * 0. Each time the flag is set to 1, the list is reloaded once, on the next resume.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.adapters.SQDReceivingAddressAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/******************************************************************************************
 * 文件名称 : SQDReceivingAddressActivity.java
 * 功能说明 : 收货地址界面
 ******************************************************************************************/
public class SQDReceivingAddressActivity extends SQDBaseActivity {
	WalkCloudsRefreshListView activity_receiving_address_layout_listview;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;
	@ViewInject(id = R.id.activity_receiving_address_layout_newaddress_button)
	Button activity_receiving_address_layout_newaddress_button;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_user_layout_user_logined)
	RelativeLayout activity_user_layout_user_logined;
	SQDApplication app;
	Button layout_failure_Button;
	SQDReceivingAddressAdapter receivingAddressAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receiving_address_layout);
		SQDActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText(getResources().getString(R.string.user_address));
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_receiving_address_layout_listview = (WalkCloudsRefreshListView) findViewById(R.id.activity_receiving_address_layout_listview);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		String InterfaceUrlString = SQDInterFaceConstant.SQDGetUserAddressInterface;
		app = (SQDApplication) getApplication();
		// Makes the list reachable through the application object as well as from this screen.
		app.setActivity_receiving_address_layout_listview(activity_receiving_address_layout_listview);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, SQDReceivingAddressActivity.this);
		
		// The new-address button is routed to the same listener class as the back button.
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_receiving_address_layout_newaddress_button, SQDReceivingAddressActivity.this);
		// The GET is given the list to fill along with the title progress layout and the failure
		// button.
		SQDHttpUtils
		.asynGet(
				SQDReceivingAddressActivity.this,
				InterfaceUrlString,
				activity_receiving_address_layout_listview, activity_title_layout_default_process,
				layout_failure_Button);
	}
	@Override
	protected void onResume() {
		super.onResume();
		app = (SQDApplication) getApplication();
		// A flag of 1 triggers one reload. Any exception from issuing it is ignored and the flag
		// is reset to 0 regardless, so a failed attempt is not repeated on the next resume.
		if (app.getSQDReceivingAddress() == 1) {
			try {
				String InterfaceUrlString = SQDInterFaceConstant.SQDGetUserAddressInterface;
				SQDHttpUtils
				.asynGet(
						SQDReceivingAddressActivity.this,
						InterfaceUrlString,
						activity_receiving_address_layout_listview, activity_title_layout_default_process,
						layout_failure_Button);
			} catch (Exception e) {
				
			}
			app.setSQDReceivingAddress(0);
		}
	}
}
