/*
 * Edits the signed-in user's profile in PQDUserPerfectDataActivtiy. The first test chains the head
 * picker, the gallery result and the crop request, then saves a new nickname and sex; it checks
 * the stored user and that the uploaded photo URL can be fetched. The second signs in through
 * OK.postThirdLogin without a phone and binds one with an SMS code from standIn.api. Both open
 * screens from a caller Activity made per test object, and tearDown stops the StandIn.
 */
package com.melnedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.Response;
import com.melnedor.activity.PQDBindPhoneNumberActivity;
import com.melnedor.activity.PQDUserPerfectDataActivtiy;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.utils.AcJump;

import java.io.File;
import java.nio.file.Files;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class ProfileTest {
    private final StandIn standIn = new StandIn();
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    public ProfileTest() throws Exception {
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** A new nickname, sex and a cropped gallery picture go up together; the server's answer is kept. */
    @Test
    public void editNicknameSexAndAvatar() throws Exception {
        StandIn.signIn("13900000001", "pqd12345");
        AcJump.openUserPerfectDataActivity(caller);
        PQDUserPerfectDataActivtiy edit = StandIn.next(caller, PQDUserPerfectDataActivtiy.class);
        ShadowActivity screen = shadowOf(edit);
        // The photo item of the popup this opens starts the request answered just below.
        edit.findViewById(R.id.user_thumb).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        File picked = new File(Environment.getExternalStorageDirectory(), "beach.png");
        Files.write(picked.toPath(), Response.image().body);
        // This first result answers the gallery request with beach.png; the request started after
        // it is the crop, whose EXTRA_OUTPUT Uri says where the cropped head must be written.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop screen writes the head where the app asked; its answer only redraws the head, which
        // Robolectric's ImageDecoder cannot do from a file descriptor, so the test leaves it out.
        Files.copy(picked.toPath(), new File(cropped.getPath()).toPath());

        ((EditText) edit.findViewById(R.id.activity_user_perfectdata_layout_Name_RelativeLayout_EditText)).setText("海风吹");
        // The female option is expected to be stored as sex 2, checked below.
        edit.findViewById(R.id.activity_user_perfectdata_layout_Gender_Female_TextView).performClick();
        edit.findViewById(R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton).performClick();
        StandIn.until(edit::isFinishing);

        MoUserInfo user = MyApplication.getInstance().getUserinfo();
        // Nickname and sex are joined with | so one assertion checks both.
        assertEquals("海风吹|2", user.getNickname() + "|" + user.getSex());
        assertTrue(user.getPhoto(), user.getPhoto().startsWith("http://app.example/upload/"));
        // Fetching the photo URL with an empty token checks that the upload exists; an exception
        // from StandIn.get fails the test, since the method declares throws Exception.
        StandIn.get(user.getPhoto(), "");
    }

    /** A WeChat user has no phone: the profile offers binding one by SMS code, and then shows it. */
    @Test
    public void bindPhone() throws Exception {
        // Third-party login with open id wx-openid-7, type 2, name 微信用户乙 and an empty fourth
        // argument; the account made has no phone, so the bind button is expected VISIBLE.
        StandIn.signIn(callBack -> OK.postThirdLogin(caller, "wx-openid-7", "2", "微信用户乙", "", callBack));
        AcJump.openUserPerfectDataActivity(caller);
        PQDUserPerfectDataActivtiy profile = StandIn.next(caller, PQDUserPerfectDataActivtiy.class);
        View bind = profile.findViewById(R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Button);
        assertEquals(View.VISIBLE, bind.getVisibility());
        bind.performClick();
        PQDBindPhoneNumberActivity phone = StandIn.next(profile, PQDBindPhoneNumberActivity.class);
        ((EditText) phone.findViewById(R.id.activity_forgot_password_layout_86Phone_EditText)).setText("13787654321");
        phone.findViewById(R.id.activity_bind_phone_number_layout_verification_Button).performClick();
        // The code can only be read from standIn.api after the send button is pressed, so the test
        // waits before typing it.
        StandIn.until(() -> standIn.api.smsCode("13787654321") != null);
        ((EditText) phone.findViewById(R.id.activity_bind_phone_number_layout_verification_EditText))
                .setText(standIn.api.smsCode("13787654321"));
        phone.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        StandIn.until(phone::isFinishing);

        // The assertions after this rely on resuming the profile by hand: the bind button must
        // then be GONE and the row must show 13787654321.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        assertEquals(View.GONE, bind.getVisibility());
        assertEquals("13787654321", ((TextView) profile.findViewById(
                R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_TextView)).getText().toString());
    }
}
