/*
 * Runs the service tab: it sets the title, starts an asynchronous request with the loading and
 * retry panels, and shows a one-time tip overlay. Selecting an item from the service list replaces
 * the detail fragment with a new item layout. On each resume, the activity reads per-screen flags
 * from the application object and may start the welcome activity.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDTabhostBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.fragments.SQDServiceItemLayout;
import com.selravel.smartqingdao.fragments.SQDServiceListFragment;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;

@SuppressLint("NewApi")
public class SQDServiceActivity extends SQDTabhostBaseActivity implements
		SQDServiceListFragment.OnItemSelectedListener {

	/**
	 * Only this view uses the injection annotation and is used straight after setContentView; the
	 * other views are looked up with findViewById.
	 */
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	RelativeLayout activity_title_layout_default_process;
	Button layout_failure_Button;
	RelativeLayout activity_live_layout_default_Button_RelativeLayout;

	RelativeLayout activity_service_tip_panel;
	
	ImageView activity_service_usertip;

	SQDApplication app;

	Fragment sqdServiceListFragmen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_layout);
		
		activity_title_layout_titlename.setText(this.getResources().getString(
				R.string.two_name));
		app = (SQDApplication) getApplicationContext();
		String InterfaceUrlString = SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl;
		activity_title_layout_default_process = (RelativeLayout) SQDServiceActivity.this
				.findViewById(R.id.activity_title_layout_default_process);
		activity_live_layout_default_Button_RelativeLayout = (RelativeLayout) SQDServiceActivity.this
				.findViewById(R.id.activity_live_layout_default_Button_RelativeLayout);
		layout_failure_Button = (Button) SQDServiceActivity.this
				.findViewById(R.id.activity_live_layout_default_Button);
		
		activity_service_tip_panel = (RelativeLayout) findViewById(R.id.activity_service_tip_panel);
		activity_service_usertip = (ImageView) findViewById(R.id.activity_service_usertip);

		// Passes the URL, the value 1, and the loading and retry panels to the asynchronous GET
		// helper.
		SQDHttpUtils.asynGet(SQDServiceActivity.this, InterfaceUrlString, 1,
				activity_title_layout_default_process,
				activity_live_layout_default_Button_RelativeLayout);
		
		showtipForServicemenu();
		
		
	}
	
	/**
	 * The counter lives in the private "tipcount" preferences under "SERVICE_MENU", default 0. At
	 * 0 the tip is shown and 1 is written, so on the next launch count is 1 and nothing is shown.
	 */
	private void showtipForServicemenu(){
		SharedPreferences sp = this.getSharedPreferences("tipcount", Context.MODE_PRIVATE);
		int count = sp.getInt("SERVICE_MENU",0);
		if(count == 0){
			activity_service_tip_panel.setVisibility(View.VISIBLE);
			
			activity_service_usertip.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					activity_service_tip_panel.setVisibility(View.GONE);
					setTabHostBackView(false);
				}
			});
			
			// The tip image fills its parent, is pushed down by 50dp of top padding, and is drawn
			// from the top-left with FIT_START.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			activity_service_usertip.setLayoutParams(lp);
			activity_service_usertip.setPadding(activity_service_usertip.getPaddingLeft(), CommonUtils.dip2px(this, 50), activity_service_usertip.getPaddingRight(), activity_service_usertip.getPaddingBottom());
			activity_service_usertip.setImageResource(R.drawable.user_tip_allservicemenu);
			activity_service_usertip.setScaleType(ImageView.ScaleType.FIT_START);
			
			
			// The counter is written as soon as the tip is shown, not when it is tapped, so
			// leaving without tapping still counts it as shown.
			count++;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("SERVICE_MENU", count);
			// commit writes synchronously before returning.
			editor.commit();
			
			// The tab host's back view is shown with the tip and hidden again when the tip is
			// tapped.
			setTabHostBackView(true);
		}
	}

	/**
	 * Reaches the tab host through its static tabactivity field; if that field or the view is
	 * null, the exception is printed and the call has no effect.
	 */
	private void setTabHostBackView(boolean bool){
		
		try{
			View view = SQDTabHostActivity.tabactivity.findViewById(R.id.tabhost_backview);
			if(bool){
				view.setVisibility(View.VISIBLE);
			}else{
				view.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onRssItemSelected(String link) {
		Log.v("SHANG", "CLIKKKKK");
		try {
			FragmentManager fragmentManager = this.getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			SQDServiceItemLayout sQDServiceItemLayout = new SQDServiceItemLayout();
			fragmentTransaction.replace(
					R.id.activity_service_layout_detailFragment,
					sQDServiceItemLayout);
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.e("SHANG", "Failed to show service item fragment", e);
		}
	}

	protected void onResume() {
		super.onResume();

		try {

			// Redirects when any one of the post bar, home page or user screens has the value "1"
			// while this screen has "0". Example: home page "1" and service "0" starts the welcome
			// activity. A missing key gives null, and the exception is caught, so no redirect
			// happens.
			if ((app.getAPPLinkNetworkValue().get(
					"SQDPostBarHomePageActivity").equals("1") && app
					.getAPPLinkNetworkValue().get("SQDServiceActivity")
					.equals("0"))
					|| (app.getAPPLinkNetworkValue().get(
							"SQDHomePageActivity").equals("1") && app
							.getAPPLinkNetworkValue().get("SQDServiceActivity")
							.equals("0"))
					|| (app.getAPPLinkNetworkValue().get(
							"SQDUserActivity").equals("1") && app
							.getAPPLinkNetworkValue().get("SQDServiceActivity")
							.equals("0"))) {

				SQDActivityJumpLogical.startActivity(SQDServiceActivity.this,
						SQDWelcomeActivity.class);

			}

		} catch (Exception e) {

		}

	}

}
