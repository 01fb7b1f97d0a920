package com.selravel.smartqingdao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.views.SQDWebViewInit;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.umeng.socialize.UMShareAPI;

/**
 * 新闻样式网页页面: one news article in a web page, with back, comments, collect and share.
 * Extras: "urlValue" the article's page, "titleName" its id, "Visibility" its collection type.
 */
public class SQDWebViewNewsStyleActivity extends SQDBaseActivity {

    @ViewInject(id = R.id.activity_webview_news_layout_back)
    ImageView activity_webview_news_layout_back;
    @ViewInject(id = R.id.activity_webview_news_layout_Share)
    ImageView activity_webview_news_layout_Share;
    @ViewInject(id = R.id.activity_webview_news_layout_Collect)
    ImageView activity_webview_news_layout_Collect;
    @ViewInject(id = R.id.activity_webview_news_layout_comment_Count)
    TextView activity_webview_news_layout_comment_Count;
    @ViewInject(id = R.id.activity_webview_news_layout_webview)
    WebView activity_webview_news_layout_webview;

    @ViewInject(id = R.id.activity_load_Progessbar_Layout)
    RelativeLayout activity_load_Progessbar_Layout;

    String urlString;
    String ID;
    String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_news_layout);
        SQDActivityManager.getInstance().addActivity(this);

        Bundle bundle = getIntent().getExtras();
        urlString = bundle.getString("urlValue");
        ID = bundle.getString("titleName");
        typeId = bundle.getString("Visibility");

        // Shows whether the article is collected already; the collect click reads the answer.
        SQDHttpUtils.asynGet(activity_webview_news_layout_Collect, this, ID, typeId);

        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
                activity_webview_news_layout_back, this);
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
                activity_webview_news_layout_Share, this);
        new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
                activity_webview_news_layout_Collect, ID, typeId, this);
        activity_webview_news_layout_comment_Count.setText("评论");
        activity_webview_news_layout_comment_Count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQDActivityJumpLogical.startActivityIntent(SQDWebViewNewsStyleActivity.this,
                        SQDCommentListActivity.class, urlString, ID, typeId);
            }
        });

        // Any exception from WebView set-up is dropped, and the page stays without content.
        try {
            // The article's address and id also go to the page's script bridge, which opens the
            // comments from the page.
            new SQDWebViewInit(this, activity_webview_news_layout_webview, activity_load_Progessbar_Layout,
                    urlString, ID, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
