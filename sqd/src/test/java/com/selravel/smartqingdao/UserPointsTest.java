/*
 * Covers the member's points and invitations from the user zone. One part is the daily sign-in and
 * the points it adds, seen in the zone, the detail screen and the mall. The other is copying the
 * invitation code, binding an inviter and listing invited friends. Each test starts with a fresh
 * UserRun and signs in before opening the zone.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.UserRun.click;
import static com.selravel.smartqingdao.UserRun.next;
import static com.selravel.smartqingdao.UserRun.texts;
import static com.selravel.smartqingdao.UserRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cityapp.host.AppRunner;
import com.cityapp.host.TabHostShadows;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Points (sign-in, detail, mall), invitations (code, binding an inviter, invited friends). */
@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class})
public class UserPointsTest {
    private UserRun run;

    @Before
    public void start() throws Exception {
        run = new UserRun();
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    // Clicks one of the zone's content rows by id; the assert fails if the row has no click
    // listener.
    private static void row(SQDUserZoomActivity zone, int id) {
        assertTrue(zone.activity_user_zoom_layout_content_view.findViewById(id).performClick());
    }

    @Test
    public void signingInEarnsPointsThatTheDetailAndTheMallShow() throws Exception {
        run.signedIn();
        SQDUserZoomActivity zone = run.userZone();
        // the panel signs in only once the member's sign-in state has come and offers it
        until("the sign-in offer", () -> texts(zone).contains("签到赚积分"));
        // Tapping the points panel signs in, and the points go from 120 to 125, five points for
        // the sign-in.
        assertTrue(zone.activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_jifen_panel).performClick());
        until("the sign-in", () -> texts(zone).contains("已签到1天"));
        assertTrue(texts(zone).toString(), texts(zone).contains("积分:125"));

        row(zone, R.id.listview_user_item_integral_detail_RelativeLayout);
        SQDIntegralDetailActivity detail = next(SQDIntegralDetailActivity.class);
        until("the points detail", () -> texts(detail).contains("每日签到"));
        // The detail screen must show the sign-in entry and the new total of 125.
        assertTrue(texts(detail).toString(), texts(detail).contains("125"));

        row(zone, R.id.listview_user_item_integral_mall_RelativeLayout);
        SQDIntegralMallActivity mall = next(SQDIntegralMallActivity.class);
        assertTrue(texts(mall).toString(), texts(mall).containsAll(Arrays.asList("海边的老王", "当前积分:125")));
        click(mall, R.id.activity_integral_mall_layout_RelativeLayout);
        // The mall's header row opens the web view of the points detail.
        assertTrue(texts(next(SQDIntegralDetailWebActivity.class)).contains("积分明细"));
    }

    @Test
    public void aSignInAfterThePointsDetailWasLeftRaisesTheZonesPoints() throws Exception {
        run.signedIn();
        SQDUserZoomActivity zone = run.userZone();
        until("the sign-in offer", () -> texts(zone).contains("签到赚积分"));
        row(zone, R.id.listview_user_item_integral_detail_RelativeLayout);
        SQDIntegralDetailActivity detail = next(SQDIntegralDetailActivity.class);
        // The detail is read while the points are still 120 and then left, so the zone must still
        // update its points after a screen above it has closed.
        until("the points detail", () -> texts(detail).contains("120"));
        click(detail, R.id.activity_title_layout_backimg);
        // Waits until the detail screen is gone so the zone is in front again.
        UserRun.left(detail);

        assertTrue(zone.activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_jifen_panel).performClick());
        until("the sign-in", () -> texts(zone).contains("已签到1天"));
        assertTrue(texts(zone).toString(), texts(zone).contains("积分:125"));
    }

    @Test
    public void theInvitationCodeIsCopiedAnInviterBoundAndInvitedFriendsListed() throws Exception {
        // Signs in as member 13800000003, hashing the password with md5 as the login request is
        // sent here.
        run.signedIn("/member/login", "username=13800000003&password=" + UserRun.md5("qd123456"));
        SQDUserZoomActivity zone = run.userZone();
        row(zone, R.id.listview_user_item_my_invitation_code_RelativeLayout);
        // Tapping the code row must have put the member's invitation code on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QD10003", clipboard.getText().toString());

        row(zone, R.id.listview_user_item_my_invitation_RelativeLayout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.dialog_title_editText)).setText("QD10001");
        dialog.getWindow().findViewById(R.id.dialog_btn_ok).performClick();
        View bind = zone.activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_my_invitation_RelativeLayout);
        // Once an inviter is bound, the row for binding one is hidden, and the mall then shows 60
        // points.
        until("the inviter bound", () -> bind.getVisibility() == View.GONE);
        row(zone, R.id.listview_user_item_integral_mall_RelativeLayout);
        assertTrue(texts(next(SQDIntegralMallActivity.class)).contains("当前积分:60"));
        run.backToHost();
        // The row must stay hidden after going back to the host.
        assertEquals(View.GONE, bind.getVisibility());

        // Destroys the host so the default member can be signed in on a fresh zone to see the
        // friends it invited.
        run.host.destroy();
        run.signedIn();
        SQDUserZoomActivity inviter = run.userZone();
        row(inviter, R.id.listview_user_item_Invited_friends_RelativeLayout);
        SQDInvitedFriendsActivity friends = next(SQDInvitedFriendsActivity.class);
        until("the invited friends", () -> texts(friends).contains("崂山骑行客"));
        assertTrue(texts(friends).toString(), texts(friends).contains("八大关散步"));
    }
}
