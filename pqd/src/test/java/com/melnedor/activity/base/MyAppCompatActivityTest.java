/*
 * Tests the base activity without MainActivity. Instances are built directly with Robolectric, and
 * delivery is driven by idling the main looper. The first test shows that each open instance
 * reacts on its own to an application-wide broadcast with the action "finish". The second test
 * shows how checkAndRequestPermissionAll splits granted permissions from missing ones: it returns
 * false and requests only the missing ones under code 0, and it returns true once all are granted.
 */
package com.melnedor.activity.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.cityapp.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppRunner.class)
public class MyAppCompatActivityTest {

    /** MainActivity's second back press sends "finish"; every open screen must close on it. */
    @Test
    public void theFinishBroadcastClosesEveryScreen() {
        MyAppCompatActivity first = Robolectric.buildActivity(MyAppCompatActivity.class).setup().get();
        // A second instance shows that the finish reaches every open screen, not only the latest
        // one.
        MyAppCompatActivity second = Robolectric.buildActivity(MyAppCompatActivity.class).setup().get();
        assertFalse(first.isFinishing());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent().setAction("finish"));
        // Broadcasts are delivered on the main looper, so without this idle neither activity would
        // be finishing yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    /** MainActivity starts analytics at once when all are granted, else on the answer to code 0. */
    @Test
    public void onlyMissingPermissionsAreRequestedWithCodeZero() {
        MyAppCompatActivity activity = Robolectric.buildActivity(MyAppCompatActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String[] both = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

        assertFalse(activity.checkAndRequestPermissionAll(both));
        // The shadow keeps the last permission request, so the code and the list that were asked
        // for can be read back.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test only checks the return value here. It does not check whether another request is
        // made.
        assertTrue(activity.checkAndRequestPermissionAll(both));
    }
}
