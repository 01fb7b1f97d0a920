/*
 * Exercises the account screens end to end. Each test opens a screen through AcJump from a plain
 * caller Activity, takes the started screen with StandIn.next, fills its fields, clicks, and waits
 * with StandIn.until for the screen to finish or for a reply. Results are read back from
 * MyApplication's user info, CommonUtils.isLogin, OK.getHeaderMap, toasts and StandIn.get. A
 * StandIn is built with each test object and stopped in tearDown; its api field supplies the SMS
 * codes that the register and reset flows type in.
 */
package com.melnedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.EditText;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.PQDCompleteMaterialActivity;
import com.melnedor.activity.PQDForgetActivity;
import com.melnedor.activity.PQDForgetSubmitActivity;
import com.melnedor.activity.PQDLoginActivity;
import com.melnedor.activity.PQDRegisterActivity;
import com.melnedor.activity.PQDRegisterSubmitActivity;
import com.melnedor.activity.PQDSetUpActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.Values;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class AccountTest {
    /**
     * A field initialiser may throw a checked exception only if every constructor declares it,
     * which the empty constructor below does; tearDown stops this instance after every test.
     */
    private final StandIn standIn = new StandIn();
    /**
     * A bare Activity, set up once per test object, used only as the starting point for AcJump
     * calls and StandIn.next.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    public AccountTest() throws Exception {
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** A wrong password is refused with the server's word; the right one keeps the user and signs the requests. */
    @Test
    public void passwordLogin() throws Exception {
        AcJump.openLoginActivity(caller);
        PQDLoginActivity login = StandIn.next(caller, PQDLoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_layout_user_EditText)).setText("13900000001");
        ((EditText) login.findViewById(R.id.activity_login_layout_password_EditText)).setText("wrong");
        Button submit = (Button) login.findViewById(R.id.activity_login_layout_submit_Button);
        submit.performClick();
        // There is no finished screen to wait on here, so the test waits until the submit button
        // reads 登  录, with two spaces, before checking the toast and that no one is logged in.
        StandIn.until(() -> "登  录".contentEquals(submit.getText()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(CommonUtils.isLogin(login));

        ((EditText) login.findViewById(R.id.activity_login_layout_password_EditText)).setText("pqd12345");
        submit.performClick();
        // With the right password the login screen finishes; the stored user's token and the id
        // 100001 must then appear in OK.getHeaderMap under authorization and userid.
        StandIn.until(login::isFinishing);
        assertEquals("海风", MyApplication.getInstance().getUserinfo().getNickname());
        assertEquals(MyApplication.getInstance().getUserinfo().getUser_token(), OK.getHeaderMap(login).get("authorization"));
        assertEquals("100001", OK.getHeaderMap(login).get("userid"));
    }

    /** With WeChat installed its button signs in through Umeng; the server makes an account from the profile. */
    @Test
    public void weChatLogin() throws Exception {
        // The test expects this name back as the nickname below; the finally block clears the
        // property so it does not carry into other tests.
        System.setProperty("cityapp.signin.name", "微信用户甲");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm with the shadow package manager makes it
        // appear installed to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        try {
            AcJump.openLoginActivity(caller);
            PQDLoginActivity login = StandIn.next(caller, PQDLoginActivity.class);
            login.findViewById(R.id.activity_login_layout_weixin_LinearLayout).performClick();
            StandIn.until(login::isFinishing);
            assertEquals("微信用户甲", MyApplication.getInstance().getUserinfo().getNickname());
            assertTrue(CommonUtils.isLogin(login));
        } finally {
            System.clearProperty("cityapp.signin.name");
        }
    }

    /** Code by SMS, nickname and password, then a preset head and a friend's invitation code. */
    @Test
    public void registerWithTheSmsCode() throws Exception {
        AcJump.openLoginActivity(caller);
        PQDLoginActivity login = StandIn.next(caller, PQDLoginActivity.class);
        login.findViewById(R.id.activity_login_layout_register_Button).performClick();
        PQDRegisterActivity register = StandIn.next(login, PQDRegisterActivity.class);
        ((EditText) register.findViewById(R.id.activity_bind_phone_number_layout_phone_EditText)).setText("13912345678");
        register.findViewById(R.id.activity_bind_phone_number_layout_verification_Button).performClick();
        // The code can only be read from standIn.api after the send button is pressed, so the wait
        // must come before it is typed in.
        StandIn.until(() -> standIn.api.smsCode("13912345678") != null);
        ((EditText) register.findViewById(R.id.activity_bind_phone_number_layout_verification_EditText))
                .setText(standIn.api.smsCode("13912345678"));
        register.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        StandIn.until(register::isFinishing);

        // Each step finishes its screen and starts the next, so StandIn.next is given the screen
        // that just finished as caller.
        PQDRegisterSubmitActivity submit = StandIn.next(register, PQDRegisterSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.activity_forgot_password_layout_name_EditText)).setText("石老人");
        ((EditText) submit.findViewById(R.id.activity_forgot_password_layout_password_EditText)).setText("sea12345");
        submit.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        StandIn.until(submit::isFinishing);

        PQDCompleteMaterialActivity complete = StandIn.next(submit, PQDCompleteMaterialActivity.class);
        // head_two is the second preset head, expected below as .../head/002.png; PQ100001 is
        // typed into the field whose id names verification.
        complete.findViewById(R.id.head_two).performClick();
        ((EditText) complete.findViewById(R.id.activity_bind_phone_number_layout_verification_EditText)).setText("PQ100001");
        complete.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        StandIn.until(complete::isFinishing);

        MoUserInfo user = MyApplication.getInstance().getUserinfo();
        // Joining the four fields with | gives one assertion that shows every mismatching part at
        // once.
        assertEquals("石老人|13912345678|http://img.example/head/002.png|PQ100001", user.getNickname() + "|"
                + user.getPhone() + "|" + user.getPhoto() + "|" + user.getBind_code());
    }

    /** The reset code goes to a registered number; the new password replaces the old one. */
    @Test
    public void forgotPassword() throws Exception {
        AcJump.openForgetActivity(caller);
        PQDForgetActivity forget = StandIn.next(caller, PQDForgetActivity.class);
        ((EditText) forget.findViewById(R.id.activity_forgot_password_layout_86Phone_EditText)).setText("13900000002");
        forget.findViewById(R.id.activity_forgot_password_layout_verification_Button).performClick();
        StandIn.until(() -> standIn.api.smsCode("13900000002") != null);
        // The code step (PQDForgetActivityTest) hands the number and code on in Values.
        Values.PhoneNumber = "13900000002";
        Values.SMS = standIn.api.smsCode("13900000002");
        // Values must already hold the number and code when this call opens the next screen.
        AcJump.openForgetSubmitActivity(forget);
        PQDForgetSubmitActivity submit = StandIn.next(forget, PQDForgetSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.activity_forgot_password_layout_verification_EditText)).setText("tide2024");
        submit.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        StandIn.until(submit::isFinishing);

        // The reset ends on the login screen; signing in with tide2024 and reading 栈桥看海 confirms
        // that the new password works for that number.
        StandIn.next(submit, PQDLoginActivity.class);
        StandIn.signIn("13900000002", "tide2024");
        assertEquals("栈桥看海", MyApplication.getInstance().getUserinfo().getNickname());
    }

    /** Logging out in the settings forgets the user here and ends the session on the server. */
    @Test
    public void logout() throws Exception {
        StandIn.signIn("13900000001", "pqd12345");
        String token = MyApplication.getInstance().getUserinfo().getUser_token();
        AcJump.openSetUpActivity(caller);
        PQDSetUpActivity setUp = StandIn.next(caller, PQDSetUpActivity.class);
        setUp.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        // The local logout is checked at once, with no wait: the settings screen is finishing and
        // isLogin is false right after the click.
        assertTrue(setUp.isFinishing());
        assertFalse(CommonUtils.isLogin(setUp));
        // The server side is polled: the saved token is sent to /api/user/info until the body
        // holds status_code 401, and checked exceptions from StandIn.get are wrapped in
        // AssertionError inside the lambda.
        StandIn.until(() -> {
            try {
                return StandIn.get("http://app.example/api/user/info", token).contains("\"status_code\":401");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
