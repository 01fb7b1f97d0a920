/*
 * Shows a screen with a back button and a WebView. The back button finishes the activity, and the
 * WebView is handed to UAgent.showWebView along with SkipActivity2 and two fixed string keys.
 */
package com.selravel.smartqingdao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belratix.android.UAgent;
import com.tencent.smtt.sdk.WebView;

public class RMReconnNewsListActivity extends Activity {
    ImageView backbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab01);
        backbtn = (ImageView) findViewById(R.id.back_button);
        // Finishing the activity closes this screen and returns to whatever is below it on the
        // back stack.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RMReconnNewsListActivity.this.finish();
            }
        });
        WebView webview = (WebView) findViewById(R.id.web01);
        UAgent.showWebView(this, webview, SkipActivity2.class, "recomm", "smatrqd001");
    }
}
