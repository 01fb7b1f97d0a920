/*
 * Opens news articles the ways the app does and checks each against content from the local
 * ApiServer. Articles are opened through AcJump, through a push path given to
 * MyApplication.openActivityFromPush, and by a tap on a home-list row. The AcJump and list routes
 * lead to PQDNewsDetialActivityV2, which loads the article URL in a web view. The push route leads
 * to PQDNewsDetialActivity, which loads the body as data and keeps comments on a second pager
 * page. The last test covers favouring behind a login, a share's forward count on the server and a
 * second favour that removes the first.
 */
package com.melnedor.activity;

import static com.melnedor.activity.Ui.find;
import static com.melnedor.activity.Ui.opened;
import static com.melnedor.activity.Ui.tap;
import static com.melnedor.activity.Ui.texts;
import static com.melnedor.activity.Ui.toast;
import static com.melnedor.activity.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.views.PQDNewsWebView;
import com.melnedor.activity.views.PQDTBSCommonWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class NewsArticleTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = Ui.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A text article opened from a list shows its page and comment count; the comment button opens its comments. */
    @Test
    public void aTextArticleShowsItsPageAndOpensItsComments() throws Exception {
        AcJump.openNewsDetialActivity(RuntimeEnvironment.getApplication(), 1001, "");
        PQDNewsDetialActivityV2 article = opened(PQDNewsDetialActivityV2.class);
        until("the article", () -> article.findViewById(R.id.news_bottom_menu).isShown());
        // This screen loads the article's page by URL, so the test checks the URL rather than the
        // page text.
        assertEquals("http://app.example/m/news/1001", ((PQDTBSCommonWebView) article.findViewById(R.id.webView)).getUrl());
        // The review count shown under the article.
        assertEquals("3", text(article, R.id.news_review_num));

        article.findViewById(R.id.news_comment).performClick();
        PQDCommentListActivity comments = opened(PQDCommentListActivity.class);
        until("its comments", () -> find(comments.findViewById(R.id.comment_list), "终于通到机场了，出行方便多了。") != null);
    }

    /** A pushed article opens the tabbed screen: the body in the news web view under its header, comments on page 1. */
    @Test
    public void aPushedArticleShowsItsBodyAndTurnsToItsComments() throws Exception {
        // openActivityFromPush is an instance method, so a bare MyApplication is created just to
        // call it with the article's path.
        new MyApplication().openActivityFromPush(RuntimeEnvironment.getApplication(), "news/1001");
        PQDNewsDetialActivity article = opened(PQDNewsDetialActivity.class);
        until("the article", () -> "地铁八号线北延段开通初期运营".equals(text(article, R.id.header_title)));
        PQDNewsWebView web = (PQDNewsWebView) article.findViewById(R.id.news_webview);
        // This screen injects the body with loadDataWithBaseURL, so the check reads the last data
        // loaded and looks for a sentence of the body.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("八号线北延段今天上午开通初期运营"));
        assertEquals("3", text(article, R.id.news_review_num));

        article.findViewById(R.id.news_comment).performClick();
        ViewPager pager = (ViewPager) article.findViewById(R.id.news_detial_viewpager);
        // The comment button turns the pager to page 1 instead of opening another activity.
        assertEquals(1, pager.getCurrentItem());
        until("its comments", () -> texts(article).contains("终于通到机场了，出行方便多了。"));
    }

    /** The reader favours an article (after logging in), the server keeps it, and a share earns points. */
    @Test
    public void aLoggedInReaderFavoursAndSharesAnArticle() throws Exception {
        MainActivity main = Ui.home();
        String title = "前海木栈道修复工程完工";
        RecyclerView list = (RecyclerView) main.findViewById(R.id.news_list_linear);
        Ui.scrollTo(list, title);
        tap(list, title);
        PQDNewsDetialActivityV2 article = opened(PQDNewsDetialActivityV2.class);
        until("the article", () -> article.findViewById(R.id.news_bottom_menu).isShown());
        // The first click with no user leads to the login; the favour is only sent on the second
        // click.
        article.findViewById(R.id.news_favrite).performClick();
        Ui.logIn();
        article.findViewById(R.id.news_favrite).performClick();
        until("the favourite", () -> "收藏成功".equals(toast()));

        article.findViewById(R.id.news_share).performClick();
        article.findViewById(R.id.share_weixin).performClick();
        until("the points for sharing", () -> "赚取积分".equals(toast()));
        // The share must reach the server, which then reports a forward_count of 2 for article
        // 1003.
        try (InputStream in = new URL("http://app.example/api/content/1003/forward").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"forward_count\":2"));
        }

        // Reopened by id: the favour is now kept on the server, so the same button removes it and
        // the toast says so.
        AcJump.openNewsDetialActivity(RuntimeEnvironment.getApplication(), 1003, "");
        PQDNewsDetialActivityV2 again = opened(PQDNewsDetialActivityV2.class);
        until("the article again", () -> again.findViewById(R.id.news_bottom_menu).isShown());
        again.findViewById(R.id.news_favrite).performClick();
        until("the favourite removed", () -> "取消收藏".equals(toast()));
    }
}
