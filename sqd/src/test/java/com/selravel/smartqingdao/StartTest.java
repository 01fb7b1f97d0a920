/*
 * Each test launches the manifest's launcher activity through StartApp and follows the welcome
 * screen's countdown to whatever screen it opens. That screen depends on stored state: with
 * nothing stored the path leads to the guide, while a login_id in the user_login_first preferences
 * leads straight to the tab host. A local ApiServer answers as the HTTP proxy; it is started
 * before each test and stopped after it. The tests wait by draining the main looper between short
 * sleeps, with a 10-second bound, because answers arrive on other threads.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.cityapp.host.TabHostShadows;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Apis;
import com.selravel.smartqingdao.models.SQDMsgCountData;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start as users meet it, against the API stand-in: welcome screen, guide on the first run, tab host. */
@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class}, qualifiers = "w360dp-h640dp")
public class StartTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = Apis.all(new ApiServer(0)).start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the proxy properties keeps a later test from sending requests to this stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheHomePageFilledFromTheServer() throws Exception {
        SQDWelcomeActivity welcome = (SQDWelcomeActivity) StartApp.launcher();
        Intent next = StartApp.countdown(welcome);
        // the countdown runs in the view that FinalActivity injected
        assertTrue(welcome.timeTxt.isShown());
        // The countdown text is a single digit, which shows the countdown was running when the
        // next screen started.
        assertTrue(welcome.timeTxt.getText().toString().matches("\\d"));
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // The guide is launched from the welcome screen's intent and swiped to its last page,
        // where its button opens the tab host.
        TabActivity tabs = (TabActivity) StartApp.launch(StartApp.throughGuide(StartApp.launch(next)));
        Activity home = tabs.getLocalActivityManager().getCurrentActivity();
        assertEquals(SQDHomePageActivity.class, home.getClass());
        String shown = "";
        // The loop runs until the first headline shows or 10 s pass; the assertions below print
        // the texts seen if it timed out.
        for (long end = System.currentTimeMillis() + 10000; !shown.contains("栈桥回澜阁整修完毕")
                && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = Screen.visibleTexts(home.getWindow().getDecorView()).toString();
        }
        // a headline, a service column and a notice of the seed
        assertTrue(shown, shown.contains("栈桥回澜阁整修完毕，重新向游客开放"));
        assertTrue(shown, shown.contains("实时公交"));
        assertTrue(shown, shown.contains("胶州湾大桥夜间养护临时封闭通知"));

        // headlines 1 and 3 (rows 7 and 9, after the pull header and five rows above the first) open their news pages
        ListView list = home.findViewById(R.id.activity_live_layout_refresh_list);
        // Each pair gives the list position to select and the article id expected in the intent's
        // title and URL.
        for (String[] row : new String[][] {{"7", "r102"}, {"9", "r104"}}) {
            // setSelection brings the row into the list's range first; performItemClick then goes
            // by position, with no row view needed.
            list.setSelection(Integer.parseInt(row[0]));
            shadowOf(Looper.getMainLooper()).idle();
            list.performItemClick(null, Integer.parseInt(row[0]), 0);
            Intent news = shadowOf(home).getNextStartedActivity();
            assertEquals(SQDWebViewNewsStyleActivity.class.getName(), news.getComponent().getClassName());
            assertEquals(row[1], news.getStringExtra("titleName"));
            assertTrue(news.getStringExtra("urlValue").contains("/item/" + row[1] + ".html"));
        }
    }

    @Test
    public void returningUserGoesToTheTabHostWhichShowsTheServersNewMessages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A login_id in this preference file sends the welcome screen to the tab host instead of
        // the guide, as the assertion below checks.
        context.getSharedPreferences("user_login_first", Context.MODE_PRIVATE).edit()
                .putString("login_id", "user_login_first").commit();
        // the last look at the messages, before the seed's
        SQDMsgCountData seen = new SQDMsgCountData();
        // The last-seen times are older than the seed's messages and both counts are marked read,
        // so the dot can only come from newer messages on the server.
        seen.setRecenttime("1700000000");
        seen.setRecenttime_aboutme("1700000000");
        seen.setBulletincountIsRead("true");
        seen.setMsgcentercountIsRead("true");
        SharedPrefernecesUtil.saveMsgCountData(context, seen);

        Activity welcome = StartApp.launcher();
        Intent next = StartApp.countdown(welcome);
        assertEquals(SQDTabHostActivity.class.getName(), next.getComponent().getClassName());
        Activity tabs = StartApp.launch(next);
        View dot = tabs.findViewById(R.id.tabhost_red_tip_four);
        // The loop waits up to 10 s for the dot and then asserts that it is visible, so a timeout
        // fails the test.
        for (long end = System.currentTimeMillis() + 10000; dot.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void tappingTheWelcomeImageOpensItsPageInsteadOfTheCountdownsScreen() throws Exception {
        SQDWelcomeActivity welcome = (SQDWelcomeActivity) StartApp.launcher();
        // The loop waits up to 10 s for the jump button to show before tapping the image.
        for (long end = System.currentTimeMillis() + 10000; !welcome.jumpBtn.isShown()
                && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        welcome.adImg.performClick();
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SQDWelcomeADWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The ad page receives the address the server gave for the welcome image.
        assertEquals("http://api.cityapp.example/article/show?id=104", page.getStringExtra("urlValue"));
        // Ten looper seconds let any pending countdown run out; no further screen starts, so the
        // tap stopped the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
