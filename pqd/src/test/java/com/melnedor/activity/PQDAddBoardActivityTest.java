/*
 * Checks the add-board screen against the server RunningApp.server() starts: the board list, one
 * row's subscribe button and the search box. Which drawable the button's background was inflated
 * from serves as its subscribed or unsubscribed state. Subscribing follows the order click, sign
 * in, click, and a third click unsubscribes again. The subscriber count is read from the board's
 * detail page, opened through PQDReadingListDetailActivityTest.open.
 */
package com.melnedor.activity;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.started;
import static com.melnedor.activity.RunningApp.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cityapp.host.AppRunner;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class PQDAddBoardActivityTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.server();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The row must be laid out; findViewHolderForAdapterPosition returns null for a row that
     * isn't, and the call would then throw.
     */
    private static View button(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.subscribe);
    }

    /**
     * Resource id the background drawable was created from, for example
     * R.mipmap.reading_1_subscribe while not subscribed.
     */
    private static int drawn(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** Every board is listed; a row's button subscribes a signed-in reader to that board and back. */
    @Test
    public void aRowsButtonSubscribesTheReaderToThatBoardAfterALogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDAddBoardActivity.class);
        PQDAddBoardActivity add = Robolectric.buildActivity(PQDAddBoardActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) add.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("添加报刊", "搜索报刊", "岛城书房", "在海边读书的人，和他们读的书。", "海边随笔"), texts(add).subList(0, 5));
        assertEquals(R.mipmap.reading_1_subscribe, drawn(button(list, 1)));

        // This first click happens while signed out; only the click after signIn() is expected to
        // subscribe.
        button(list, 1).performClick();
        RunningApp.signIn();
        button(list, 1).performClick();
        // The icon changes after the server answers, so the test waits for it.
        await(() -> drawn(button(list, 1)) == R.mipmap.reading_2_subscribe);
        // Board 2's page shows 211, one more than the 210 it shows in its own test before anyone
        // subscribes.
        TextView count = (TextView) PQDReadingListDetailActivityTest.open(2, "雾天的栈桥").findViewById(R.id.dingyue_num);
        assertEquals("211人订阅", count.getText().toString());
        // A further click unsubscribes and brings back the first icon.
        button(list, 1).performClick();
        await(() -> drawn(button(list, 1)) == R.mipmap.reading_1_subscribe);
        add.findViewById(R.id.search_box).performClick();
        started(PQDSearchBoardActivity.class);
    }
}
