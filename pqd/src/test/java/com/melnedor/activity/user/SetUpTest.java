/*
 * Walks the settings screen in one test. The push row toggles CacheManager's push permission, and
 * turning it back on goes through a dialog. The clear-cache row, after its dialog, must delete a
 * file planted under the external cache's startUpAdFile folder. The about row opens
 * PQDAboutActivity, whose WebView data and version label are checked.
 */
package com.melnedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.PQDAboutActivity;
import com.melnedor.activity.PQDSetUpActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CacheManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SetUpTest {
    private final StandIn standIn = new StandIn();

    public SetUpTest() throws Exception {
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Push turns off at a tap and on after the question; the cache empties; About shows the server's text and the version. */
    @Test
    public void pushCacheAndAbout() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File cached = new File(caller.getExternalCacheDir(), "startUpAdFile/splash.jpg");
        cached.getParentFile().mkdirs();
        // A 2048-byte file gives the cache something to remove; its deletion is asserted after the
        // 清理成功 toast.
        Files.write(cached.toPath(), new byte[2048]);
        AcJump.openSetUpActivity(caller);
        PQDSetUpActivity setUp = StandIn.next(caller, PQDSetUpActivity.class);

        // The first tap alone must turn push off; the second is followed by pressing ok in the
        // latest dialog before the permission is checked again.
        setUp.findViewById(R.id.activity_setup_layout_message_RelativeLayout).performClick();
        assertFalse(CacheManager.getPushPermission(setUp));
        setUp.findViewById(R.id.activity_setup_layout_message_RelativeLayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(CacheManager.getPushPermission(setUp));

        setUp.findViewById(R.id.clear_cache_bar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_btn_ok).performClick();
        StandIn.until(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());

        setUp.findViewById(R.id.listview_user_item_setup_code_RelativeLayout).performClick();
        PQDAboutActivity about = StandIn.next(setUp, PQDAboutActivity.class);
        TextView version = (TextView) about.findViewById(R.id.activity_about_layout_Version_name);
        WebView page = (WebView) about.findViewById(R.id.activity_about_layout_webView);
        // The about text goes in through loadDataWithBaseURL, so the shadow's last such call is
        // polled until present and then searched for 青岛本地资讯.
        StandIn.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("青岛本地资讯"));
        assertTrue(version.isShown());
        // The label must read exactly Version 3.2.3.
        assertEquals("Version 3.2.3", version.getText().toString());
    }
}
