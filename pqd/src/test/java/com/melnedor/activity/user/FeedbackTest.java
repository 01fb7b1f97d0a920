/*
 * Sends feedback from FeedbackActivity after a sign-in. It taps the first grid cell, picks the
 * photo option in the popup, and answers the started request with a PNG written to external
 * storage. It then fills the contact and text fields and submits. Success is read from the dialog
 * title 发布成功, and closing the dialog must finish the screen.
 */
package com.melnedor.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.Response;
import com.melnedor.activity.FeedbackActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.utils.AcJump;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class FeedbackTest {
    private final StandIn standIn = new StandIn();

    public FeedbackTest() throws Exception {
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** A contact number, the text and a picture from the gallery are sent; the screen thanks the user. */
    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        StandIn.signIn("13900000001", "pqd12345");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AcJump.openFeedbackActivity(caller);
        FeedbackActivity feedback = StandIn.next(caller, FeedbackActivity.class);
        ShadowActivity screen = shadowOf(feedback);
        GridView pictures = (GridView) feedback.findViewById(R.id.gv_img);
        // The popup is fetched afterwards as the application's latest one, so this click must come
        // directly before it is read.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        File picked = new File(Environment.getExternalStorageDirectory(), "pothole.png");
        // Response.image().body supplies the bytes written to pothole.png.
        Files.write(picked.toPath(), Response.image().body);
        // receiveResult answers the next activity started for result with RESULT_OK and the file's
        // Uri, as a gallery pick would.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // A count of 2 means the picked picture now sits in the grid beside its first cell.
        StandIn.until(() -> pictures.getAdapter().getCount() == 2);

        ((EditText) feedback.findViewById(R.id.et_title)).setText("13900000001");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("东海西路有个坑");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The title view is taken once before the reply; until compares its text with 发布成功 on each
        // check.
        TextView title = (TextView) feedback.findViewById(R.id.dialog_title_texview);
        StandIn.until(() -> "发布成功".contentEquals(title.getText()));
        feedback.findViewById(R.id.dialog_btn_cancel).performClick();
        assertTrue(feedback.isFinishing());
    }
}
