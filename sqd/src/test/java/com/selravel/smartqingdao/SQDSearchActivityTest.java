/*
 * Drives the search screen end to end against the API server that ServerScreens starts and
 * proxies: first a hot key tap, then a typed word, then the saved history. The screen is opened
 * through SQDActivityJumpLogical and picked up with next. The test waits with await until network
 * answers show, and reads results from the pager's pages by their visible texts. A second screen
 * instance must list both words with the later one first, so the history outlives the first
 * screen.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.fragments.SQDMainSearchTopNewsFragment;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

@RunWith(AppRunner.class)
public class SQDSearchActivityTest extends ServerScreens {

    @Test
    public void hotKeysAndTypedWordsSearchNewsAndBenefitsOfTheirOwnAndStayInTheHistory() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.doActivity(home, SQDSearchActivity.class);
        SQDSearchActivity search = next(home, SQDSearchActivity.class);
        ViewGroup hotKeys = search.findViewById(R.id.activity_main_search_cloud_tip_panel);
        // The panel fills from the server, so its size is awaited rather than asserted at once;
        // child 3 is the word tapped below.
        await("hot keys", () -> hotKeys.getChildCount() == 6);
        assertEquals("崂山", ((TextView) hotKeys.getChildAt(3)).getText().toString());

        hotKeys.getChildAt(3).performClick();
        ViewPager pager = search.findViewById(R.id.activity_main_search_layout_pager);
        await("news found", () -> Screen.visibleTexts(pager).toString().contains("崂山北九水步道完成改造，新增观景平台"));
        // Page 0 holds the news results and page 1 the benefits; switching pages makes the other
        // page's texts visible.
        pager.setCurrentItem(1);
        await("benefits found", () -> Screen.visibleTexts(pager).toString().contains("崂山矿泉水整箱配送"));
        pager.setCurrentItem(0);
        // Position 1 is the first result, because clickRow counts the pull-to-refresh header as
        // row 0.
        clickRow(resultList(search, SQDMainSearchTopNewsFragment.class), 1);
        // getNextStartedActivity removes the intent it returns, so it is read before anything else
        // starts a screen.
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(SQDWebViewNewsStyleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("r104", article.getStringExtra("titleName"));
        assertTrue(article.getStringExtra("urlValue"), article.getStringExtra("urlValue").contains("/item/r104.html"));

        // a typed word in the same screen: one Enter press searches once, from page 1 of that word
        EditText box = search.findViewById(R.id.activity_search_title_etxt);
        box.setText("啤酒");
        shadowOf(search).setCurrentFocus(box);
        // Enter is sent as a down event and an up event; the log count below proves that the pair
        // starts only one search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await("typed word found", () -> Screen.visibleTexts(pager).toString().contains("啤酒博物馆推出夜场，老厂房里听青岛啤酒故事"));
        // The earlier word's headline is gone, so the typed search replaced the results rather
        // than adding to them.
        assertFalse(Screen.visibleTexts(pager).toString().contains("崂山北九水步道完成改造，新增观景平台"));
        assertEquals(1, ShadowLog.getLogsForTag("SHANG").stream().filter(log -> log.msg.equals("key:啤酒")).count());

        // the history lists both words; after the first is deleted, a tap on the row now first searches the word it shows
        SQDActivityJumpLogical.doActivity(home, SQDSearchActivity.class);
        SQDSearchActivity again = next(home, SQDSearchActivity.class);
        ListView history = again.findViewById(R.id.activity_main_search_hiskey_list);
        assertEquals("[啤酒, 崂山]", Screen.visibleTexts(history).toString());
        history.getChildAt(0).findViewById(R.id.main_search_list_item_del_btn).performClick();
        // The delete's effect is posted to the main looper, so the looper is drained before the
        // next tap reads the list.
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(history, 0);
        // After the first entry is deleted, row 0 shows the word left in the history, and the
        // application's search keyword proves that the tap used it.
        assertEquals("崂山", ((SQDApplication) again.getApplication()).getSearchKeyWord());
    }

    /**
     * Searches the fragments attached to the activity for one of the given class and returns its
     * list; when none is attached it throws AssertionError naming the tab, so the failure is
     * clear.
     */
    private static ListView resultList(SQDSearchActivity search, Class<? extends Fragment> tab) {
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.activity_live_layout_refresh_list);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }
}
