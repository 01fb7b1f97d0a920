/*
 * Shows the web page opened from the welcome ad, with its URL and title taken from the "urlValue"
 * and "titleName" extras. SQDWebViewInit loads the URL into the WebView, using the progress layout
 * and the title text view. The back arrow and the hardware back key both start SQDTabHostActivity
 * through SQDActivityJumpLogical, rather than going back to the previous screen.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.views.SQDWebViewInit;
import com.pelleRio.afinal.activity.FinalActivity;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.umeng.socialize.UMShareAPI;

public class SQDWelcomeADWebViewActivity extends FinalActivity {
	@ViewInject(id = R.id.activity_webview_ad_layout_back)
	ImageView activity_webview_ad_layout_back;
	@ViewInject(id = R.id.activity_webview_ad_layout_Share)
	ImageView activity_webview_ad_layout_Share;
	@ViewInject(id = R.id.activity_webview_ad_layout_Comment)
	TextView activity_webview_ad_layout_Comment;
	@ViewInject(id = R.id.activity_webview_ad_layout_webview)
	WebView activity_webview_ad_layout_webview;
	@ViewInject(id = R.id.activity_load_Progessbar_Layout)
	RelativeLayout activity_load_Progessbar_Layout;
	String urlString;
	String titleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview_ad_layout);
		SQDActivityManager.getInstance().addActivity(this);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras returns null when the Intent carries no extras, so this line needs at least
		// one extra to be present.
		urlString = bundle.getString("urlValue");
		titleName = bundle.getString("titleName");
		activity_webview_ad_layout_Share.setVisibility(View.GONE);
		// A null or empty title falls back to the app's default name text.
		if (titleName != null && !titleName.equals("")) {
			activity_webview_ad_layout_Comment.setText(titleName);
		} else {
			activity_webview_ad_layout_Comment.setText("智慧青岛");
		}
		activity_webview_ad_layout_Share.setVisibility(View.GONE);
		activity_webview_ad_layout_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SQDActivityJumpLogical.startActivity(SQDWelcomeADWebViewActivity.this, SQDTabHostActivity.class);
			}
		});
		// Any exception thrown during web view setup is swallowed, so onCreate still completes.
		try {
			new SQDWebViewInit(this, activity_webview_ad_layout_webview, activity_load_Progessbar_Layout, urlString, activity_webview_ad_layout_Comment);

		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes each activity result on to Umeng's share API after the default handling.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts the tab screen and returns true, and menu returns true with no action. Every
		// other key goes to the default handling.
		boolean isback = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SQDActivityJumpLogical.startActivity(SQDWelcomeADWebViewActivity.this, SQDTabHostActivity.class);
		}else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// menu key is consumed
		} else {
			isback = super.onKeyDown(keyCode, event);
		}
		return isback;
	}

	@Override
	protected void onPause() {
		// Reloads the page each time the activity pauses, before the default pause handling runs.
		activity_webview_ad_layout_webview.reload();
		super.onPause();
	}

}
