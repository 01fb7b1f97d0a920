/*
 * Shows a recommended item, passed as a JSON intent extra, in a WebView with back, comment and
 * share controls. onCreate parses the extra into rmNewsBean, builds the share model from it and
 * wires the buttons; the comment button opens PQDCommentListActivity for the item's id. A
 * ScreenshotContentObserver is created in onCreate and registered from onStart to onStop. MAgent
 * is told of each resume and pause, and on resume it gets the item's uri, id and title when a bean
 * was parsed.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnedor.activity.Observer.ScreenshotContentObserver;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDShareModel;
import com.melnedor.activity.model.RecommCliBean;
import com.melnedor.activity.model.ResultBean;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.PQDShareView;
import com.belratix.android.MAgent;
import com.belratix.android.UAgent;
import com.belratix.android.activity.SlideActivity;
import com.tencent.smtt.sdk.WebView;

import java.net.URLEncoder;

public class SkipActivity2 extends SlideActivity {
    public static final String TAG = "SkipActivity2";
    TextView title;
    ImageView back;
    ImageView share;
    String mURL;
    String TITLE;
    String SHARE_TITLE;
    String SHARE_DES;
    String SHARE_IMAGE;
    String SHARE_LINK;
    PQDShareView shareView;
    /**
     * Stays null if GsonEx returns null for the extra; each later read checks for that and falls
     * back.
     */
    RecommCliBean rmNewsBean = null;
    RelativeLayout newsBack;
    RelativeLayout newsComment;
    RelativeLayout newsShare;
    /**
     * Created at the end of onCreate, so it exists before onStart registers it and onStop
     * unregisters it.
     */
    private ScreenshotContentObserver contentObserver = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skip_activity);
        title = (TextView) findViewById(R.id.title_name);
        back = (ImageView) findViewById(R.id.back_button);
        share = (ImageView) findViewById(R.id.share_app_button);
        shareView = (PQDShareView) findViewById(R.id.share_panel);

        WebView webView = (WebView) findViewById(R.id.web2);
        String UserAgentOldString = webView.getSettings().getUserAgentString(); //获取当前WAP版的UA
        // The default agent string is kept, and the page receives it with "/quandian" appended.
        String UserAgentNewString = UserAgentOldString + "/quandian"; //修改UA
        webView.getSettings().setUserAgentString(UserAgentNewString); //使用修改后的UA重新赋值

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String json = getIntent().getStringExtra("json");
        rmNewsBean = GsonEx.fromJson(json, RecommCliBean.class);

        newsBack = (RelativeLayout) findViewById(R.id.news_back);
        newsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The favourite control is hidden on this screen.
        findViewById(R.id.news_favrite).setVisibility(View.GONE);

        newsShare = (RelativeLayout) findViewById(R.id.news_share);
        newsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.showpanel();
            }
        });

        newsComment = (RelativeLayout) findViewById(R.id.news_comment);
        newsComment.setVisibility(View.VISIBLE);
        newsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SkipActivity2.this, PQDCommentListActivity.class);
                // Without a parsed bean the comment list opens for article id "0"; COMMENT_TYPE 1
                // is passed either way.
                intent.putExtra("ArticleID", rmNewsBean != null ? rmNewsBean.getItemid() : "0");
                intent.putExtra("COMMENT_TYPE", 1);
                startActivity(intent);
            }
        });


        // When the bean is null these fields keep their null defaults, while the description below
        // is set either way.
        if (rmNewsBean != null) {
            mURL = rmNewsBean.getUri();
            TITLE = rmNewsBean.getTt();
            SHARE_TITLE = rmNewsBean.getTt();
            SHARE_IMAGE = rmNewsBean.getShareImg();
            SHARE_LINK = rmNewsBean.getUri();
        }
        SHARE_DES = "来自圈点的分享";
        if (mURL == null) mURL = "";

        PQDShareModel mo = new PQDShareModel();
        mo.setTitle(SHARE_TITLE);
        mo.setDescription(SHARE_DES);
        mo.setImage(SHARE_IMAGE);
        // Parameters are joined with '&', so the link is expected to carry a query string already.
        // Title, description and image URL are URL-encoded with '+' for spaces.
        // Example: link "p?id=7", title "A B" gives
        // "p?id=7&share_title=A+B&share_txt=...&share_img=".
        mo.setUrl(SHARE_LINK + "&share_title=" + (SHARE_TITLE != null && SHARE_TITLE.length() > 0 ? URLEncoder.encode(SHARE_TITLE) : "")
                + "&share_txt=" + (SHARE_DES != null && SHARE_DES.length() > 0 ? URLEncoder.encode(SHARE_DES) : "")
                + "&share_img=" + (SHARE_IMAGE != null ? URLEncoder.encode(SHARE_IMAGE) : ""));
        // The panel gets its model before either share button can open it.
        shareView.setdata(mo);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.showpanel();
            }
        });


        // Same view id as webView above, so this is the WebView whose user agent was changed.
        WebView lv2 = (WebView) findViewById(R.id.web2);
        ImageView img = (ImageView) findViewById(R.id.img_waiting);
        // A GIF from the app assets goes into the waiting image, which is then passed with the
        // WebView to UAgent.showDetailContent.
        Glide.with(this).load("file:///android_asset/loadlist.gif").into(img);
        UAgent.showDetailContent(lv2, this, img);

        contentObserver = new ScreenshotContentObserver(this);
        addPoint();
    }

    private void addPoint() {
        OK.addPoint(this, "5", "1", "0", new MyCallBack() {
            @Override
            public void onError(int id, String msg) {

            }

            @Override
            public void onResponse(Object response) {
                // A flag of 1 shows a toast; any other value shows nothing.
                ResultBean resultBean = (ResultBean) response;
                if (resultBean.getFlag() == 1) {
                    CustomToast.showToast("赚取积分", SkipActivity2.this);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        contentObserver.register();
    }

    @Override
    protected void onStop() {
        super.onStop();
        contentObserver.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Sends the item's uri, id and title when a bean was parsed, otherwise only the activity.
        if (rmNewsBean != null) {
            MAgent.onResume(this, rmNewsBean.getUri(), rmNewsBean.getItemid(), rmNewsBean.getTt());
        } else {
            MAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MAgent.onPause(this);
    }
}
