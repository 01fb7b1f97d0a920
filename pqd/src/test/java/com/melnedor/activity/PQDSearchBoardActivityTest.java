/*
 * Checks the board search screen against the server RunningApp.server() starts. Before any search
 * it shows an empty history and the hot boards. A search with hits replaces the hot boards, and a
 * search with no hits shows a toast and keeps the earlier hits. Keywords persist, so a second
 * screen opened later lists them as history, and tapping one runs that search again.
 */
package com.melnedor.activity;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.click;
import static com.melnedor.activity.RunningApp.started;
import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
public class PQDSearchBoardActivityTest {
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
     * Waits until the hot-boards header is on screen, a sign the first load is done.
     */
    private static PQDSearchBoardActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDSearchBoardActivity.class);
        PQDSearchBoardActivity search = Robolectric.buildActivity(PQDSearchBoardActivity.class, intent).setup().get();
        await(() -> texts(search).contains("热门板报"));
        return search;
    }

    /**
     * Sets the text and then fires the IME search action on the field, as the keyboard's search
     * key would.
     */
    private static void search(PQDSearchBoardActivity screen, String keyword) {
        EditText box = (EditText) screen.findViewById(R.id.etxt_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Hot boards show under the history until a search replaces them; keywords are kept for the next visit. */
    @Test
    public void aSearchReplacesTheHotBoardsWithItsHitsAndItsKeywordIsOfferedNextTime() {
        PQDSearchBoardActivity search = open();
        // With no searches yet, the history part reads 无历史记录.
        assertEquals(Arrays.asList("取消", "无历史记录", "热门板报", "老青岛记忆"), texts(search).subList(0, 4));

        search(search, "书");
        // Hits replace the hot boards, so the header going away means the results have arrived.
        await(() -> !texts(search).contains("热门板报"));
        // The whole screen now: the typed keyword, the cancel button and the one matching board.
        assertEquals(Arrays.asList("书", "取消", "岛城书房", "在海边读书的人，和他们读的书。"), texts(search));
        click(withText(search.getWindow().getDecorView(), "岛城书房"));
        // The hit opens board 1.
        assertEquals(1, started(PQDReadingListDetailActivity.class).getIntExtra("dataBoardid", 0));
        search(search, "火星");
        await(() -> "没有找到".equals(ShadowToast.getTextOfLatestToast()));
        // With no hits, a toast appears and the earlier result stays at index 2.
        assertEquals("岛城书房", texts(search).get(2));

        PQDSearchBoardActivity again = open();
        // Both keywords are offered, in the order they were searched.
        assertEquals(Arrays.asList("取消", "历史记录", "书", "火星", "热门板报"), texts(again).subList(0, 5));
        click(withText(again.getWindow().getDecorView(), "书"));
        // Tapping a history entry searches again and shows the same hit.
        await(() -> texts(again).contains("岛城书房") && !texts(again).contains("热门板报"));
    }
}
