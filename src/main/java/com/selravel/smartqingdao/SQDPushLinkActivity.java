/*
 * Opens a link from a push notification in a WebView, and on leaving it starts the app's welcome
 * screen. The URL comes from SQDConstant.UmengPushValue when that is non-empty, and otherwise from
 * the "url" intent extra. The WebView stays hidden until a page finishes loading.
 */
package com.selravel.smartqingdao;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.selravel.smartqingdao.constant.SQDConstant;

public class SQDPushLinkActivity extends Activity {

	private ImageButton leftBtn;
	private WebView webView;
	private WebSettings settings;

	public static final String MSG_TITLE = "title";
	public static final String MSG_URL = "url";

	public static final int HIDEN_PROGRESSBAR = 0;
	public static final int SHOW_PROGRESSBAR = 1;

	private String TAG = "Zhang";
	// 主包名
	private String packageName = "com.selravel.smartqingdao";

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏title
		setContentView(R.layout.activity_push_link_layout);
		webView = (WebView) findViewById(R.id.webView_bbs);
		leftBtn = (ImageButton) findViewById(R.id.title_leftBtn);
		leftBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();// app从推送打开，将本页面结束。然后调用外部包名返回外部主应用。如果存在才能调用成功
				startAnotherApp(packageName);
			}
		});

		Intent intent = getIntent();
		intent.getStringExtra(MSG_TITLE);

		// 跳转的url优先push的url
		if (SQDConstant.UmengPushValue.equals("")) {
			url = intent.getStringExtra(MSG_URL);
		} else {
			url = SQDConstant.UmengPushValue;
			// The static value is cleared once read, so it is used for one opening only; later
			// openings read the intent extra.
			SQDConstant.UmengPushValue = "";
		}
		// When neither source gives a URL, the screen closes at once without loading anything.
		if (url == null) {
			finish();
			return;
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		initData();
	}

	private void initData() {
		webView.setVisibility(View.GONE);
		webView.clearHistory();
		webView.clearFormData();
		settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		if (webView != null) {
			webView.setWebViewClient(new WebViewClient() {
				// Called when a load completes; keeping the view hidden until then means no empty
				// view is shown while the page loads.
				@Override
				public void onPageFinished(WebView view, String url) {
					webView.setVisibility(View.VISIBLE);
				}
			});
			loadUrl(url);
		}
	}

	public void loadUrl(String url) {
		if (webView != null) {
			WebSettings wSet = webView.getSettings();
			wSet.setJavaScriptEnabled(true);
			webView.loadUrl(url);
			webView.reload();
			webView.getSettings().setDomStorageEnabled(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// pauseTimers pauses the timers of every WebView in the process, so onResume has to resume
		// them.
		webView.pauseTimers();
		// When the screen is closing, the page is swapped for about:blank and the layout is
		// replaced, so the loaded page stops running.
		if (isFinishing()) {
			webView.loadUrl("about:blank");
			setContentView(new FrameLayout(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.resumeTimers();
	}

	/**
	 * 监听输入键。h5退出时处理
	 * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first event of a back press; repeats sent while the key is held down
        // are ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            startAnotherApp(packageName);
        }
        return false;
    }

	// 根据包名启动应用app
	private void startAnotherApp(String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed; the
			// catch prints it and nothing is started.
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					packageName, 0);
			if (packageInfo != null) {
				// The welcome activity is started by its explicit component name, with the VIEW
				// action set on the intent.
				ComponentName componentName = new ComponentName(packageName,
						"com.selravel.smartqingdao.SQDWelcomeActivity");
				Intent intent = new Intent();
				intent.setComponent(componentName);
				intent.setAction("android.intent.action.VIEW");
				startActivity(intent);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

	}

}
