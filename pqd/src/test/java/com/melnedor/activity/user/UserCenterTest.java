package com.melnedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.PQDShareCodeActivity;
import com.melnedor.activity.PQDUserActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.fragment.UserFragment;
import com.melnedor.activity.utils.AcJump;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class UserCenterTest {
    private final StandIn standIn = new StandIn();

    /**
     * Declares Exception because the standIn initialiser calls a constructor that throws it, and
     * Java makes every constructor declare what field initialisers throw.
     */
    public UserCenterTest() throws Exception {
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The user tab shows the signed-in user and points; a user without a friend's code binds one. */
    @Test
    public void userTabBindsAnInvitationCode() throws Exception {
        // The signed-in user is stored on MyApplication before the fragment is created, so the tab
        // has a user to show when it loads.
        StandIn.signIn("13900000001", "pqd12345");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment tab = UserFragment.newInstance();
        // commitNow attaches the fragment synchronously, so tab.getView() on the next line already
        // returns the inflated layout.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        StandIn.until(() -> text(root, R.id.tv_integral).equals("120分"));
        assertEquals("海风|PQ100001|绑定", text(root, R.id.activity_user_layout_login_name_TextView) + "|"
                + text(root, R.id.listview_user_item_my_share_code_TextView) + "|"
                + text(root, R.id.listview_user_item_my_invitation_code_Button));

        // For a user without a bound code the button opens a dialog with a text field; the
        // friend's code PQ100002 is typed in and confirmed.
        root.findViewById(R.id.listview_user_item_my_invitation_code_Button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.dialog_title_editText)).setText("PQ100002");
        dialog.getWindow().findViewById(R.id.dialog_btn_ok).performClick();
        // Once the bind request succeeds the button reads 已绑定, and the bound code is also written
        // onto the application's user info.
        StandIn.until(() -> text(root, R.id.listview_user_item_my_invitation_code_Button).equals("已绑定"));
        assertEquals("PQ100002", MyApplication.getInstance().getUserinfo().getBind_code());
    }

    /** The user centre screen shows a user who already bound a friend's code as bound. */
    @Test
    public void userScreenShowsTheSignedInUser() throws Exception {
        StandIn.signIn("13900000002", "pqd12345");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // AcJump only records an intent on the bare caller; StandIn.next checks the target class
        // and builds PQDUserActivity from that intent.
        AcJump.openUserActivity(caller);
        PQDUserActivity user = StandIn.next(caller, PQDUserActivity.class);
        View root = user.getWindow().getDecorView();
        StandIn.until(() -> text(root, R.id.tv_integral).equals("45分"));
        assertEquals("栈桥看海|PQ100002|已绑定", text(root, R.id.activity_user_layout_login_name_TextView) + "|"
                + text(root, R.id.listview_user_item_my_share_code_TextView) + "|"
                + text(root, R.id.listview_user_item_my_invitation_code_Button));
        // For a user who already bound a code, the button shows a toast instead of opening the
        // bind dialog.
        user.findViewById(R.id.listview_user_item_my_invitation_code_Button).performClick();
        assertEquals("已绑定邀请码", ShadowToast.getTextOfLatestToast());
        // the share panel's close button slides it away
        user.findViewById(R.id.share_close).performClick();
        // Idling the main looper for a second lets the panel's slide-away run to its end, after
        // which its visibility is GONE.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, user.findViewById(R.id.share_panel_RelativeLayout).getVisibility());
    }

    /** The invitation panel copies the user's code and the share link, which opens the inviter's page. */
    @Test
    public void invitationCode() throws Exception {
        StandIn.signIn("13900000001", "pqd12345");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AcJump.openShareCodeActivity(caller);
        PQDShareCodeActivity share = StandIn.next(caller, PQDShareCodeActivity.class);
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The submit button copies the user's own share code; the share_copy button then replaces
        // the clip with the share link.
        share.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        assertEquals("PQ100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        share.findViewById(R.id.share_copy).performClick();
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("http://app.example/share/PQ100001", link);
        assertTrue(StandIn.get(link, "").contains("海风 邀请你使用圈点"));
    }
}
