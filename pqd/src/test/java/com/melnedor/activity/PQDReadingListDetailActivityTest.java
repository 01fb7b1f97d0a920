/*
 * Checks a reading board's page against the server RunningApp.server() starts: its heading, its
 * subscriber count, its article rows, and a subscribe button that asks for a login first. The
 * static open helper builds the page from a board id and waits for a named article.
 * PQDAddBoardActivityTest uses the same helper to read the count after subscribing there.
 */
package com.melnedor.activity;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.click;
import static com.melnedor.activity.RunningApp.started;
import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cityapp.host.AppRunner;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class PQDReadingListDetailActivityTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.server();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A board's page as AcJump opens it, once its articles are there. */
    static PQDReadingListDetailActivity open(int boardId, String article) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDReadingListDetailActivity.class).putExtra("dataBoardid", boardId);
        PQDReadingListDetailActivity board = Robolectric.buildActivity(PQDReadingListDetailActivity.class, intent).setup().get();
        await(() -> texts(board).contains(article));
        return board;
    }

    /** The subscribe button asks for a login first; then it subscribes and unsubscribes on the server. */
    @Test
    public void theBoardShowsItsArticlesAndItsButtonSubscribesASignedInReader() {
        PQDReadingListDetailActivity board = open(2, "雾天的栈桥");
        // Board 2 shows its name, description and count of 210, then each article's title and
        // time.
        assertEquals(Arrays.asList("海边随笔", "散步、看海、记下一天的心情。", "210人订阅", "清晨的第一海水浴场", "2024-06-18 07:40", "雾天的栈桥"),
                texts(board).subList(0, 6));
        // The tapped article is 2004, passed on as READ_ID.
        click(withText(board.getWindow().getDecorView(), "清晨的第一海水浴场"));
        assertEquals(2004, started(PQDReadingArticleDetailActivity.class).getIntExtra("READ_ID", 0));

        // First tap while signed out; subscribing succeeds only on the tap after signIn().
        board.findViewById(R.id.dingyue).performClick();
        RunningApp.signIn();
        board.findViewById(R.id.dingyue).performClick();
        await(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh page reads the count again from the server: 210 + 1 = 211 after subscribing,
        // then back to 210 after unsubscribing.
        assertEquals("211人订阅", ((android.widget.TextView) open(2, "雾天的栈桥").findViewById(R.id.dingyue_num)).getText().toString());
        board.findViewById(R.id.dingyue).performClick();
        await(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("210人订阅", ((android.widget.TextView) open(2, "雾天的栈桥").findViewById(R.id.dingyue_num)).getText().toString());
    }
}
