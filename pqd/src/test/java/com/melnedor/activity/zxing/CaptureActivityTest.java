/*
 * Runs CaptureActivity under Robolectric with a faked back camera and synthetic preview frames.
 * openScanner runs before every test and must precede any scan. It registers the camera, builds
 * the activity, fires surfaceCreated so the preview starts, and reads the activity's private
 * camera field. scan draws a QR code into an NV21 frame, hands it to that camera's preview
 * callback, and polls the main looper for the intent the result starts. The link test adds a
 * browser resolver, then calls openScanner again so its second scan runs on a freshly built
 * activity.
 */
package com.melnedor.activity.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnedor.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

/**
 * The scan job: a camera frame holding a code goes through CaptureActivity's decoder to the
 * handler ResultHandlerFactory picks for the code's kind, which opens that kind's screen.
 * The test plays the device: it adds a back camera, creates the preview surface and feeds frames.
 */
@RunWith(AppRunner.class)
public class CaptureActivityTest {

    private CaptureActivity activity;
    private Camera camera;

    @Before
    public void openScanner() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera at id 0, giving the activity a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.capture_preview);
        // The fake holder does not create a surface by itself, so each registered callback's
        // surfaceCreated is called by hand; the preview check just below depends on this.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // camera is a private field of the activity, read by reflection so its shadow can deliver
        // frames.
        camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void textIsShownOnTheTextScreenAfterFramesWithoutACode() throws Exception {
        // A blank frame starts nothing and leaves the scanner open.
        Intent started = scan(null);
        assertNull(started);
        assertFalse(activity.isFinishing());

        // Text, Chinese characters included, is encoded as UTF-8. It opens the text screen and
        // finishes the scanner.
        started = scan("今日圈点 hello");
        assertEquals(SQDQRCodeResultTwoStyleActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SQDQRCodeResultTwoStyleActivity screen = Robolectric.buildActivity(SQDQRCodeResultTwoStyleActivity.class, started).setup().get();
        assertEquals("今日圈点 hello", ((TextView) screen.findViewById(R.id.activity_qrcode_twostyle_layout_result)).getText().toString());
    }

    @Test
    public void aBusinessCardOpensTheCardScreen() throws Exception {
        // The MECARD's name, phone, e-mail and address each land in their own field on the card
        // screen.
        Intent started = scan("MECARD:N:Wang Li;TEL:053288880000;EMAIL:wl@example.com;ADR:Qingdao Road 1;;");
        assertEquals(SQDQRCodeResultThreeStyleActivity.class.getName(), started.getComponent().getClassName());
        SQDQRCodeResultThreeStyleActivity screen = Robolectric.buildActivity(SQDQRCodeResultThreeStyleActivity.class, started).setup().get();
        assertEquals("Wang Li", text(screen, R.id.activity_qrcode_threestyle_layou_name_TextView));
        assertEquals("053288880000", text(screen, R.id.activity_qrcode_threestyle_layou_tel_TextView));
        assertEquals("wl@example.com", text(screen, R.id.activity_qrcode_threestyle_layou_mailAddress_TextView));
        assertEquals("Qingdao Road 1", text(screen, R.id.activity_qrcode_threestyle_layou_Address_TextView));
    }

    @Test
    public void aLinkOpensTheBrowserOrIsShownAsTextWhenThereIsNone() throws Exception {
        // While no activity resolves ACTION_VIEW for the URL, a link falls back to the text screen
        // and carries the URL in the value extra.
        Intent started = scan("http://news.example/a/1");
        assertEquals(SQDQRCodeResultTwoStyleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://news.example/a/1", started.getStringExtra("value"));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://news.example/a/1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Registering a resolver for the same view intent makes a browser available, after which
        // the scanned link starts ACTION_VIEW with the URL as data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        openScanner();
        started = scan("http://news.example/a/1");
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://news.example/a/1"), started.getData());
    }

    /**
     * Hands the camera's next preview frame (NV21, the camera's size) to the scanner: white, with
     * the code drawn in black when content is given. Returns the screen the scan started, if any.
     */
    private Intent scan(String content) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width, height = size.height;
        // NV21 holds a full-size luminance plane followed by a half-height plane of interleaved
        // chroma bytes, so a 640x480 preview needs 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luminance 0xFF is white and chroma 0x80 is neutral, so the frame starts as a plain white
        // image.
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        if (content != null) {
            // The code fills three quarters of the shorter side and is centred; for 640x480 that
            // is a 360-pixel square with its top-left at (140, 60).
            int side = Math.min(width, height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int left = (width - side) / 2, top = (height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        // Only the luminance byte of each dark module pixel is set to black; row
                        // times width plus column indexes the Y plane.
                        frame[(top + y) * width + left + x] = 0;
                    }
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Each round idles the main looper, checks for a started activity and sleeps 10 ms, for at
        // most 500 rounds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // With content the loop waits for an intent; without content it returns null at the
            // check where i is 21, after 22 empty checks, because a blank frame must not start
            // anything.
            if (started != null || (i > 20 && content == null)) {
                return started;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static String text(android.app.Activity screen, int id) {
        TextView view = (TextView) screen.findViewById(id);
        // Turns a missing view id into an assertion failure instead of a NullPointerException.
        assertNotNull(view);
        return view.getText().toString();
    }
}
