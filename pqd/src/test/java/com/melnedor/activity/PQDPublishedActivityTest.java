/*
 * Sends a post from the publisher screen to a one-route ApiServer used as the HTTP proxy. The
 * publisher is opened the way AcJump opens it from a plain calling activity, filled in and
 * submitted. The test then checks the category, title and body the server received, and that the
 * last broadcast asks the surround lists to refresh.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Response;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.Values;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class PQDPublishedActivityTest {

    /** The surround popup's third kind (13) opens the publisher; the post lands there and the lists reload. */
    @Test
    public void aPostGoesToTheChosenChannelAndTheSurroundListsReload() throws Exception {
        // Thread-safe, because the route handler may add to it off the test thread.
        final List<String> posted = new CopyOnWriteArrayList<String>();
        ApiServer server = new ApiServer(0)
                .route("app.example", "/api/surround/post", request -> {
                    // Records "catid|title|body"; a missing parameter becomes "".
                    posted.add(request.param("catid", "") + "|" + request.param("title", "") + "|" + request.param("body", ""));
                    return Response.json("{\"status_code\":200,\"message\":\"ok\"}");
                })
                .start().useAsProxy();
        try {
            // Only the intent that openPublishedActivity starts from a calling activity is needed,
            // so a plain Activity is enough.
            Activity surround = Robolectric.buildActivity(Activity.class).setup().get();
            // The "13" passed here arrives as catid in the post, as the expected record below
            // shows.
            AcJump.openPublishedActivity(surround, "13", 0);
            Intent open = shadowOf(surround).getNextStartedActivity();
            // Built from the captured intent, so the publisher sees the extras exactly as AcJump
            // set them.
            PQDPublishedActivity activity = Robolectric.buildActivity(PQDPublishedActivity.class, open).setup().get();
            ((EditText) activity.findViewById(R.id.et_title)).setText("路灯不亮");
            ((EditText) activity.findViewById(R.id.et_content)).setText("香港中路两盏路灯不亮");
            activity.findViewById(R.id.tv_submit).performClick();
            // Polls up to 10 seconds, idling the main looper every 20 ms so the post's callback
            // can run and finish the screen.
            for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end;) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(activity.isFinishing());
            assertEquals("[13|路灯不亮|香港中路两盏路灯不亮]", posted.toString());
            List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // Only the most recent broadcast is checked, so any sent earlier don't affect the
            // result.
            assertEquals(Values.BR_REFRESH_SURROND_LIST, broadcasts.get(broadcasts.size() - 1).getAction());
        } finally {
            // Cleared in finally so later tests don't use this server as a proxy after it stops.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }
}
