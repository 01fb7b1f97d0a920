/*
 * Sign-in screen. It pre-fills the phone and password fields from the login name saved in
 * SharedPreferences and sets the application's login style to "1". It also attaches click handlers
 * for back, forgot password, register, login and WeChat sign-in. On each resume it copies any
 * login name and password the application holds into the fields and saves that name. When the
 * application's auto-login flag is set, it clears the flag and posts the field contents once.
 * Activity results are forwarded to UMShareAPI so the WeChat sign-in can complete.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.umeng.socialize.UMShareAPI;

/**
 * 登录
 * 
 */
public class SQDLoginActivity extends SQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_login_layout_tel_EditText)
	EditText activity_login_layout_tel_EditText;
	@ViewInject(id = R.id.activity_login_layout_password_EditText)
	EditText activity_login_layout_password_EditText;
	@ViewInject(id = R.id.activity_login_layout_registered_button)
	Button activity_login_layout_insert_button;
	@ViewInject(id = R.id.activity_login_layout_login_button)
	Button activity_login_layout_login_button;
	@ViewInject(id = R.id.activity_title_layout_forget_password_imageView)
	Button activity_title_layout_forget_password_imageView;
	@ViewInject(id = R.id.activity_login_layout_weixin)
	ImageView activity_login_layout_weixin;
	/**
	 * Filled by getUserData with "" as the default, so neither is ever null and the equals call in
	 * onCreate cannot throw.
	 */
	String loginName, loginPassword;
	SQDApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_layout);
		SQDActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("登录");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_title_layout_forget_password_imageView
				.setVisibility(View.VISIBLE);
		// Must run before the loginName check below, which reads the value it sets.
		getUserData();
		app = (SQDApplication) getApplicationContext();
		app.setLoginStyle("1");
		// The fields are filled only when a name was saved earlier; on a first launch both stay
		// empty.
		if (!loginName.equals("")) {
			activity_login_layout_tel_EditText.setText(loginName);
			activity_login_layout_password_EditText.setText(loginPassword);
		}
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, this);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_forget_password_imageView, this);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_login_layout_insert_button, this);
		// The login button also gets both input fields, so its handler can read the credentials at
		// tap time.
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_login_layout_login_button, this,
				activity_login_layout_tel_EditText,
				activity_login_layout_password_EditText);
		// 微信
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_login_layout_weixin, this, 1, null);
	}

	// 记录账户信息
	private void setUserData(String loginName) {
		// A private preferences file for this app, shared with getUserData under the same name.
		SharedPreferences userInfo = getSharedPreferences("sqd_login_name", MODE_PRIVATE);
		userInfo.edit().clear();
		// Each edit() call returns a fresh editor, and only edits followed by commit() are
		// written.
		userInfo.edit().putString("loginName", loginName).commit();
		// the password is not kept in plain text
		userInfo.edit().remove("loginPassword").commit();
	}

	// 获取账户信息
	private void getUserData() {
		SharedPreferences userInfo = getSharedPreferences("sqd_login_name",
				0);
		// Keys match those used in setUserData; after setUserData has run, "loginPassword" is
		// gone, so the password read here is "".
		loginName = userInfo.getString("loginName", "");
		loginPassword = userInfo.getString("loginPassword", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A name held by the application takes priority over the saved one and is written back to
		// preferences.
		if (app.getSQDLoginName() != null) {
			activity_login_layout_tel_EditText.setText(app.getSQDLoginName());
			activity_login_layout_password_EditText.setText(app
					.getSQDLoginPassword());
			setUserData(app.getSQDLoginName());
		}
		if (app.isSQDAutoLogin() == true) {
			// The flag is cleared before posting, so a later resume does not post again, even if
			// this request fails.
			app.setSQDAutoLogin(false);
			SQDHttpUtils.asynPost(this, activity_login_layout_tel_EditText,
					activity_login_layout_password_EditText);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the share SDK never receives the result of the WeChat sign-in
		// screen.
		UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
	}
}
