/*
 * Exercises the headlines list. One test checks the loaded news and expects a row tap to start
 * SQDWebViewNewsStyleActivity with the article's address and id as extras. The other drags the
 * list down slowly and expects the refresh header to show. Both tests open the screen through
 * SQDActivityJumpLogical and wait until the list shows more than four texts before acting.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class SQDHeadLineActivityTest extends ServerScreens {

    @Test
    public void headlinesListTheNewsAndATapOpensThatArticle() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.doActivity(home, SQDHeadLineActivity.class);
        SQDHeadLineActivity headlines = next(home, SQDHeadLineActivity.class);
        ListView list = headlines.findViewById(R.id.activity_live_layout_refresh_list);
        await("headlines", () -> Screen.visibleTexts(list).size() > 4);
        List<String> texts = Screen.visibleTexts(headlines.getWindow().getDecorView());
        assertEquals("今日头条", texts.get(0));
        assertEquals("地铁新线试运行，沿线站点周末开放参观", texts.get(1));
        assertTrue(texts.toString(), texts.contains("第一海水浴场今年开放时间确定"));

        clickRow(list, 2);
        // The tap is expected to start the article immediately, with no looper idling in between.
        // titleName carries the id 102, the same id that ends urlValue.
        Intent article = shadowOf(headlines).getNextStartedActivity();
        assertEquals(SQDWebViewNewsStyleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://api.cityapp.example/article/show?id=102", article.getStringExtra("urlValue"));
        assertEquals("102", article.getStringExtra("titleName"));
    }

    /** A slow pull down, a pixel a move, still opens the header far enough to refresh. */
    @Test
    public void aSlowPullDownRefreshesTheHeadlines() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.doActivity(home, SQDHeadLineActivity.class);
        SQDHeadLineActivity headlines = next(home, SQDHeadLineActivity.class);
        ListView list = headlines.findViewById(R.id.activity_live_layout_refresh_list);
        await("headlines", () -> Screen.visibleTexts(list).size() > 4);
        // All events share the down time t. Each move's event time is t plus its y, so the times
        // rise as the finger moves.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // There are 200 moves of one pixel each, from y 101 to 300, so no single move is large.
        // The refresh has to come from the summed distance.
        for (int y = 101; y <= 300; y++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The up event at y 300 ends the 200-pixel drag. The header text is checked right after
        // it, without idling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 300, 0));
        assertTrue(CityRun.text(list, "正在刷新...") != null);
    }
}
