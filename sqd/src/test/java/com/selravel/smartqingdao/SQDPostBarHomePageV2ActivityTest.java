/*
 * Runs the post bar as a tab of SQDTabHostActivity, with the TabHostShadows classes listed in
 * @Config. After the posts load, it checks the first six texts and presses write while signed out.
 * It then logs in, likes one post and expects its count to go from 1 to 2. Finally it opens the
 * prime list from a row's icon and expects that list to show one post and not another.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.cityapp.host.TabHostShadows;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class})
public class SQDPostBarHomePageV2ActivityTest extends ServerScreens {

    @Test
    public void postBarTabListsThePostsLikesOneAndOpensThePrimeList() throws Exception {
        SQDTabHostActivity tabs = Robolectric.setupActivity(SQDTabHostActivity.class);
        // Tab index 2 is the third tab. Its child activity is fetched from the local activity
        // manager by the tag 贴吧.
        tabs.getTabHost().setCurrentTab(2);
        SQDPostBarHomePageV2Activity bar = (SQDPostBarHomePageV2Activity) tabs.getLocalActivityManager().getActivity("贴吧");
        ListView list = bar.findViewById(R.id.activity_post_bar_homepage_layout_refresh_list);
        // Both an adapter and more than five texts are required, because the first six texts are
        // compared next.
        await("posts", () -> list.getAdapter() != null && Screen.visibleTexts(list).size() > 5);
        List<String> texts = Screen.visibleTexts(list);
        assertEquals("[公告, 贴吧文明发帖公约, 周末八大关拍照攻略, 崂山北九水骑行路线分享, 台东夜市哪家烤鱿鱼最好吃, 八大关散步]",
                texts.subList(0, 6).toString());

        // signed out, writing asks to sign in first
        bar.findViewById(R.id.activity_post_bar_homepage_layout_wirte_Button).performClick();
        logIn(bar);
        // setSelection scrolls position 3 into view, and idling lays the rows out. getChildAt
        // counts from the first visible row, hence the subtraction.
        list.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        View second = list.getChildAt(3 - list.getFirstVisiblePosition());
        TextView likes = second.findViewById(R.id.listview_post_bar_homepage_layout_Praise_Count);
        assertEquals("1", likes.getText().toString());
        second.findViewById(R.id.listview_post_bar_homepage_layout_Praise_layout).performClick();
        // The count changes only after the server answers, so it is polled rather than asserted at
        // once.
        await("liked", () -> "2".equals(likes.getText().toString()));

        list.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 holds the row with the prime-list icon.
        list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.jingpin_lefticon).performClick();
        SQDPostBarJingPinActivity prime = next(bar, SQDPostBarJingPinActivity.class);
        ListView primeList = prime.findViewById(R.id.activity_post_bar_jingpin_layout_refresh_list);
        await("prime posts", () -> Screen.visibleTexts(primeList).size() > 2);
        List<String> primeTexts = Screen.visibleTexts(prime.getWindow().getDecorView());
        assertEquals("精品区", primeTexts.get(0));
        assertTrue(primeTexts.toString(), primeTexts.contains("崂山北九水骑行路线分享"));
        // The prime list must leave out a post that the home list showed.
        assertTrue(primeTexts.toString(), !primeTexts.contains("台东夜市哪家烤鱿鱼最好吃"));
    }
}
