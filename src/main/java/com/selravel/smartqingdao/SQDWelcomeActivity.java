/*
 * Startup screen. It sets the thread policy, Umeng analytics and push, and the shared FinalBitmap
 * loader. It stores the push device token and initial per-screen values in the application object,
 * then hands the ad image, skip button and countdown text to SQDHttpUtils. The steps in onCreate
 * run in a fixed order: the ad image URL parameters are prepared before the first asynGet loads
 * the image. The cache is initialised before the second asynGet starts the countdown that enters
 * the app when time runs out.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDWelcomeBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

/**
 * 启动页面
 */
@SuppressLint("NewApi")
@TargetApi(9)
public class SQDWelcomeActivity extends SQDWelcomeBaseActivity {

	/**
	 * 广告图片
	 */
	@ViewInject(id = R.id.activity_welcome_layout_welcome_ImageView)
	ImageView adImg;

	/**
	 * 进入APP按钮
	 */
	@ViewInject(id = R.id.activity_welcome_layout_welcome_RelativeLayout)
	RelativeLayout jumpBtn;

	/**
	 * 进入APP显示剩余时间
	 */
	@ViewInject(id = R.id.activity_welcome_layout_time_TextView)
	TextView timeTxt;
	SQDApplication app;
	/**
	 * Helper that performs both asynGet calls in onCreate.
	 */
	public SQDHttpUtils httpUtils = new SQDHttpUtils();

	@SuppressLint("NewApi")
	@Override
	@TargetApi(9)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_welcome_layout);
		SQDActivityManager.getInstance().addActivity(this);
		/**
		 * API 9以上需要对线程策略进行处理
		 */
		if (android.os.Build.VERSION.SDK_INT > 9) {
			// 允许在主线程里执行网络等操作
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			// On API levels above 9 the permit-all policy lets network and disk work run on the
			// main thread without StrictMode intervening.
			StrictMode.setThreadPolicy(policy);
		}
		/**
		 * 友盟信息初始化
		 */
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		// Assigned only here; the field itself is declared at the end of the class.
		mPushAgent = PushAgent.getInstance(this);
		
		/**
		 * 实例化FinalBitmap对象
		 */
		SQDConstant.finalBitmap = FinalBitmap.create(getApplicationContext());
		// 设置图片加载的线程池大小
		SQDConstant.finalBitmap.configBitmapLoadThreadSize(4);
		// 设置加载中显示的图片
		SQDConstant.finalBitmap.configLoadingImage(R.drawable.button_none);
		
		// The Umeng push registration id is copied onto the application object as the device
		// token.
		String device_token = UmengRegistrar.getRegistrationId(this);
		//保存友盟推送全局Id
		app = (SQDApplication) this.getApplicationContext();
		app.setDevice_token(device_token);
		// Seeds the application's per-screen map with "1" for four main screens, keyed by activity
		// class name, before any of them opens.
		app.getAPPLinkNetworkValue().put("SQDHomePageActivity", "1");
		app.getAPPLinkNetworkValue().put("SQDServiceActivity", "1");
		app.getAPPLinkNetworkValue().put("SQDPostBarHomePageV2Activity", "1");
		app.getAPPLinkNetworkValue().put("SQDUserActivity", "1");
		getDisplay_2();
		//获取时间和广告图片Url
		initWelcomeImageUrlParameters();
		//加载图片并显示
		httpUtils.asynGet(SQDWelcomeActivity.this, adImg, adImg);
		//初始化缓存
		initCache();
		//显示倒计时，用于时间到了自动进入软件
		httpUtils.asynGet(SQDWelcomeActivity.this, adImg, jumpBtn, timeTxt);
	}

	/**
	 * 获取之前是否登陆
	 */
	private String getUserFirstData() {
		// 获取参数
		SharedPreferences preferences = getSharedPreferences("user_login_first", MODE_PRIVATE);
		// Returns "" when no login flag has been saved yet, and "user_login_first" once
		// setUserData has run.
		String userName = preferences.getString("login_id", "");
		return userName;
	}

	/**
	 * 保存用户登陆状态
	 */
	private void setUserData() {
		SharedPreferences sharedPreferences = getSharedPreferences("user_login_first", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("login_id", "user_login_first");
		// commit writes the preference synchronously before returning.
		editor.commit();
	}

	private PushAgent mPushAgent;

}
