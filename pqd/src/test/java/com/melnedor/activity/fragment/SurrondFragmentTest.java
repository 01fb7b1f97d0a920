/*
 * Drives the 周边 tab through RunningApp. It waits for the list's adapter, checks the post count and
 * order, and opens one post's detail screen. It then publishes a new post and expects it at the
 * top, with the count up by one. start and stop bracket each test.
 */
package com.melnedor.activity.fragment;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.click;
import static com.melnedor.activity.RunningApp.next;
import static com.melnedor.activity.RunningApp.started;
import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.PQDPublishedActivity;
import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.RunningApp;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class SurrondFragmentTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The tab lists the posts newest first under its picture; a post opens its page; its "+" posts to channel 1 after a login. */
    @Test
    public void theTabListsThePostsNewestFirstOpensThemAndShowsANewPostOnTop() {
        View tab = app.tab("周边");
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.list);
        // getItemCount below dereferences the adapter, so the wait guards against reading a null
        // adapter.
        await(() -> list.getAdapter() != null);

        assertEquals(7, list.getAdapter().getItemCount());
        // Index 0 is the tab title, so the newest post must be the second text.
        assertEquals(Arrays.asList("周边", "香港中路新开了一家市集"), texts(tab).subList(0, 2));
        // Greater than 1 only proves this older post sits somewhere below the newest one.
        assertTrue(texts(tab).indexOf("延安三路一处井盖松动") > 1);
        click(withText(tab, "延安三路一处井盖松动"));
        // The detail Intent must carry id 3002; 0 is the fallback value and would mean the extra
        // was absent.
        assertEquals(3002, started(PQDSurrondDetialActivity.class).getIntExtra("SURROND_ID", 0));

        // This first tap comes before any sign-in; only the tap after RunningApp.signIn is
        // expected to open PQDPublishedActivity.
        tab.findViewById(R.id.add).performClick();
        RunningApp.signIn();
        tab.findViewById(R.id.add).performClick();
        PQDPublishedActivity publish = next(PQDPublishedActivity.class);
        assertEquals("11", publish.getIntent().getStringExtra("channelName"));
        ((EditText) publish.findViewById(R.id.et_title)).setText("中山公园樱花开了");
        ((EditText) publish.findViewById(R.id.et_content)).setText("樱花路上人不多。");
        publish.findViewById(R.id.tv_submit).performClick();
        // Index 1, right under the title, means the new post is listed first; the item count then
        // rises from 7 to 8.
        await(() -> texts(tab).indexOf("中山公园樱花开了") == 1);
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
