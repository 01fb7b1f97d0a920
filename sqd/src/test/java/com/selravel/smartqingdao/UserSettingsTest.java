/*
 * Checks the settings reached from the user zone's title icon: the push switch, clearing the
 * cache, the about screen, and sending feedback. Each test builds a fresh UserRun in start(),
 * which starts the test server and acts as the proxy, and stop() releases it. Screens the app
 * starts are built with next(). until() waits for network results that arrive on other threads.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.UserRun.click;
import static com.selravel.smartqingdao.UserRun.next;
import static com.selravel.smartqingdao.UserRun.texts;
import static com.selravel.smartqingdao.UserRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.TabHostShadows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The settings: the push switch, clearing the cache, about, and sending feedback. */
@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class})
public class UserSettingsTest {
    private UserRun run;

    @Before
    public void start() throws Exception {
        run = new UserRun();
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    // No session is stored first, so the settings screen is reached from the zone without a login.
    private SQDSetUpActivity settings() {
        SQDUserZoomActivity zone = run.userZone();
        click(zone, R.id.activity_title_layout_setup_imageView);
        return next(SQDSetUpActivity.class);
    }

    // Drives the view with a down/up touch pair 50 ms apart at (5,5) instead of performClick, as a
    // finger would.
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void pushIsSwitchedOffTheCacheClearedAndAboutShown() throws Exception {
        SQDSetUpActivity settings = settings();
        ListView list = settings.findViewById(R.id.activity_setup_layout_listview);
        // The regex drops size entries such as ", 12KB" or ", 1.5MB", so only the four titles are
        // compared whatever the cache holds.
        assertEquals("[推送设置, 清除缓存, 关于我们, 意见反馈]", texts(list).toString().replaceAll(", [0-9.]+[KMG]?B", ""));
        tap(list.getChildAt(0).findViewById(R.id.listview_setup_layout_push_slideSwitch));
        // Switching push off stores "0" under "push" and also turns the push-enabled preference
        // off.
        assertEquals("0", RuntimeEnvironment.getApplication().getSharedPreferences("user_push_first", 0).getString("push", null));
        assertEquals(false, RuntimeEnvironment.getApplication().getSharedPreferences("umeng_push", 0).getBoolean("enabled", true));

        // performItemClick needs the row view together with its position, here the cache row at 1.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the cache size reads "0B".
        assertTrue(texts(list).toString(), texts(list).contains("0B"));

        list.performItemClick(list.getChildAt(2), 2, 0);
        SQDAboutActivity about = next(SQDAboutActivity.class);
        assertTrue(texts(about).toString(), texts(about).contains("3.0.0"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        SQDSetUpActivity settings = settings();
        ListView list = settings.findViewById(R.id.activity_setup_layout_listview);
        list.performItemClick(list.getChildAt(3), 3, 0);
        SQDFeedBackActivity feedback = next(SQDFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.activity_feedback_layout_information)).setText("sea@mail.example");
        ((EditText) feedback.findViewById(R.id.activity_feedback_layout_context)).setText("公交到站时间能否更准确一些");
        click(feedback, R.id.activity_feedback_layout_submit_button);
        // Sending goes over the network; the screen finishes and shows the thank-you toast only
        // after the server answers.
        until("the feedback sent", feedback::isFinishing);
        assertEquals("感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
    }
}
