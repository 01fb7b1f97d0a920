/*
 * Lists the people the user invited. After the title bar is set up, the list view, a progress
 * layout and a failure button are handed to SQDHttpUtils.asynGet together with the invited-friends
 * endpoint and mode 2, and that call fills the list asynchronously. Only the back arrow gets a
 * click handler here.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;

/**
 * 邀请人
 * 
 */
public class SQDInvitedFriendsActivity extends SQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	/**
	 * These three carry no ViewInject annotation, so they stay null until the findViewById calls
	 * below.
	 */
	ListView fragment_service_item_layout_listview;
	Button layout_failure_Button;
	RelativeLayout activity_title_layout_default_process;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invited_friends_layout);
		SQDActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("邀请人");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		String InterfaceUrlString = SQDInterFaceConstant.SQDIntegralFriendInterface;
		// These lookups must come after setContentView, otherwise findViewById finds no views and
		// returns null.
		fragment_service_item_layout_listview = (ListView) findViewById(R.id.activity_invited_friends_layout_listview);
		activity_title_layout_default_process = (RelativeLayout) findViewById(R.id.activity_title_layout_default_process);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		// 获取邀请人
		SQDHttpUtils.asynGet(this, InterfaceUrlString,fragment_service_item_layout_listview, activity_title_layout_default_process,
				layout_failure_Button ,2);

		// Attaches the shared reflective listener to the back arrow only.
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, this);
	}
}
