/*
 * Shows a web page whose address and title arrive in the Intent extras "urlValue" and "titleName".
 * The title falls back to 智慧青岛 when it is missing or empty. The back and share icons get their
 * click handlers by reflection from one listener class name. SQDWebViewInit loads the page with
 * the progress layout and the title view. Activity results are passed on to UMShareAPI, and the
 * page is reloaded on every pause.
 */
package com.selravel.smartqingdao;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.views.SQDWebViewInit;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.umeng.socialize.UMShareAPI;

/**
 * 广告样式网页页面
 */

public class SQDWebViewADStyleActivity extends SQDBaseActivity {

    @ViewInject(id = R.id.activity_webview_ad_layout_back)
    ImageView activity_webview_ad_layout_back;
    @ViewInject(id = R.id.activity_webview_ad_layout_Share)
    ImageView activity_webview_ad_layout_Share;
    @ViewInject(id = R.id.activity_webview_ad_layout_webview)
    WebView activity_webview_ad_layout_webview;
    @ViewInject(id = R.id.activity_webview_ad_layout_Comment)
    TextView activity_webview_ad_layout_Comment;

    @ViewInject(id = R.id.activity_load_Progessbar_Layout)
    RelativeLayout activity_load_Progessbar_Layout;

    String urlString;

    String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_ad_layout);

        // Registers this instance with the shared SQDActivityManager singleton.
        SQDActivityManager.getInstance().addActivity(this);

        //页面加载时获取跳转的地址
        Intent intent = getIntent();
        // The activity expects extras: with none, bundle is null and the getString call below
        // throws.
        Bundle bundle = intent.getExtras();

        //url地址
        urlString = bundle.getString("urlValue");
        titleName = bundle.getString("titleName");

        // For example, a null or "" title shows 智慧青岛, while "活动" is shown as given.
        if (null != titleName && !titleName.equals("")) {
            activity_webview_ad_layout_Comment.setText(titleName);
        } else {
            activity_webview_ad_layout_Comment.setText("智慧青岛");
        }

        activity_webview_ad_layout_Share.setVisibility(View.VISIBLE);

        //通过反射设置view不同点击事件
        new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
                activity_webview_ad_layout_back, this);

        // Same class name as for the back button; only the view passed in differs.
        new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
                activity_webview_ad_layout_Share, this);

        // Any exception from WebView set-up is logged, and onCreate carries on.
        try {
            //初始化webview
            new SQDWebViewInit(
                    this, activity_webview_ad_layout_webview,
                    activity_load_Progessbar_Layout,
                    urlString, activity_webview_ad_layout_Comment);
        } catch (Exception e) {
            // The message includes urlString, which is null when the "urlValue" extra was absent.
            Log.e("SQDWebViewADStyleActivity", "WebView init failed for url: " + urlString, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Runs after super, so UMShareAPI receives every result that reaches this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // The page reloads before super.onPause, each time the activity pauses.
        activity_webview_ad_layout_webview.reload();
        super.onPause();
    }
}
