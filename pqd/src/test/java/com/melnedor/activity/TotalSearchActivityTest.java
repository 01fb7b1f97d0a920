/*
 * Searches from the news tab of a returning user's home screen, which is reached through Ui.home
 * and Ui.opened. Each search puts a word into the box and fires the keyboard's search action. The
 * test waits with Ui.until until the list holds two rows, then reads them with Ui.rows. It covers
 * the default channel, then a channel picked on the wheel, then a word with no match, and finally
 * opens a result.
 */
package com.melnedor.activity;

import static com.melnedor.activity.Ui.opened;
import static com.melnedor.activity.Ui.row;
import static com.melnedor.activity.Ui.rows;
import static com.melnedor.activity.Ui.tap;
import static com.melnedor.activity.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class TotalSearchActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = Ui.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The search starts from the editor action, as the keyboard's search key would start it. No
     * button is tapped.
     */
    private static void search(TotalSearchActivity search, String word) {
        TextView box = (TextView) search.findViewById(R.id.searchContent);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The news tab's search finds a word in the recommended channel (its own news and the recommendation service's),
     * then in the channel picked on the wheel; a word found nowhere shows the empty tip; a result opens.
     */
    @Test
    public void aWordIsFoundInTheChosenChannelAndAResultOpens() throws Exception {
        MainActivity main = Ui.home();
        main.findViewById(R.id.ll_search).performClick();
        TotalSearchActivity search = opened(TotalSearchActivity.class);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.searchList);
        String own = "地铁八号线北延段开通初期运营";
        String recommended = "地铁两条线路延长末班车，周五周六运营至午夜";

        search(search, "地铁");
        until("the results", () -> results.getAdapter().getItemCount() == 2);
        List<String> found = rows(results);
        // The row order is fixed: the app's own news comes at index 0 and the recommended item at
        // index 1.
        assertTrue(found.toString(), row(found, own) == 0 && row(found, recommended) == 1);

        search.findViewById(R.id.CategoraySelectBtn).performClick();
        // A 36-pixel upward drag moves the wheel off its first entry. The assertion on the
        // category label checks that it stopped on 青岛 before the next search.
        Ui.pull(search.findViewById(R.id.categorayList), -36);
        search.findViewById(R.id.ok_loopview).performClick();
        assertEquals("青岛", ((TextView) search.findViewById(R.id.categoray)).getText().toString());
        search(search, "地铁");
        until("the channel's results", () -> results.getAdapter().getItemCount() == 2);
        found = rows(results);
        assertTrue(found.toString(), row(found, own) == 0 && row(found, "城阳区新开两条社区公交") == 1);

        // Nothing matches this word, so the wait is for the empty tip and not for a row count.
        search(search, "海底隧道");
        until("the empty tip", () -> search.findViewById(R.id.emptyTip).isShown());

        // The list is filled again so that a result row can be tapped after the empty search.
        search(search, "地铁");
        until("the results again", () -> results.getAdapter().getItemCount() == 2);
        tap(results, own);
        // Ui.opened takes the intent that the tap started. 1001 is the seeded id of the own
        // headline.
        assertEquals(1001, opened(PQDNewsDetialActivityV2.class).getIntent().getIntExtra("NEWS_ID", 0));
    }
}
