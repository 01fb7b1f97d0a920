/*
 * Opens reading article 2001 through its READ_ID extra against the server RunningApp.server()
 * starts. The test waits until the article HTML is in the web view and a comment text is on
 * screen, then checks the body text and that the comment button moves the pager from page 0 to
 * page 1.
 */
package com.melnedor.activity;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cityapp.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class PQDReadingArticleDetailActivityTest {

    /** Both pages show the reading article READ_ID names; its comment button turns to page 1. */
    @Test
    public void theArticleAndItsReadingCommentsShowAndTheCommentButtonTurnsThePage() throws Exception {
        // Started inside the test, and stopped in finally so it stops even when an assertion
        // fails.
        RunningApp app = RunningApp.server();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDReadingArticleDetailActivity.class).putExtra("READ_ID", 2001);
            PQDReadingArticleDetailActivity activity = Robolectric.buildActivity(PQDReadingArticleDetailActivity.class, intent).setup().get();
            // The article and its comments arrive separately, so the test waits for both before
            // reading either.
            await(() -> web(activity.findViewById(R.id.news_webview)).getLastLoadDataWithBaseURL() != null
                    && texts(activity).contains("小时候就住在这样的院子里。"));

            // data holds the HTML the activity passed to loadDataWithBaseURL.
            assertTrue(web(activity.findViewById(R.id.news_webview)).getLastLoadDataWithBaseURL().data.contains("四面楼房围着一个天井"));
            ViewPager pager = (ViewPager) activity.findViewById(R.id.news_detial_viewpager);
            assertEquals(0, pager.getCurrentItem());
            // The click switches the page right away, so no wait comes before the check.
            activity.findViewById(R.id.news_comment).performClick();
            assertEquals(1, pager.getCurrentItem());
        } finally {
            app.stop();
        }
    }
}
