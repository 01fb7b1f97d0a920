/*
 * Shows the URL passed in the WEBURL extra in a WebView with JavaScript and DOM storage on and a
 * user agent extended with the app version. The FROM extra decides two things: a page without FROM
 * "ARTICAL" gets the BaseJSInterface bridge and opens each tapped link in a new instance of this
 * activity marked ARTICAL, while an ARTICAL page gets no bridge and does not navigate on tapped
 * links. A load error reveals the net_wrong_tip view, and pause and resume are forwarded to the
 * WebView.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.WebBaseInterfaceforJS;

public class NewsPagerWebActivity extends MyAppCompatActivity {
    public static final String WEBURL = "WEBURL";
    String _from;
    View netWrongTip;
    String url;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pager_web);
        this.netWrongTip = findViewById(R.id.net_wrong_tip);
        this.webView = (WebView) findViewById(R.id.webview);
        Intent intent = getIntent();
        this.url = intent.getStringExtra(WEBURL);
        this._from = intent.getStringExtra("FROM");
        LogEx.L("WEBURL:" + this.url);
        initWeb();
    }

    private void initWeb() {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String UserAgentOldString = settings.getUserAgentString();
        // E.g. if getVersionName returns 3.2.3, the agent becomes the default agent followed by
        // "/quandian/3.2.3/".
        String UserAgentNewString = UserAgentOldString + "/quandian/" + CommonUtils.getVersionName(this) + "/";
        settings.setUserAgentString(UserAgentNewString);
        this.webView.getSettings().setCacheMode(0);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Colour 0 is fully transparent, so the layout behind the WebView shows through.
        this.webView.setBackgroundColor(0);
        // A page opened from a link may be any site: the bridge (which hands out the token) stays with the given page
        if (!"ARTICAL".equals(this._from)) {
            this.webView.addJavascriptInterface(new WebBaseInterfaceforJS(this, this.webView), "BaseJSInterface");
        }
        // 0 is View.SCROLLBARS_INSIDE_OVERLAY.
        this.webView.setScrollBarStyle(0);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogEx.L("SOUL:" + url);
                // Links open in a new page, except from a page that was itself opened from a link
                if (!"ARTICAL".equals(NewsPagerWebActivity.this._from)) {
                    Intent intent = new Intent();
                    intent.putExtra(NewsPagerWebActivity.WEBURL, url);
                    intent.putExtra("FROM", "ARTICAL");
                    intent.setClass(NewsPagerWebActivity.this, NewsPagerWebActivity.class);
                    NewsPagerWebActivity.this.startActivity(intent);
                }
                // Returning true stops the WebView loading the link itself, so the current page
                // never changes from a tap.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only shows the tip; the WebView keeps whatever it displayed.
                NewsPagerWebActivity.this.netWrongTip.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        loadUrl(this.url);
    }

    private void loadUrl(String urlString) {
        this.webView.loadUrl(urlString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Pauses the WebView before the activity itself pauses; onResume reverses the order.
        this.webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }
}
