/*
 * Reads the page address, title and share data from the intent, fills the title bar and loads the
 * page, adding the app's request headers only for service pages. Sharing can start from two
 * places: the share button, offered only when CANSHARE is set and filled from the extras, and the
 * page itself through showSharePanel. Back steps through the web history before leaving the
 * screen.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.callback.EPaperCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDShareModel;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.views.PQDCommonWebView;
import com.melnedor.activity.views.PQDShareView;

/**
 * A web page in the system WebView with a loading bar (PQDCommonWebView, which also carries the
 * shop bridge, so AcJump sends "koudaitong" pages here). Extras: URL, TITLE, CANSHARE with
 * SHARE_TITLE/SHARE_DES/SHARE_IMAGE/SHARE_LINK, FROM_ACTIVITY, and IS_SERVICE for a service page,
 * which is loaded with the app's signed request headers.
 */
public class PQDProgressBarWebActivity extends MyAppCompatActivity implements EPaperCallBack {
    String URL;
    String TITLE;
    String FROM_ACTIVITY;
    boolean CANSHARE;
    boolean IS_SERVICE;
    PQDCommonWebView webView;
    PQDShareView shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_bar_web);
        URL = getIntent().getStringExtra("URL");
        TITLE = getIntent().getStringExtra("TITLE");
        FROM_ACTIVITY = getIntent().getStringExtra("FROM_ACTIVITY");
        CANSHARE = getIntent().getBooleanExtra("CANSHARE", false);
        IS_SERVICE = getIntent().getBooleanExtra("IS_SERVICE", false);
        webView = (PQDCommonWebView) findViewById(R.id.webview);
        shareView = (PQDShareView) findViewById(R.id.share_panel);
        ((TextView) findViewById(R.id.title_name)).setText(TITLE);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView share = (ImageView) findViewById(R.id.share_app_button);
        // Without CANSHARE the button is never made visible or given a listener, and the share
        // extras are not read.
        if (CANSHARE) {
            PQDShareModel mo = new PQDShareModel();
            mo.setTitle(getIntent().getStringExtra("SHARE_TITLE"));
            mo.setDescription(getIntent().getStringExtra("SHARE_DES"));
            mo.setImage(getIntent().getStringExtra("SHARE_IMAGE"));
            mo.setUrl(getIntent().getStringExtra("SHARE_LINK"));
            shareView.setdata(mo);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareView.showpanel();
                }
            });
        }
        // With no URL extra nothing is loaded and the page stays blank.
        if (URL != null) {
            if (IS_SERVICE) {
                // Service pages get the headers from OK.getHeaderMap passed along with the
                // request; other pages load with none added.
                webView.loadUrl(URL, OK.getHeaderMap(this));
            } else {
                webView.loadUrl(URL);
            }
        }
    }

    /**
     * The page's e-paper share (WebBaseInterfaceforJS.shareEPaper): para is the share data as
     * JSON (title, description, image, url).
     */
    @Override
    public void showSharePanel(String para) {
        // When para parses to null the panel stays closed; otherwise this data replaces any set
        // from the extras.
        PQDShareModel mo = GsonEx.fromJson(para, PQDShareModel.class);
        if (mo != null) {
            shareView.setdata(mo);
            shareView.showpanel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, from both the key and the title bar's back button;
        // the activity closes only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
