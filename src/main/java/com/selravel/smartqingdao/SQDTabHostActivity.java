package com.selravel.smartqingdao;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.Interface.WebBaseInterfaceforJS;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.SQDMsgCountData;
import com.selravel.smartqingdao.tasks.SQDGetMenuMsgcountTask;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.belratix.android.MAgent;

/**
 * Tab container for the four main screens. It also drives the red tip badges and hosts a WebView
 * whose scripts reach Java through a JS bridge.
 */
public class SQDTabHostActivity extends TabActivity {

	TabHost tabHost;

	private int newVerCode = 0;
	private ComponentName cn = null;
	private String newVerName = "";
	private String downloadPath = "";
	TextView main_tab_new_message;
	String[] updateMessage;
	View tabhost_backview;
	WebView wv;
	/**
	 * Set in onCreate, so it always points to the most recently created instance.
	 */
	public static SQDTabHostActivity tabactivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabhost_layout);
		app = (SQDApplication) getApplicationContext();
		SQDActivityManager.getInstance().addActivity(this);
		tabactivity=this;
		tabHost = getTabHost();
		// Every tab switch starts a DelayTask, so message counts are refetched about one second
		// after each change.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {

				Log.v("SHANG-DelayTask", "setOnTabChangedListener");
				DelayTask task = new DelayTask();
				task.execute("");
			}
		});
		setTabs();
		tabhost_backview=findViewById(R.id.tabhost_backview);
		// 拦截遮罩层的点击
		tabhost_backview.setOnClickListener(new View.OnClickListener() {
			
			// The empty body is intentional. Having a listener makes the overlay consume taps, so
			// they do not reach the tabs beneath it.
			@Override
			public void onClick(View v) {
			}
		});

		wv=(WebView) findViewById(R.id.wv_for_active);
		initWebDialog();
		Log.v("SHANG", "SQDTabHostActivity onCreate");
	}

	/**
	 * When hidden, the overlay uses GONE, so it takes no layout space.
	 */
	public void setBackViewVisible(boolean bool)
	{
		if(bool)
			tabhost_backview.setVisibility(View.VISIBLE);
		else
			tabhost_backview.setVisibility(View.GONE);
	}
	
	// 初始化Web对话框
		public void initWebDialog() {
			wv.getSettings().setJavaScriptEnabled(true);
			wv.getSettings().setDefaultTextEncodingName("UTF-8");
			// Color 0 is fully transparent, so the page draws over whatever lies behind the
			// WebView.
			wv.setBackgroundColor(0);
			// Page scripts call the bridge by the name "BaseJSInterface". Renaming it breaks those
			// calls.
			wv.addJavascriptInterface(new WebBaseInterfaceforJS(this, wv),
					"BaseJSInterface");
		}

	private void setTabs() {

		addTab("推荐", R.drawable.activity_tabhost_layout_homepage,
				SQDHomePageActivity.class);
		addTab("服务", R.drawable.activity_tabhost_layout_service,
				SQDServiceActivity.class);
		addTab("贴吧", R.drawable.activity_tabhost_layout_forum,
				SQDPostBarHomePageV2Activity.class);
		addTab("我的", R.drawable.activity_tabhost_layout_my,
				SQDUserZoomActivity.class);
	}

		
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MAgent.onAppDestroy(this);
	}

	/**
	 * labelId is both the tab tag and the visible title. Each call also syncs the user ID with
	 * preferences, so this runs once per tab during setup.
	 */
	private void addTab(String labelId, int drawableId, Class<?> c) {
		Intent intent = new Intent(this, c);
		TabHost.TabSpec spec = tabHost.newTabSpec(labelId)
				.setIndicator(labelId).setContent(intent);

		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.activity_tabhost_layout_indicator, getTabWidget(),
				false);
		TextView title = (TextView) tabIndicator
				.findViewById(R.id.activity_tabhost_layout_indicator_title);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator
				.findViewById(R.id.activity_tabhost_layout_indicator_icon);
		icon.setImageResource(drawableId);

		// The inflated view replaces the text-only indicator set on the builder above.
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);

		getUserData();
		setUserData();
	}

	SQDApplication app;

	@Override
	public void onResume() {
		try {
			// LoginBoolean is compared as the string "true", not as a boolean.
			if (SQDConstant.LoginBoolean.equals("true")) {
				getUserData();
			}
			setUserData();
		} catch (Exception e) {

		}
		Log.v("SHANG", "onResume");
		SQDMsgCountData data = SharedPrefernecesUtil
				.getMsgCountData(SQDTabHostActivity.this);
		// The tip here can only be hidden, never shown. token is null until the first fetch, so
		// the no-login branch matches only after a fetch found no login model.
		if (data != null && "true".equals(data.getBulletincountIsRead())
				&& "true".equals(data.getMsgcentercountIsRead())) {
			showRedTip(4, false);
		}else if(data != null&&"".equals(token)&&"true".equals(data.getMsgcentercountIsRead())){
			showRedTip(4, false);
		}
		
		Log.v("SHANG-DelayTask", "onresume");
		DelayTask task = new DelayTask();
		task.execute("");
		super.onResume();
	}

	/**
	 * Ids 1 to 4 pick a red tip; any other id does nothing. INVISIBLE keeps the tip's space, so
	 * the layout does not shift.
	 */
	public void showRedTip(int id, boolean visiable) {
		View v = null;
		switch (id) {
		case 1:
			v = findViewById(R.id.tabhost_red_tip_one);
			break;
		case 2:
			v = findViewById(R.id.tabhost_red_tip_two);
			break;
		case 3:
			v = findViewById(R.id.tabhost_red_tip_three);
			break;
		case 4:
			v = findViewById(R.id.tabhost_red_tip_four);
			break;
		}
		if (v != null) {
			if (visiable)
				v.setVisibility(View.VISIBLE);
			else
				v.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// After state is restored, control passes to the welcome screen. Any exception is
			// swallowed.
			SQDActivityJumpLogical.welcomeDoAcivity(this,
					SQDWelcomeActivity.class);

		} catch (Exception e) {

		}
	}

	private void setUserData() {
		// Mode 0 is MODE_PRIVATE. The current ID is written under "userID", even when it is empty.
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		sp.edit().clear();
		sp.edit().putString("userID", SQDConstant.LoginUserID).commit();
	}

	private void getUserData() {
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		// The stored ID is used only when the in-memory ID is empty; a non-empty in-memory ID
		// always wins.
		if (SQDConstant.LoginUserID.equals(""))
			SQDConstant.LoginUserID = sp.getString("userID", "");
	}
	
	private void domsgcounttask() {
		if (app.getSQDLoginOneModel() == null) {
			token = "";
		} else {
			token = app.getSQDLoginOneModel().getToken();
		}
		// The callbacks read the token field, not a copy, when deciding the no-login case.
		new SQDGetMenuMsgcountTask(this, token,
				new SQDGetMenuMsgcountTask.MyInterface() {

					@Override
					public void onsuccess(SQDMsgCountData data) {
						Log.v("SHANG", "SQDGetMenuMsgcountTask onsuccess");
						// && binds tighter than ||. The tip shows when bulletins are above 0 and
						// unread, or messages are above 0 and unread. Non-numeric counts make
						// parseInt throw. If no branch matches, the tip keeps its state.
						if ("true".equals(data.getBulletincountIsRead())
								&& "true".equals(data.getMsgcentercountIsRead())) {
							Log.v("SHANG",
									"SQDGetMenuMsgcountTask onsuccess buxianshi");
							showRedTip(4, false);
						}else if ("".equals(token)&&"true".equals(data
								.getMsgcentercountIsRead())) {
							showRedTip(4, false);
						} else if (Integer.parseInt(data.getBulletincount()) > 0
								&& !"true".equals(data.getBulletincountIsRead())
								|| (Integer.parseInt(data
										.getMsgcentercount()) > 0 && !("true"
										.equals(data.getMsgcentercountIsRead())))) {
							Log.v("SHANG",
									"SQDGetMenuMsgcountTask onsuccess xianshi");
							showRedTip(4, true);
						}
						

					}

					@Override
					public void onfault(String errcode, String errtip) {
						Toast.makeText(SQDTabHostActivity.this, errtip,
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	// 延迟1秒后刷新消息数
	class  DelayTask  extends AsyncTask<String, Void, Void>  {

		@Override
		protected Void doInBackground(String... params) {
			try {
				// The sleep runs off the UI thread. An interrupt only ends the wait early.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, so the fetch and the tip updates start there.
			domsgcounttask();
			super.onPostExecute(result);
		}
	}

	String token;
}
