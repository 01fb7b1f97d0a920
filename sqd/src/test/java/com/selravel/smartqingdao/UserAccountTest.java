/*
 * Drives the member account flows through the app's real screens with tab host shadows in place.
 * The flows are a refused and then accepted password login, a third-party sign-in, registering
 * with an SMS code, resetting a forgotten password, logging out, and the zone header's
 * pull-to-zoom. Each test gets a fresh UserRun, which supplies the user zone, the next started
 * activity and the SMS codes held by the fake API; it is stopped after the test. Login state is
 * checked both on screen and in the application's login model and shared preferences.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.UserRun.click;
import static com.selravel.smartqingdao.UserRun.next;
import static com.selravel.smartqingdao.UserRun.texts;
import static com.selravel.smartqingdao.UserRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cityapp.host.AppRunner;
import com.cityapp.host.TabHostShadows;
import com.selravel.smartqingdao.application.SQDApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Logging in (password, third-party), registering with the SMS code, resetting a forgotten password, logging out. */
@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class})
public class UserAccountTest {
    // Created per test in start and stopped in stop; screens and the fake API's SMS codes are
    // reached through it.
    private UserRun run;
    private SQDApplication app;

    @Before
    public void start() throws Exception {
        run = new UserRun();
        // The login model is held on the application object, so a null model there means no one is
        // signed in.
        app = (SQDApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    // Sets the text of an EditText by id in one step; the cast fails if the id names another kind
    // of view.
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // Opens the login screen from the zone's header. performClick returns true only if a click
    // listener ran, so the assert catches a header button that does nothing.
    private SQDLoginActivity loginScreen(SQDUserZoomActivity zone) {
        assertTrue(zone.activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_iphone).performClick());
        return next(SQDLoginActivity.class);
    }

    @Test
    public void phoneLoginFromTheUserZoneShowsTheMember() throws Exception {
        SQDUserZoomActivity zone = run.userZone();
        SQDLoginActivity login = loginScreen(zone);
        type(login, R.id.activity_login_layout_tel_EditText, "13800000001");
        type(login, R.id.activity_login_layout_password_EditText, "wrong-pass");
        click(login, R.id.activity_login_layout_login_button);
        // A wrong password must raise the refusal toast and leave the login model null; the wait
        // polls the latest toast text.
        until("the refusal", () -> "用户名或者密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.getSQDLoginOneModel());
        type(login, R.id.activity_login_layout_password_EditText, "qd123456");
        click(login, R.id.activity_login_layout_login_button);
        // The login screen finishing is the signal that the login went through.
        until("the login to finish", login::isFinishing);
        assertEquals("10001", app.getSQDLoginOneModel().getData().getUid());
        // the login screen keeps the phone number for next time, not the password
        assertEquals("13800000001", app.getSharedPreferences("sqd_login_name", 0).getString("loginName", null));
        assertFalse(app.getSharedPreferences("sqd_login_name", 0).contains("loginPassword"));
        // Goes back to the host so the zone behind the login screen shows the member's name and
        // points.
        run.backToHost();
        assertTrue(texts(zone).toString(), texts(zone).contains("海边的老王"));
        assertTrue(texts(zone).toString(), texts(zone).contains("积分:120"));
    }

    /** A slow pull down at the top of the user zone, a pixel a move, still zooms its header. */
    @Test
    public void aSlowPullAtTheTopZoomsTheZonesHeader() throws Exception {
        SQDUserZoomActivity zone = run.userZone();
        View header = (View) zone.activity_user_zoom_layout_head_view.getParent();
        // The scroll container sits two levels above the header's parent; this fixed depth ties
        // the test to the layout.
        View scroll = (View) header.getParent().getParent();
        // The finger goes down at y 100 and moves to y 300, a 200 pixel pull, and the header must
        // grow by 100 pixels, half the distance.
        int before = header.getLayoutParams().height;
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // One move per pixel, from 101 to 300, each with a later event time, so the zoom must
        // respond to many tiny steps and not just one large jump.
        for (int y = 101; y <= 300; y++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(before + 100, header.getLayoutParams().height);
    }

    @Test
    public void weixinSignInLogsInAThirdPartyMember() throws Exception {
        // These properties set the id and nickname that the third-party sign-in yields, as the
        // nickname check below relies on. Clearing them in finally keeps them out of later tests
        // even when an assertion fails.
        System.setProperty("cityapp.signin.uid", "wx-openid-7");
        System.setProperty("cityapp.signin.name", "微信小青");
        try {
            SQDUserZoomActivity zone = run.userZone();
            assertTrue(zone.activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_weixin).performClick());
            // No login screen finishes in this flow, so the wait is on the login model itself.
            until("the sign-in", () -> app.getSQDLoginOneModel() != null);
            assertEquals("微信小青", app.getSQDLoginOneModel().getData().getNickname());
            until("the member in the user zone", () -> texts(zone).contains("微信小青"));
        } finally {
            System.clearProperty("cityapp.signin.uid");
            System.clearProperty("cityapp.signin.name");
        }
    }

    /** Registers phone with password (and the inviter's code, if any) and comes back to the login screen, which logs the new member in. */
    private void registerAndComeBack(String phone, String password, String invitation) throws Exception {
        SQDLoginActivity login = loginScreen(run.userZone());
        click(login, R.id.activity_login_layout_registered_button);
        SQDRegisterActivity register = next(SQDRegisterActivity.class);
        type(register, R.id.activity_registered_layout_tel_EditText, phone);
        click(register, R.id.activity_registered_layout_verification_button);
        // The fake API holds the code for this phone only after the send button's request reaches
        // it; waiting avoids typing null into the field.
        until("the SMS code", () -> run.api.smsCode(phone) != null);
        type(register, R.id.activity_registered_layout_verification_EditText, run.api.smsCode(phone));
        type(register, R.id.activity_registered_layout_login_password_EditText, password);
        type(register, R.id.activity_registered_layout_confirm_password_EditText, password);
        // An empty invitation is typed as it is, so registering must also work without an inviter.
        type(register, R.id.activity_registered_layout_Invitation_EditText, invitation);
        click(register, R.id.activity_fregistered_layout_registered_button);
        until("the registration", register::isFinishing);
        UserRun.backTo(login); // back on the login screen, which logs the new member in
        until("the login", login::isFinishing);
    }

    @Test
    public void registeringWithTheSmsCodeLogsTheNewMemberIn() throws Exception {
        registerAndComeBack("13900000009", "sea2024", "QD10003");
        // The expected nickname ends with the phone's last four digits, 0009 for 13900000009.
        assertEquals("用户0009", app.getSQDLoginOneModel().getData().getNickname());
        assertEquals("13900000009", app.getSQDLoginOneModel().getData().getPhone());
        // As with a password login, the password is not kept after the automatic login.
        assertFalse(app.getSharedPreferences("sqd_login_name", 0).contains("loginPassword"));
    }

    @Test
    public void aPasswordWithASpaceLogsTheNewMemberInAfterRegistering() throws Exception {
        // A space inside the password must survive registration and the automatic login that
        // follows.
        registerAndComeBack("13900000008", "sea 2024", "");
        assertEquals("13900000008", app.getSQDLoginOneModel().getData().getPhone());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        SQDLoginActivity login = loginScreen(run.userZone());
        click(login, R.id.activity_title_layout_forget_password_imageView);
        SQDForgetPasswordActivity forgot = next(SQDForgetPasswordActivity.class);
        type(forgot, R.id.activity_forget_password_layout_tel_EditText, "13800000002");
        click(forgot, R.id.activity_forget_password_layout_verification_button);
        until("the SMS code", () -> run.api.smsCode("13800000002") != null);
        type(forgot, R.id.activity_forget_password_layout_verification_EditText, run.api.smsCode("13800000002"));
        click(forgot, R.id.activity_forget_password_layout_next_button);
        // The code-check screen finishes once the code is accepted, and the save screen is
        // expected to open next.
        until("the code check", forgot::isFinishing);
        SQDForgetPasswordSaveActivity save = next(SQDForgetPasswordSaveActivity.class);
        // Both fields on the save screen get the same new password, so the two entries match.
        type(save, R.id.activtiy_forget_password_save_layout_tel_EditText, "newpass88");
        type(save, R.id.activtiy_forget_password_save_layout_password_EditText, "newpass88");
        click(save, R.id.activtiy_forget_password_save_layout_next_button);
        until("the new password", save::isFinishing);
        // After saving, the original login screen is still open and is used to log in with the new
        // password.
        type(login, R.id.activity_login_layout_tel_EditText, "13800000002");
        type(login, R.id.activity_login_layout_password_EditText, "newpass88");
        click(login, R.id.activity_login_layout_login_button);
        until("the login", login::isFinishing);
        assertEquals("10002", app.getSQDLoginOneModel().getData().getUid());
    }

    @Test
    public void loggingOutInTheSettingsEndsTheSessionAndTheLoginKeepsTheAccount() throws Exception {
        // Signs in through the API first so the zone opens logged in; the token is kept to check
        // later that the server ended the session.
        String token = run.signedIn().getString("token");
        SQDUserZoomActivity zone = run.userZone();
        assertTrue(texts(zone).contains("海边的老王"));
        assertTrue(zone.activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_setup_imageView).performClick());
        SQDSetUpActivity setup = next(SQDSetUpActivity.class);
        assertTrue(texts(setup).toString(), texts(setup).contains("退出登录"));
        click(setup, R.id.activity_setup_layout_exitLogin_button);
        until("the logout", setup::isFinishing);
        assertNull(app.getSQDLoginOneModel());
        // Logging out stores an empty token instead of removing the key, so a missing key, which
        // gives the default null, would fail here.
        assertEquals("", app.getSharedPreferences("sqd_user_info", 0).getString("userToken", null));
        run.backToHost();
        assertTrue(texts(zone).toString(), !texts(zone).contains("海边的老王"));
        // The old token must now be refused by the server.
        assertEquals("error", UserRun.get("/member/getmemberinfo?token=" + token).getString("result"));
        SQDLoginActivity login = loginScreen(zone);
        // The login screen still fills in the phone number kept from the earlier login.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.activity_login_layout_tel_EditText)).getText().toString());
    }
}
