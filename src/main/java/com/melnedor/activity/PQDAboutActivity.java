/*
 * Shows an about screen: the installed version name in a label and an HTML body fetched with
 * OK.getAbout rendered in a JavaScript-enabled WebView. If the request fails, the WebView is
 * hidden and the fallback LinearLayout is shown instead.
 */
package com.melnedor.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDAboutRoot;

public class PQDAboutActivity extends MyAppCompatActivity {
    LinearLayout activity_about_layout_LinearLayout;
    TextView activity_about_layout_Version_message;
    TextView activity_about_layout_Version_name;
    WebView activity_about_layout_webView;
    TextView activity_forgot_password_layout_Phone_TextView;
    ImageView activity_forgot_password_layout_back_ImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_layout);
        initView();
        this.activity_about_layout_webView.getSettings().setJavaScriptEnabled(true);
        this.activity_about_layout_webView.getSettings().setDefaultTextEncodingName("UTF-8");
        String verName = "";
        try {
            // If the package lookup fails, verName stays "" and the label reads just "Version ".
            verName = getPackageManager().getPackageInfo("com.melnedor.activity", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        this.activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDAboutActivity.this.finish();
            }
        });
        this.activity_about_layout_Version_name.setText("Version " + verName);
        // Runs after initView, since both callbacks use the views it looks up.
        iHttpNetworkRequest();
    }

    private void initView() {
        this.activity_forgot_password_layout_Phone_TextView = (TextView) findViewById(R.id.activity_forgot_password_layout_Phone_TextView);
        this.activity_about_layout_Version_name = (TextView) findViewById(R.id.activity_about_layout_Version_name);
        this.activity_about_layout_Version_message = (TextView) findViewById(R.id.activity_about_layout_Version_message);
        this.activity_forgot_password_layout_back_ImageView = (ImageView) findViewById(R.id.activity_forgot_password_layout_back_ImageView);
        this.activity_about_layout_LinearLayout = (LinearLayout) findViewById(R.id.activity_about_layout_LinearLayout);
        this.activity_about_layout_webView = (WebView) findViewById(R.id.activity_about_layout_webView);
    }

    private void iHttpNetworkRequest() {
        OK.getAbout(this, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // On failure the WebView is swapped for the fallback layout.
                PQDAboutActivity.this.activity_about_layout_webView.setVisibility(View.GONE);
                PQDAboutActivity.this.activity_about_layout_LinearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Object response) {
                // The callback's object is cast to PQDAboutRoot, so OK.getAbout must deliver that
                // type.
                PQDAboutRoot root = (PQDAboutRoot) response;
                // The HTML body is loaded as a string; with a null base URL the page is treated as
                // about:blank, so relative links in it do not resolve.
                PQDAboutActivity.this.activity_about_layout_webView.loadDataWithBaseURL(null, root.getData().getBody(), "text/html", "utf-8", null);
            }
        });
    }
}
