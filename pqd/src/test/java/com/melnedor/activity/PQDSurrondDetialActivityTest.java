/*
 * Opens surround post 3001 against the server RunningApp.server() starts. The test waits until
 * both the post's HTML and a comment have arrived, then checks the body text, the number of
 * pictures, the comment count, and that the comment button turns the pager to page 1.
 */
package com.melnedor.activity;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cityapp.host.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class PQDSurrondDetialActivityTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.server();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A post's page (as NewsLogic opens a surround item) shows its text and pictures, then its comments. */
    @Test
    public void aPostsPageShowsItsBodyWithPicturesAndItsComments() {
        // SURROND_ID and RMOVE_HEAD_IMG are spelled as the code reads them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDSurrondDetialActivity.class)
                .putExtra("SURROND_ID", 3001).putExtra("RMOVE_HEAD_IMG", true);
        PQDSurrondDetialActivity post = Robolectric.buildActivity(PQDSurrondDetialActivity.class, intent).setup().get();
        // Body and comments load separately, so the test waits for both.
        await(() -> web(post.findViewById(R.id.news_webview)).getLastLoadDataWithBaseURL() != null
                && texts(post).contains("这周末去看看。"));

        String body = web(post.findViewById(R.id.news_webview)).getLastLoadDataWithBaseURL().data;
        // Splitting on "<img " gives one piece more than the number of tags, so 4 pieces means
        // three pictures; on failure the body is printed as the message.
        assertTrue(body, body.contains("万象城旁边的空地上周末有市集") && body.split("<img ").length == 4);
        // One comment, matching the single comment awaited above.
        assertEquals("1", ((TextView) post.findViewById(R.id.news_review_num)).getText().toString());
        post.findViewById(R.id.news_comment).performClick();
        assertEquals(1, ((ViewPager) post.findViewById(R.id.news_detial_viewpager)).getCurrentItem());
    }
}
