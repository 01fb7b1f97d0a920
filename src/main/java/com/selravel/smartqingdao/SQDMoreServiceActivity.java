/*
 * Service list screen with a detail pane. onCreate sets up the title bar and asks
 * SQDHttpUtils.asynGet to load the home-page news endpoint in mode 1, passing the progress layout
 * and failure layout for it to show or hide. As the list fragment's OnItemSelectedListener, the
 * activity receives selections in onRssItemSelected and swaps a new SQDServiceItemLayout into the
 * detail container.
 */
package com.selravel.smartqingdao;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.fragments.SQDServiceItemLayout;
import com.selravel.smartqingdao.fragments.SQDServiceListFragment;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;

/**
 * 调用service界面列表进入详情
 * 
 */
public class SQDMoreServiceActivity extends SQDBaseActivity implements
		SQDServiceListFragment.OnItemSelectedListener {

	/**
	 * Never assigned in this class; the detail fragment is created fresh in onRssItemSelected
	 * instead.
	 */
	Fragment sqdServiceListFragmen;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	RelativeLayout activity_title_layout_default_process;
	Button layout_failure_Button;
	RelativeLayout activity_live_layout_default_Button_RelativeLayout;
	SQDApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_service_layout);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_title_layout_titlename.setText(getResources().getString(
				R.string.two_name));
		app = (SQDApplication) getApplicationContext();
		String InterfaceUrlString = SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl;
		// These views have no ViewInject annotation, so they are looked up by hand after
		// setContentView.
		activity_title_layout_default_process = (RelativeLayout) findViewById(R.id.activity_title_layout_default_process);
		activity_live_layout_default_Button_RelativeLayout = (RelativeLayout) findViewById(R.id.activity_live_layout_default_Button_RelativeLayout);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		// Unlike the invited-friends screen, this call gets a failure layout rather than a list
		// view.
		SQDHttpUtils.asynGet(this, InterfaceUrlString,1,
				activity_title_layout_default_process,
				activity_live_layout_default_Button_RelativeLayout);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, this);
	}

	@Override
	public void onRssItemSelected(String link) {
		try {
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			SQDServiceItemLayout sQDServiceItemLayout = new SQDServiceItemLayout();
			fragmentTransaction.replace(
					R.id.activity_service_layout_detailFragment,
					sQDServiceItemLayout);
			// commit only schedules the change; if it throws, for example with
			// IllegalStateException after the activity's state has been saved, the error is logged
			// and the tap has no effect.
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.e("SQDMoreServiceActivity", "Failed to show service detail", e);
		}

	}
}
