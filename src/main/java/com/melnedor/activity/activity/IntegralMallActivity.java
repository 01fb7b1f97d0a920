/*
 * Inflates the points mall layout and holds references to its web view and its server error tip,
 * both looked up once in onCreate through initUI.
 */
package com.melnedor.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melnedor.activity.R;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.views.PQDTBSCommonWebView;

/**
 * 积分商城
 */

public class IntegralMallActivity extends MyAppCompatActivity {
    private PQDTBSCommonWebView webview;
    /**
     * Looked up as a plain View, so no cast is needed.
     */
    private View tip_server_error;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        initUI();
    }

    private void initUI() {
        webview = (PQDTBSCommonWebView) findViewById(R.id.webview);
        tip_server_error = findViewById(R.id.tip_server_error);
    }
}
