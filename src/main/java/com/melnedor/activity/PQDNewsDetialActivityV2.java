/*
 * Shows one news article in a web view with a bottom bar for back, favourite, share and comments.
 * onCreate reads the id, binds the views, wires the listeners, then fetches the article through
 * OK.getNewsArticleContent. On success the response is kept in newsdata and updateinfo loads
 * open_url, sets the favourite icon and comment count, and copies the share fields into the static
 * Values. newsdata stays null until the first successful load, so the share and favourite handlers
 * check it. A favourite toggle sends a request whose reply, handled by callBack, sets the local
 * flag and icon.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDFavoriteDataRoot;
import com.melnedor.activity.model.PQDNewsDetialInfoRoot;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.CustomToast;
import com.melnedor.activity.views.PQDShareView;
import com.melnedor.activity.views.PQDTBSCommonWebView;
import com.orhanobut.logger.Logger;

public class PQDNewsDetialActivityV2 extends MyAppCompatActivity {
    /**
     * Decimal string that defaults to "0" when the intent has no NEWS_ID int extra.
     */
    private String NEWS_ID;
    PQDTBSCommonWebView webview;
    View newsBack;
    View newsFavorite;
    ImageView newsFavoriteIcon;
    View newsShare;
    View newsComment;
    TextView newsCommentNum;
    View newsBottomMenu;
    View errorTip;
    /**
     * Null until the first successful load; read by updateinfo, the share and favourite handlers,
     * and callBack.
     */
    private PQDNewsDetialInfoRoot newsdata;
    PQDShareView sharePanel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detial_v2);
        // Views are bound before the listeners and the listeners before the request, because the
        // callbacks touch errorTip, the bottom menu and the other views.
        NEWS_ID = "" + getIntent().getIntExtra("NEWS_ID", 0);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        OK.getNewsArticleContent(this, NEWS_ID, new MyCallBack() {
            @Override
            public void onError(int id, String msg) {
                // An error only reveals the error tip, and tapping it hides the tip and calls
                // initData again.
                errorTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Object response) {
                newsBottomMenu.setVisibility(View.VISIBLE);
                errorTip.setVisibility(View.INVISIBLE);
                // The cast assumes OK delivers a PQDNewsDetialInfoRoot for this request; a flag of
                // 1 also shows a toast.
                newsdata = (PQDNewsDetialInfoRoot) response;
                if (newsdata.getData().getFlag() == 1) {
                    CustomToast.showToast("赚取积分", PQDNewsDetialActivityV2.this);
                }

                updateinfo();
            }
        });
    }

    private void updateinfo() {
        // open_url is what the web view displays, while share_url is kept separately as the link
        // for sharing.
        webview.loadUrl(newsdata.getData().getOpen_url());
        Logger.d("openurl:" + newsdata.getData().getOpen_url());
        // A favorite value of 1 shows the highlighted icon, and any other value shows the plain
        // one.
        if (newsdata.getData().getFavorite() == 1) {
            newsFavoriteIcon.setBackgroundResource(R.mipmap.bottom_favorites_hover);
        } else {
            newsFavoriteIcon.setBackgroundResource(R.mipmap.bottom_favorites);
        }

        // A comment_status of 1 shows the comment entry with its count; any other value hides it
        // with INVISIBLE, which keeps its space in the layout.
        if (newsdata.getData().getComment_status() == 1) {
            newsComment.setVisibility(View.VISIBLE);
            newsCommentNum.setText(newsdata.getData().getComment_count());
        } else
            newsComment.setVisibility(View.INVISIBLE);

        // The image is copied only when it is non-null, so a null image leaves the previous
        // Values.ShareImageUrl in place, while title, description and link are always overwritten.
        if (newsdata.getData().getImage() != null)
            Values.ShareImageUrl = newsdata.getData().getImage();
        Values.ShareTitleString = newsdata.getData().getTitle();
        Values.ShareContent = newsdata.getData().getDescription();
        Values.ShareLinkUrl = newsdata.getData().getShare_url();
    }

    private void initListener() {
        newsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorTip.setVisibility(View.INVISIBLE);
                initData();
            }
        });
        newsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-copies the share fields from the loaded article right before the panel opens,
                // this time copying the image even when null. Without a loaded article the panel
                // opens with whatever Values already holds.
                if (newsdata != null)
                {
                    Values.ShareImageUrl = newsdata.getData().getImage();
                    Values.ShareTitleString = newsdata.getData().getTitle();
                    Values.ShareContent = newsdata.getData().getDescription();
                    Values.ShareLinkUrl = newsdata.getData().getShare_url();
                }
                sharePanel.showpanel();
            }
        });
        newsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment list with the article id as a string and COMMENT_TYPE 1.
                Intent intent = new Intent();
                intent.setClass(PQDNewsDetialActivityV2.this, PQDCommentListActivity.class);
                intent.putExtra("ArticleID", NEWS_ID);
                intent.putExtra("COMMENT_TYPE", 1);
                startActivity(intent);
            }
        });
        newsFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the login check passes and an article has been loaded.
                if (CommonUtils.checkLogin(PQDNewsDetialActivityV2.this)) {
                    if (newsdata != null) {
                        // The request asks for the opposite of the current state, so favorite 1
                        // sends false and anything else sends true. The id is added to or removed
                        // from MY_COLLECT_CHANGE at once, before the server replies.
                        if (newsdata.getData().getFavorite() == 1) {
                            // 取消
                            OK.setNewsArticleFavor(PQDNewsDetialActivityV2.this, false, newsdata.getData().getContentid() + "", callBack);
                            Values.MY_COLLECT_CHANGE.add(newsdata.getData().getContentid() + "");
                        } else {
                            // 收藏
                            OK.setNewsArticleFavor(PQDNewsDetialActivityV2.this, true, newsdata.getData().getContentid() + "", callBack);
                            Values.MY_COLLECT_CHANGE.remove(newsdata.getData().getContentid() + "");
                        }
                    }
                }
            }
        });
    }


    private void initView() {
        webview = (PQDTBSCommonWebView) findViewById(R.id.webView);
        newsBack = findViewById(R.id.news_back);
        newsFavorite = findViewById(R.id.news_favrite);
        newsFavoriteIcon = (ImageView) findViewById(R.id.news_favrite_icon);
        newsShare = findViewById(R.id.news_share);
        newsComment = findViewById(R.id.news_comment);
        newsCommentNum = (TextView) findViewById(R.id.news_review_num);
        newsBottomMenu = findViewById(R.id.news_bottom_menu);
        errorTip = findViewById(R.id.tip_server_error);
        sharePanel=(PQDShareView) findViewById(R.id.share_panel);
    }

    /**
     * Shared by both favourite branches, it takes the new state from the reply's favorite field
     * rather than the requested value, so the icon and newsdata follow the server. onError is
     * empty, so on failure the icon and flag stay unchanged.
     */
    MyCallBack callBack = new MyCallBack() {
        @Override
        public void onError(int id, String msg) {

        }

        @Override
        public void onResponse(Object response) {
            PQDFavoriteDataRoot data = (PQDFavoriteDataRoot) response;
            if (data.getData().getFavorite() == 1) {
                newsdata.getData().setFavorite(1);
                newsFavoriteIcon.setBackgroundResource(R.mipmap.bottom_favorites_hover);
                Toast.makeText(PQDNewsDetialActivityV2.this, "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                newsdata.getData().setFavorite(0);
                newsFavoriteIcon.setBackgroundResource(R.mipmap.bottom_favorites);
                Toast.makeText(PQDNewsDetialActivityV2.this, "取消收藏", Toast.LENGTH_SHORT).show();
            }

        }
    };
}
