/*
 * Shows the point detail page in a WebView. The page URL is the detail interface address followed
 * by the logged-in user's token, then "&squuid=" and the app's UUID. SQDWebViewInit receives the
 * WebView, the loading overlay, that URL and the title view. The title bar's back image steps back
 * through web history and closes the screen only when there is no page left to return to.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.views.SQDWebViewInit;
import com.pelleRio.afinal.annotation.view.ViewInject;

public class SQDIntegralDetailWebActivity extends SQDBaseActivity {

	@ViewInject(id = R.id.activity_integral_mall_layout_webview)
	WebView						activity_integral_mall_layout_webview;
	@ViewInject(id = R.id.activity_load_Progessbar_Layout)
	RelativeLayout				activity_load_Progessbar_Layout;
	SQDApplication				app;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView					activity_title_layout_titlename;

	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView					activity_title_layout_backimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_detail_web_layout);
		SQDActivityManager.getInstance().addActivity(this);

		// The literal title set a few lines below replaces this resource string, so "积分明细" is the
		// title that stays.
		activity_title_layout_titlename.setText(SQDIntegralDetailWebActivity.this.getResources().getString(
				R.string.user_address));
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		
        activity_title_layout_titlename.setText("积分明细");
		
		app = (SQDApplication) getApplicationContext();
		// getSQDLoginOneModel() is used without a null check, so a user must be logged in before
		// this screen opens.
		String newurl = SQDInterFaceConstant.SQDIntegralDetailInterface + app.getSQDLoginOneModel().getToken() + "&squuid="
				+ app.getSQDUUID(SQDIntegralDetailWebActivity.this);

		new SQDWebViewInit(SQDIntegralDetailWebActivity.this,
				activity_integral_mall_layout_webview, activity_load_Progessbar_Layout, newurl,
				activity_title_layout_titlename);

		// Web history comes first: each tap goes back one page, and only an empty history finishes
		// the activity.
		activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity_integral_mall_layout_webview.canGoBack()) {
					activity_integral_mall_layout_webview.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
