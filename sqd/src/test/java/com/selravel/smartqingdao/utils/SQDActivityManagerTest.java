/*
 * Checks that SQDActivityManager.exit finishes every activity added to it. Two fully set-up
 * activities are registered on the shared instance, exit is called, and each must then report
 * isFinishing.
 */
package com.selravel.smartqingdao.utils;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SQDActivityManagerTest {

    @Test
    public void exitClosesEveryRegisteredScreen() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        SQDActivityManager.getInstance().addActivity(first);
        SQDActivityManager.getInstance().addActivity(second);
        SQDActivityManager.getInstance().exit();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
