/*
 * Checks the points flow after a sign-in. It reads the status of the tv_sign and tv_login
 * TaskViews in IntegralTaskActivity and moves each from 1 to 2 by clicking its tv_status. It then
 * reads IntegralDetailActivity's total and list as visible texts.
 */
package com.melnedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.melnedor.activity.R;
import com.melnedor.activity.activity.IntegralDetailActivity;
import com.melnedor.activity.activity.IntegralTaskActivity;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.views.TaskView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class PointsTest {
    private final StandIn standIn = new StandIn();

    public PointsTest() throws Exception {
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The task centre signs in by itself; claiming the sign-in and first-login rewards shows in the points log. */
    @Test
    public void signInAndTaskRewards() throws Exception {
        StandIn.signIn("13900000001", "pqd12345");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AcJump.openIntegralTaskActivity(caller);
        IntegralTaskActivity tasks = StandIn.next(caller, IntegralTaskActivity.class);
        TaskView sign = (TaskView) tasks.findViewById(R.id.tv_sign);
        TaskView login = (TaskView) tasks.findViewById(R.id.tv_login);
        // The sign task must reach status 1 without any click before its tv_status is clicked.
        StandIn.until(() -> sign.getStatus() == 1);
        sign.findViewById(R.id.tv_status).performClick();
        StandIn.until(() -> sign.getStatus() == 2);
        // The login task is checked with a plain assert, with no wait, so it must already be at 1
        // here.
        assertEquals(1, login.getStatus());
        login.findViewById(R.id.tv_status).performClick();
        StandIn.until(() -> login.getStatus() == 2);
        assertTrue(Screen.visibleTexts(sign).contains("已签到"));

        AcJump.openIntegralDetailsActivity(caller);
        IntegralDetailActivity detail = StandIn.next(caller, IntegralDetailActivity.class);
        // Waits for both the 130分 total and more than 8 texts in the list, since shown.get(8) is
        // read below.
        StandIn.until(() -> Screen.visibleTexts(detail.getWindow().getDecorView()).contains("130分")
                && Screen.visibleTexts(detail.findViewById(R.id.rv_integral)).size() > 8);
        List<String> shown = Screen.visibleTexts(detail.findViewById(R.id.rv_integral));
        // Each entry shows three texts and the middle one is skipped: indexes 0/2, 3/5 and 6/8
        // give name and amount of the first three entries, and 5 + 5 + 120 = 130, the total above.
        assertEquals(shown.toString(), "首次登录奖励|+5|签到奖励|+5|历史积分|+120",
                shown.get(0) + "|" + shown.get(2) + "|" + shown.get(3) + "|" + shown.get(5) + "|" + shown.get(6) + "|" + shown.get(8));
    }
}
