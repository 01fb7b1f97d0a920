/*
 * Checks that a new user's first run of MainActivity gets through the splash and the guide to the
 * home screen, against an in-process API server started before each test and stopped after it. The
 * test loop sleeps 20 ms of real time so that network answers from other threads can land, then
 * advances the main looper by 100 ms of app time so that the splash's timer runs. Whenever the
 * guide pager is shown, the loop jumps it to a late page and taps the jump button. At the end it
 * asserts the seeded headline, two tab names and the channel bar's city.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Apis;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class StartTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port.
        server = Apis.all(new ApiServer(0)).start().useAsProxy();
    }

    @After
    public void stopServer() {
        // The proxy properties are cleared so that a later test in the same JVM does not route
        // through a server that has stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** A first run: splash, guide, then the server's tab bar and its first channel's news. */
    @Test
    public void aNewUserReachesTheServersTabsAndFirstChannelsNews() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The loop ends on the headline or after 30 s of real time. A timeout is reported only by
        // the assertion after the loop.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !Screen.visibleTexts(root).contains("地铁八号线北延段开通初期运营"); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ViewPager guide = (ViewPager) activity.findViewById(R.id.guide_view_pager);
            if (guide != null && guide.isShown()) {
                // Index 4 is the page expected to carry the jump button. Turning off the smooth
                // scroll sets the page at once, so one idle is enough to lay it out.
                guide.setCurrentItem(4, false);
                shadowOf(Looper.getMainLooper()).idle();
                // The pager keeps neighbouring pages as children, so each one is checked and only
                // a shown jump button is clicked.
                for (int i = 0; i < guide.getChildCount(); i++) {
                    View jump = guide.getChildAt(i).findViewById(R.id.jump_to_main);
                    if (jump.isShown()) {
                        jump.performClick();
                    }
                }
            }
        }
        assertTrue(Screen.visibleTexts(root).contains("地铁八号线北延段开通初期运营"));
        List<String> tabs = Screen.visibleTexts(activity.findViewById(R.id.main_tab));
        assertTrue(tabs.toString(), tabs.contains("周边") && tabs.contains("活动"));
        assertTrue(Screen.visibleTexts(activity.findViewById(R.id.app_bar_layout)).contains("青岛"));
    }
}
