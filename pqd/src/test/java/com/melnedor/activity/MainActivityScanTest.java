/*
 * Checks that a StartAcEvent naming the scanner makes MainActivity ask for the camera with request
 * code 110. Once the permission is granted, the scanner starts. A second event, with the
 * permission already held, starts it again. RunningApp starts the app before each test and stops
 * it after.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.eventBus.StartAcEvent;
import com.melnedor.activity.zxing.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppRunner.class)
public class MainActivityScanTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The tabs' StartAcEvent for the scanner opens it once the camera may be used, asking first (code 110). */
    @Test
    public void theScannerOpensOnceTheCameraIsGranted() {
        String[] camera = {Manifest.permission.CAMERA};
        EventBus.getDefault().post(new StartAcEvent(CaptureActivity.class.getName()));
        // Runs pending main-looper work so the event is handled before the permission request is
        // read.
        RunningApp.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(app.main).getLastRequestedPermission();
        assertEquals(110, request.requestCode);
        assertArrayEquals(camera, request.requestedPermissions);

        // The permission is granted in the shadow application first, so later checks find it held,
        // and then the result callback is invoked directly with code 110.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        app.main.onRequestPermissionsResult(110, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        RunningApp.started(CaptureActivity.class);
        // With the camera already granted, this event must start the scanner again.
        EventBus.getDefault().post(new StartAcEvent(CaptureActivity.class.getName()));
        RunningApp.started(CaptureActivity.class);
    }
}
