package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Response;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class PQDReadingArticleDetailActivityTest {

    /** Both pages ask for the reading article READ_ID names; its comment button turns to page 1. */
    @Test
    public void theArticleAndItsReadingCommentsAreFetchedAndTheCommentButtonTurnsThePage() throws Exception {
        final List<String> asked = new CopyOnWriteArrayList<String>();
        ApiServer.Route record = request -> {
            asked.add(request.path);
            return Response.json("{\"status_code\":404,\"message\":\"none\"}");
        };
        ApiServer server = new ApiServer(0)
                .route("app.example", "/api/reading/article/42", record)
                .route("app.example", "/api/comment/reading/42", record)
                .start().useAsProxy();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDReadingArticleDetailActivity.class).putExtra("READ_ID", 42);
            PQDReadingArticleDetailActivity activity = Robolectric.buildActivity(PQDReadingArticleDetailActivity.class, intent).setup().get();
            for (long end = System.currentTimeMillis() + 10000; asked.size() < 2 && System.currentTimeMillis() < end;) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(asked.toString(), asked.contains("/api/reading/article/42"));
            assertTrue(asked.toString(), asked.contains("/api/comment/reading/42"));

            ViewPager pager = (ViewPager) activity.findViewById(R.id.news_detial_viewpager);
            assertEquals(0, pager.getCurrentItem());
            activity.findViewById(R.id.news_comment).performClick();
            assertEquals(1, pager.getCurrentItem());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }
}
