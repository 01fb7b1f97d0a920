/*
 * Tests the news article screen: collecting and sharing, picture taps arriving through the page's
 * script bridge, and sending a comment. Each test opens article 103 through openArticle, which
 * starts the screen from a plain activity with the same helper the headline list uses, then picks
 * it up with next. An action that needs a member first opens the login screen; logIn signs in
 * there and the test repeats the action. The waits go through await because the answers arrive
 * from the network on other threads.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.views.SQDWebViewInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SQDWebViewNewsStyleActivityTest extends ServerScreens {

    /**
     * This is the address of article 103 on the API host; the local server answers it because
     * ServerScreens routes requests through it as a proxy.
     */
    private static final String URL = "http://api.cityapp.example/article/show?id=103";

    /** Opens article 103 as the headline list does. */
    private SQDWebViewNewsStyleActivity openArticle() throws Exception {
        Activity headlines = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.startActivityIntent(headlines, SQDWebViewNewsStyleActivity.class, URL, "103", "1", "18");
        return next(headlines, SQDWebViewNewsStyleActivity.class);
    }

    @Test
    public void collectAsksToSignInFirstThenKeepsTheArticleAndSharesIt() throws Exception {
        SQDWebViewNewsStyleActivity page = openArticle();
        page.findViewById(R.id.activity_webview_news_layout_Collect).performClick();
        // While signed out, the first collect tap starts the login screen instead of collecting;
        // peek leaves that intent in place for logIn to consume.
        await("collect answer", () -> shadowOf(page).peekNextStartedActivity() != null);
        logIn(page);

        page.findViewById(R.id.activity_webview_news_layout_Collect).performClick();
        await("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh instance of the same article reads the collected state from the server, which
        // the application then holds as "1".
        SQDWebViewNewsStyleActivity again = openArticle();
        SQDApplication app = (SQDApplication) again.getApplication();
        await("collected state", () -> "1".equals(app.getIscollection()));
        again.findViewById(R.id.activity_webview_news_layout_Collect).performClick();
        // With the state "1", the same button removes the article and shows the other toast.
        await("uncollected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        again.findViewById(R.id.activity_webview_news_layout_Share).performClick();
        // Share opens an AlertDialog whose list items are platform names; index 1 is checked so
        // that their order is pinned.
        ListAdapter platforms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals("微信朋友圈", platforms.getItem(1));
    }

    /** The article's pictures are read from its page; a tapped one opens the picture screen, one on a page that did not load opens nothing. */
    @Test
    public void aTappedPictureOpensThePictureScreen() throws Exception {
        SQDWebViewNewsStyleActivity page = openArticle();
        SQDApplication app = (SQDApplication) page.getApplication();
        // The picture URLs reach the application only after the page has loaded, so the test waits
        // for a non-empty list.
        await("the page's pictures", () -> !app.getWebViewImageUrlList().isEmpty());
        String picture = app.getWebViewImageUrlList().get(0);
        // This calls the JavaScript interface directly, as the page's script would on a tap; the
        // first URL gives imagePosition "0".
        pictures(page).openImage(picture);
        assertEquals("0", next(page, SQDPicDetailActivity.class).getIntent().getStringExtra("imagePosition"));

        Activity headlines = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.startActivityIntent(headlines, SQDWebViewNewsStyleActivity.class,
                "http://api.cityapp.example/article/show?id=999", "999", "1", "18");
        SQDWebViewNewsStyleActivity missing = next(headlines, SQDWebViewNewsStyleActivity.class);
        pictures(missing).openImage("http://img.cityapp.example/none.png");
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    /**
     * Returns the object registered on the article's WebView under the name imagelistner, which is
     * the one the page's script calls.
     */
    private static SQDWebViewInit.JavascriptInterface pictures(Activity page) {
        return (SQDWebViewInit.JavascriptInterface) shadowOf((WebView) page.findViewById(
                R.id.activity_webview_news_layout_webview)).getJavascriptInterface("imagelistner");
    }

    @Test
    public void aCommentSentFromTheCommentListShowsInIt() throws Exception {
        SQDWebViewNewsStyleActivity page = openArticle();
        page.findViewById(R.id.activity_webview_news_layout_comment_Count).performClick();
        SQDCommentListActivity comments = next(page, SQDCommentListActivity.class);
        ListView list = comments.findViewById(R.id.activity_live_layout_refresh_list);
        await("comments", () -> list.getAdapter() != null);
        // Before sending, the list holds exactly one row.
        assertEquals(1, list.getCount());

        // The keyboard is brought up before typing, as a tap on the box would do.
        keyboard(comments, true);
        EditText text = comments.findViewById(R.id.activity_comment_list_layout_comment_EditText);
        text.setText("周末去看看");
        comments.findViewById(R.id.activity_comment_list_layout_send_comment_button).performClick();
        // The first send, made while signed out, opens the login screen; after logIn the second
        // send posts the comment.
        logIn(comments);
        comments.findViewById(R.id.activity_comment_list_layout_send_comment_button).performClick();
        await("comment shown", () -> Screen.visibleTexts(list).contains("周末去看看"));
        // Besides the new text, the list must show this name, which the failure message checks by
        // printing every visible text.
        assertTrue(Screen.visibleTexts(list).toString(), Screen.visibleTexts(list).contains("海边的老王"));
    }
}
