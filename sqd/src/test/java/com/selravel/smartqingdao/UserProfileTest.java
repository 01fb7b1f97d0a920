/*
 * Drives the member area of the app under Robolectric through UserRun. Each test first stores a
 * session built from the test server's login answer, then opens the "我的" tab and clicks through to
 * the profile, phone binding or address screens. Screens the app starts are picked up with next().
 * Server replies arrive on other threads, so the test waits for them with until() before it checks
 * the screen's visible texts or the member record fetched back with the session token. start()
 * gives each test a fresh UserRun, and stop() must run so the server, the task executor and the
 * proxy properties are released before the next test.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.UserRun.click;
import static com.selravel.smartqingdao.UserRun.next;
import static com.selravel.smartqingdao.UserRun.texts;
import static com.selravel.smartqingdao.UserRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.TabHostShadows;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user zone of a logged-in member, the profile (nickname, sex, birth date, avatar), binding a phone, addresses. */
@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class})
public class UserProfileTest {
    // Base64 picture bytes. They are written to small.jpg under external storage just before the
    // crop result is delivered, so a picture file is in place when the profile screen handles that
    // result.
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
    private UserRun run;
    private SQDApplication app;

    @Before
    public void start() throws Exception {
        // Constructing UserRun starts the test server and routes HTTP through it as a proxy, so
        // this must happen before any screen is built.
        run = new UserRun();
        app = (SQDApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() throws Exception {
        // Without this the single-thread executor and the server would outlive the test, and the
        // proxy system properties would leak into the next one.
        run.stop();
    }

    // Sets the whole text in one step rather than through key events. The cast throws
    // ClassCastException if the id is not an EditText.
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private SQDUserPerfectDataActivtiy profile(SQDUserZoomActivity zone) {
        // performClick returns true only when a click listener is attached, so the assert fails if
        // the logged-in header is not wired up. next() then checks that the app started the
        // profile screen and builds it with the intent the app put.
        assertTrue(zone.activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_logined).performClick());
        return next(SQDUserPerfectDataActivtiy.class);
    }

    @Test
    public void theUserZoneShowsTheMemberOfTheSavedSession() throws Exception {
        // The session must be in preferences before userZone() builds the tab host, so the zone
        // reads it as an existing login.
        run.signedIn("/member/login", "username=13800000002&password=" + UserRun.md5("qd123456"));
        SQDUserZoomActivity zone = run.userZone();
        // Checks the nickname, account ID, points, invitation code and sign-in entry together; the
        // failure message lists every visible text.
        assertTrue(texts(zone).toString(), texts(zone).containsAll(java.util.Arrays.asList(
                "八大关散步", "账号ID:10002", "积分:45", "邀请码: QD10002", "签到赚积分")));
        // The entry for binding an invitation code must not show for this member.
        assertTrue(texts(zone).toString(), !texts(zone).contains("绑定邀请码"));
    }

    @Test
    public void theProfileSavesANewAvatarAndThenNicknameSexAndBirthDate() throws Exception {
        // The token is kept so each save can be checked against the server's record, not only
        // against the screen.
        String token = run.signedIn("/member/login", "username=13800000002&password=" + UserRun.md5("qd123456"))
                .getString("token");
        SQDUserZoomActivity zone = run.userZone();
        SQDUserPerfectDataActivtiy profile = profile(zone);
        assertEquals("八大关散步", ((EditText) profile.findViewById(R.id.listview_user_perfectdata_layout_Nickname_EditText))
                .getText().toString());
        // the avatar: a picture from the album, cropped by the system's crop screen
        click(profile, R.id.activity_user_perfectdata_layout_logined_headimg);
        // The photo popup is held in a static field of SQDConstant; its album option starts the
        // picker.
        assertTrue(SQDConstant.popuwindows.getContentView().findViewById(R.id.popupwindow_photo_album).performClick());
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick with a media content URI makes the screen start the crop screen next,
        // which the following call reads.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "small.jpg"))) {
            file.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // The crop result carries no data, so the screen has to find the picture through the file
        // written above.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        click(profile, R.id.listview_user_perfectdata_layout_save_button);
        // The save goes over the network on a background thread; the screen finishes only after it
        // succeeds.
        until("the avatar saved", profile::isFinishing);
        JSONObject member = UserRun.get("/member/getmemberinfo?token=" + token).getJSONObject("data");
        assertTrue(member.getString("photo"), member.getString("photo").startsWith("http://api.cityapp.example/upload/file"));
        // Pausing and resuming the tab host refreshes the zone, and the profile is then opened
        // again from scratch.
        run.backToHost();

        profile = profile(zone);
        type(profile, R.id.listview_user_perfectdata_layout_Nickname_EditText, "八大关晨跑");
        click(profile, R.id.listview_user_perfectdata_layout_Gender_TextView);
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Lets the dialog lay out first; before that the wheel's height is 0 and the scroll below
        // would not move it.
        UserRun.idle();
        View wheel = sex.getWindow().findViewById(R.id.dialog_select_sex_layout_wheelView);
        // One fifth of the height is one row when the wheel shows five rows: a 250 px wheel
        // scrolls by 50 px.
        wheel.scrollTo(0, wheel.getHeight() / 5); // the wheel turned one row down, to 女
        sex.getWindow().findViewById(R.id.dialog_select_sex_layout_confirm_btn).performClick();
        click(profile, R.id.listview_user_perfectdata_layout_Birthday_TextView);
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 6 is July, and the server is expected to store
        // 1993-07-09.
        birth.updateDate(1993, 6, 9);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserRun.idle();
        click(profile, R.id.listview_user_perfectdata_layout_save_button);
        until("the profile saved", profile::isFinishing);
        member = UserRun.get("/member/getmemberinfo?token=" + token).getJSONObject("data");
        // Joining the three fields with "|" lets one assert report all of them on failure; sex "2"
        // matches the second wheel row chosen above.
        assertEquals("八大关晨跑|2|1993-07-09", member.getString("nickname") + "|" + member.getString("sex") + "|"
                + member.getString("birthday"));
        run.backToHost();
        assertTrue(texts(zone).toString(), texts(zone).contains("八大关晨跑"));
    }

    @Test
    public void aMemberWithoutAPhoneBindsOneWithTheSmsCode() throws Exception {
        // A third-party login whose record has no phone, so the profile shows "未绑定".
        run.signedIn("/member/thirdlogin", "logintype=1&openid=wx-bind-1&nickname=wx");
        SQDUserPerfectDataActivtiy profile = profile(run.userZone());
        assertTrue(texts(profile).contains("未绑定"));
        click(profile, R.id.listview_user_perfectdata_layout_BindingIPhone_LinearLayout);
        SQDBindingPhoneActivity bind = next(SQDBindingPhoneActivity.class);
        type(bind, R.id.activity_binding_phone_layout_tel_EditText, "13700000007");
        click(bind, R.id.activity_binding_phone_layout_verification_button);
        // smsCode returns null until the request for a code reaches the server, so this waits for
        // that round trip.
        until("the SMS code", () -> run.api.smsCode("13700000007") != null);
        type(bind, R.id.activity_binding_phone_layout_verification_EditText, run.api.smsCode("13700000007"));
        click(bind, R.id.activity_binding_phone_layout_save_button);
        until("the binding", bind::isFinishing);
        // Resuming the profile makes it show the newly bound number.
        UserRun.backTo(profile);
        assertTrue(texts(profile).toString(), texts(profile).contains("13700000007"));
    }

    @Test
    public void aPhoneAnotherMemberHasIsRefusedWhenTheCodeIsAsked() throws Exception {
        run.signedIn("/member/thirdlogin", "logintype=1&openid=wx-bind-2&nickname=wx");
        SQDUserPerfectDataActivtiy profile = profile(run.userZone());
        click(profile, R.id.listview_user_perfectdata_layout_BindingIPhone_LinearLayout);
        SQDBindingPhoneActivity bind = next(SQDBindingPhoneActivity.class);
        // The number typed is the login of the member that signedIn() without arguments uses, so
        // it already belongs to another account.
        type(bind, R.id.activity_binding_phone_layout_tel_EditText, "13800000001");
        click(bind, R.id.activity_binding_phone_layout_verification_button);
        // The refusal comes as a toast as soon as the code is requested, before any code is typed.
        until("the refusal", () -> "该手机账号已注册!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addressesAreAddedMadeDefaultAndDeleted() throws Exception {
        // The no-argument signedIn() also stores the login name the login screen keeps.
        run.signedIn();
        SQDUserPerfectDataActivtiy profile = profile(run.userZone());
        click(profile, R.id.listview_user_perfectdata_layout_ReceivingAddress_LinearLayout);
        SQDReceivingAddressActivity addresses = next(SQDReceivingAddressActivity.class);
        // Adds two addresses in turn; each pass waits for the save and then for the reloaded list
        // before starting the next.
        for (String[] a : new String[][] {{"王海", "13800000001", "香港中路8号"}, {"李岛", "13600000006", "延安三路2号"}}) {
            click(addresses, R.id.activity_receiving_address_layout_newaddress_button);
            SQDNewReceivingAddressActivity add = next(SQDNewReceivingAddressActivity.class);
            type(add, R.id.activity_new_receiving_address_layout_Nickname_EditText, a[0]);
            type(add, R.id.activity_new_receiving_address_layout_tel_EditText, a[1]);
            type(add, R.id.activity_new_receiving_address_layout_location_TextView, "青岛市市南区");
            type(add, R.id.activity_new_receiving_address_layout_address_TextView, a[2]);
            click(add, R.id.activity_new_receiving_address_layout_newaddress_button);
            until("the address saved", add::isFinishing);
            UserRun.backTo(addresses);
            // The list reloads after the screen resumes, so the new row can appear a few frames
            // later.
            until("the address listed", () -> texts(addresses).contains(a[2]));
        }
        ListView list = addresses.findViewById(R.id.activity_receiving_address_layout_listview);
        // Before any default is set, the first address added is listed first.
        assertEquals("香港中路8号", first(list));
        UserRun.row(list, "延安三路2号").findViewById(R.id.listview_receiving_address_layout_default_img).performClick();
        // Making an address the default moves it to the top once the list reloads.
        until("the new default first", () -> "延安三路2号".equals(first(list)));
        UserRun.row(list, "延安三路2号").findViewById(R.id.listview_receiving_address_layout_delete_imageView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.dialog_btn_ok).performClick();
        until("the address deleted", () -> !texts(addresses).contains("延安三路2号"));
        assertTrue(texts(addresses).contains("香港中路8号"));
    }

    /** The address of the list's first row. */
    private static String first(ListView list) {
        // Scans only the rows currently laid out, in position order, and skips children that have
        // no address field. Returns null when none of them has one.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView address = list.getChildAt(i).findViewById(R.id.listview_receiving_address_layout_address);
            if (address != null) {
                return address.getText().toString();
            }
        }
        return null;
    }
}
