/*
 * Drives the comment flows against a local ApiServer from Ui.server(), which is started before
 * each test and stopped after it. The flows run on the standalone comment screen, on a video
 * page's comment tab and from a recommended item, and the last flow covers a comment the server
 * refuses. post and postLikeAndReport take whichever root view holds the comment controls, so the
 * same steps serve an activity's decor view and a pager. Every step that waits on a server answer
 * polls with Ui.until instead of asserting at once.
 */
package com.melnedor.activity;

import static com.melnedor.activity.Ui.find;
import static com.melnedor.activity.Ui.opened;
import static com.melnedor.activity.Ui.tap;
import static com.melnedor.activity.Ui.toast;
import static com.melnedor.activity.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Response;
import com.melnedor.activity.utils.AcJump;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class CommentsTest {
    /**
     * Typed as the comment and then searched for to locate the new row, so it must not already
     * appear on the page.
     */
    private static final String COMMENT = "灯光秀很好看，周末带孩子去";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // A fresh server per test, so a route overridden in one test does not carry into the next.
        server = Ui.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * On a comment page (the screen's or a tab's root): writing asks for a login first, then the comment is posted
     * and listed under the user's name; its row.
     */
    private static View post(View page) throws InterruptedException {
        // With no user yet, this click leads to the login, which Ui.logIn completes; the second
        // click then opens the editor.
        page.findViewById(R.id.btn_write_comment).performClick();
        Ui.logIn();
        page.findViewById(R.id.btn_write_comment).performClick();
        ((TextView) page.findViewById(R.id.comment_edit)).setText(COMMENT);
        page.findViewById(R.id.send_comment).performClick();
        until("the new comment", () -> find(page, COMMENT) != null);
        View text = find(page, COMMENT);
        // Climbs from the matched text up to the first ancestor that holds a user_name view, which
        // is the comment's row.
        while (text.findViewById(R.id.user_name) == null) {
            text = (View) text.getParent();
        }
        // The row must carry the name of the account that Ui.logIn signs in.
        assertEquals("海风", ((TextView) text.findViewById(R.id.user_name)).getText().toString());
        return text;
    }

    /** A comment posted on a comment page (see post); its like counts one, and a report is confirmed. */
    private static void postLikeAndReport(View page) throws InterruptedException {
        View row = post(page);
        row.findViewById(R.id.zan_img_forc).performClick();
        // The like is counted through the server, so the test waits for the row's count text to
        // read "1".
        until("the like", () -> "1".equals(((TextView) row.findViewById(R.id.zan_number)).getText().toString()));

        // Tapping the comment's text brings up the report button used next.
        tap(page, COMMENT);
        page.findViewById(R.id.button_icon_report).performClick();
        until("the report", () -> "举报成功".equals(toast()));
    }

    /** The comment screen that an article's comment button opens. */
    @Test
    public void theCommentScreenPostsLikesAndReports() throws Exception {
        AcJump.openNewsDetialActivity(RuntimeEnvironment.getApplication(), 1002, "");
        PQDNewsDetialActivityV2 article = opened(PQDNewsDetialActivityV2.class);
        until("the article", () -> article.findViewById(R.id.news_bottom_menu).isShown());
        article.findViewById(R.id.news_comment).performClick();
        PQDCommentListActivity comments = opened(PQDCommentListActivity.class);
        // The empty-list panel shows before posting, so the posted comment is the only one on the
        // page.
        until("the empty list", () -> comments.findViewById(R.id.no_tip_panel).isShown());
        postLikeAndReport(comments.getWindow().getDecorView());
    }

    /** A comment the server refuses leaves the send button on, so that it can be sent again. */
    @Test
    public void aRefusedCommentCanBeSentAgain() throws Exception {
        // Overrides only the post endpoint, answering with a JSON status_code of 403 and a
        // message; the page's other requests keep their usual answers.
        server.route("app.example", "/api/comment/post",
                request -> Response.json("{\"status_code\":403,\"message\":\"评论暂时关闭\"}"));
        // openCommentListActivity takes an Activity, so a bare one is built to open it from.
        AcJump.openCommentListActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1002", 1);
        PQDCommentListActivity comments = opened(PQDCommentListActivity.class);
        until("the empty list", () -> comments.findViewById(R.id.no_tip_panel).isShown());
        comments.findViewById(R.id.btn_write_comment).performClick();
        Ui.logIn();
        comments.findViewById(R.id.btn_write_comment).performClick();
        ((TextView) comments.findViewById(R.id.comment_edit)).setText(COMMENT);
        View send = comments.findViewById(R.id.send_comment);
        send.performClick();
        // Passes once the send button reports enabled after the refused post.
        until("the send button back on", send::isEnabled);
    }

    /**
     * A recommended item of the 推荐 list (opened in SkipActivity2): its comment screen lists a posted comment, and a
     * share counts as its forward.
     */
    @Test
    public void aRecommendedItemTakesCommentsAndCountsItsShare() throws Exception {
        MainActivity main = Ui.home();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.news_list_linear);
        // Rows that are off screen have no views to tap, so the list is scrolled to the item
        // first.
        Ui.scrollTo(list, "栈桥回澜阁整修完毕，重新向游客开放");
        tap(list, "栈桥回澜阁整修完毕，重新向游客开放");
        SkipActivity2 item = opened(SkipActivity2.class);
        item.findViewById(R.id.news_comment).performClick();
        PQDCommentListActivity comments = opened(PQDCommentListActivity.class);
        until("the empty list", () -> comments.findViewById(R.id.no_tip_panel).isShown());
        // Only posts here; likes and reports are covered by the other tests.
        post(comments.getWindow().getDecorView());

        item.findViewById(R.id.news_share).performClick();
        item.findViewById(R.id.share_weixin).performClick();
        until("the points for sharing", () -> "赚取积分".equals(toast()));
        // Reads the server's forward endpoint directly and expects a forward_count of 2 for r101
        // after the share.
        try (InputStream in = new URL("http://app.example/api/content/r101/forward").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"forward_count\":2"));
        }
    }

    /** The comment tab of a video page, which its comment button turns to. */
    @Test
    public void theCommentTabPostsLikesAndReports() throws Exception {
        AcJump.openVideoNewsActivity(RuntimeEnvironment.getApplication(), 1012, "");
        PQDVideoNewsActivity video = opened(PQDVideoNewsActivity.class);
        // The comment button may not exist until the video page has built its layout, hence the
        // null check before isShown.
        until("the video", () -> video.findViewById(R.id.news_comment) != null && video.findViewById(R.id.news_comment).isShown());
        video.findViewById(R.id.news_comment).performClick();
        // The comment controls live inside a pager page, so the pager is the root handed to
        // postLikeAndReport.
        ViewGroup pager = (ViewGroup) video.findViewById(R.id.news_detial_viewpager);
        until("the comment tab", () -> video.findViewById(R.id.btn_write_comment) != null
                && video.findViewById(R.id.btn_write_comment).isShown());
        postLikeAndReport(pager);
    }
}
