/*
 * Opens the 阅读 tab of a fully started app, which is set up before each test and stopped after it.
 * The test waits for the list's adapter, checks the row count and the first eight visible texts,
 * then clicks the parts of a row and the tab's two buttons. Each click is checked with
 * RunningApp.started, which waits for the next started intent, takes it and asserts its screen
 * class.
 */
package com.melnedor.activity.fragment;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.started;
import static com.melnedor.activity.RunningApp.texts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.PQDAddBoardActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.PQDReadingPlazaActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.RunningApp;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class ReadingFragmentTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** With no subscriptions the tab lists every board's articles, newest first; a row opens its board or article. */
    @Test
    public void theTabListsTheNewestArticlesAndOpensTheirBoardsArticlesPlazaAndBoardList() {
        View tab = app.tab("阅读");
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.list);
        // The adapter is set only once the answer arrives, so await runs the looper for up to 10
        // s.
        await(() -> list.getAdapter() != null);

        assertEquals(10, list.getAdapter().getItemCount());
        // The texts come in view order: the tab title, then the first row's board, title, time,
        // comment label and count, then the second row's board and title.
        assertEquals(Arrays.asList("阅读", "老青岛记忆", "大鲍岛的里院", "2024-06-19 21:00", "评论", "1", "美食地图", "台东夜市吃什么"),
                texts(tab).subList(0, 8));
        // This returns null unless row 1 has been laid out.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.name_tag).performClick();
        assertEquals(4, started(PQDReadingListDetailActivity.class).getIntExtra("dataBoardid", 0));
        second.findViewById(R.id.article_tag).performClick();
        assertEquals(2002, started(PQDReadingArticleDetailActivity.class).getIntExtra("READ_ID", 0));
        tab.findViewById(R.id.palace).performClick();
        // The class check inside started is the whole assertion.
        started(PQDReadingPlazaActivity.class);
        tab.findViewById(R.id.add).performClick();
        started(PQDAddBoardActivity.class);
    }
}
