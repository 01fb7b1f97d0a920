/*
 * Opens a surround channel's post list through AcJump from a plain activity, against the server
 * RunningApp.server() starts, and picks up the started screen with RunningApp.next. The first test
 * checks that channel 3 lists only its two posts, that a post opens its detail page, and that the
 * add button sends a signed-out user to login. The second test replaces every list page with a
 * null data answer and shows that loading another page leaves the empty list unchanged.
 */
package com.melnedor.activity;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.click;
import static com.melnedor.activity.RunningApp.started;
import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.Response;
import com.melnedor.activity.utils.AcJump;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class PQDSurroundDetailsActivityTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.server();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A channel's page (as the surround list's channel buttons open it) lists that channel's posts only. */
    @Test
    public void aChannelsPageListsItsOwnPostsAndOpensThem() {
        // Channel "3" is passed as AcJump passes it from the surround list.
        AcJump.openSurroundDetialsActivity(Robolectric.buildActivity(Activity.class).setup().get(), "3");
        PQDSurroundDetailsActivity channel = RunningApp.next(PQDSurroundDetailsActivity.class);
        RecyclerView list = (RecyclerView) channel.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);

        // Channel 3 has two posts.
        assertEquals(2, list.getAdapter().getItemCount());
        // Texts run channel name, then each post's title, author and time.
        assertEquals(Arrays.asList("吃喝玩乐", "登州路的这家烧烤值得排队", "海风", "2024-06-18 20:00", "中山路老字号的锅贴"), texts(channel).subList(0, 5));
        click(withText(channel.getWindow().getDecorView(), "中山路老字号的锅贴"));
        // The second post is 3006, passed on as SURROND_ID.
        assertEquals(3006, started(PQDSurrondDetialActivity.class).getIntExtra("SURROND_ID", 0));
        channel.findViewById(R.id.add).performClick();
        // The add button while signed out leads to the login screen.
        started(PQDLoginActivity.class);
    }

    /** A later page answered with no data leaves the list as it is. */
    @Test
    public void aLaterPageWithNoDataChangesNothing() throws Exception {
        // Counts list requests; atomic because the handler may run on a server thread.
        AtomicInteger pages = new AtomicInteger();
        // The prefix route answers every page of the list, the first page included.
        app.api().routePrefix("app.example", "/api/surround/list/", request -> {
            pages.incrementAndGet();
            // data is JSON null, not an empty list.
            return Response.json(new JSONObject().put("status_code", 200).put("data", JSONObject.NULL).toString());
        });
        AcJump.openSurroundDetialsActivity(Robolectric.buildActivity(Activity.class).setup().get(), "3");
        PQDSurroundDetailsActivity channel = RunningApp.next(PQDSurroundDetailsActivity.class);
        RecyclerView list = (RecyclerView) channel.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        // Pulling up by 600 asks for the next page; two requests means the first load plus that
        // one.
        Ui.pull(channel.findViewById(R.id.spring_view_surrond_detialslist), -600);
        await(() -> pages.get() == 2);
        // Gives the second answer time to arrive and be handled on the main looper before the
        // count is read; the list stays at 0 rows.
        Thread.sleep(300);
        RunningApp.idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
