/*
 * Exercises a post-bar thread: reading it, replying to the post and to a reply, and returning from
 * a declined sign-in. The first test opens the reply box while signed out, logs in, and closes and
 * reopens the box before typing. The second test opens a thread from a home-page comment and backs
 * out of the login that the comment starts. It then resumes the thread, reads it to the end and
 * expects no second login to start.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SQDPostBarSubjectThreadActivityTest extends ServerScreens {

    @Test
    public void threadShowsThePostAndTakesRepliesToItAndToAReply() throws Exception {
        Activity postBar = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.startActivityIntent(postBar, SQDPostBarSubjectThreadActivity.class, "302");
        SQDPostBarSubjectThreadActivity thread = next(postBar, SQDPostBarSubjectThreadActivity.class);
        ListView list = thread.findViewById(R.id.activity_post_bar_subject_thread_layout_refresh_list);
        // More than three texts means the post and its like line have loaded.
        await("thread", () -> Screen.visibleTexts(list).size() > 3);
        assertTrue(Screen.visibleTexts(list).containsAll(Arrays.asList("崂山骑行客", "崂山北九水骑行路线分享",
                "从李村出发约45公里，爬坡路段集中在后半程，注意补水。", "八大关散步等1人赞过")));

        // signed out, the reply box asks to sign in first
        keyboard(thread, true);
        logIn(thread);
        // Closing and reopening after logIn opens the box again as a signed-in member.
        keyboard(thread, false);
        keyboard(thread, true);
        EditText reply = thread.findViewById(R.id.activity_post_bar_subject_thread_layout_comment_EditText);
        reply.setText("周日一起去骑吧");
        thread.findViewById(R.id.activity_post_bar_subject_thread_layout_send_comment_button).performClick();
        await("reply sent", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        keyboard(thread, false);
        await("reply shown", () -> Screen.visibleTexts(list).contains("周日一起去骑吧"));

        // Tapping row 2 and opening the box is expected to prefill the reply prefix for that
        // reply's author.
        clickRow(list, 2);
        keyboard(thread, true);
        assertEquals("回复@海边的老王:", reply.getText().toString());
        reply.append("也算我一个");
        // The rows are counted before sending, so the wait can spot the new reply as a larger
        // adapter count.
        int rows = list.getAdapter().getCount();
        thread.findViewById(R.id.activity_post_bar_subject_thread_layout_send_comment_button).performClick();
        await("second reply listed", () -> list.getAdapter().getCount() > rows);
        keyboard(thread, false);
        // The new reply sits at position rows or later, so scrolling there brings it on screen.
        list.setSelection(rows);
        await("second reply shown", () -> Screen.visibleTexts(list).contains("回复@海边的老王:也算我一个"));
    }

    @Test
    public void aSignedOutUserBackFromTheLoginAHomePageCommentOpenedReadsTheThread() throws Exception {
        SQDPostBarHomePageV2Activity bar = Robolectric.setupActivity(SQDPostBarHomePageV2Activity.class);
        ListView posts = bar.findViewById(R.id.activity_post_bar_homepage_layout_refresh_list);
        await("posts", () -> Screen.visibleTexts(posts).contains("崂山北九水骑行路线分享"));
        // setSelection and idling bring position 3 on screen. The child index is then its position
        // minus the first visible one.
        posts.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        posts.getChildAt(3 - posts.getFirstVisiblePosition())
                .findViewById(R.id.listview_post_bar_homepage_layout_comment_layout).performClick();
        // the thread's controller is kept, to come back to the thread
        ActivityController<SQDPostBarSubjectThreadActivity> thread = Robolectric.buildActivity(
                SQDPostBarSubjectThreadActivity.class, shadowOf(bar).getNextStartedActivity()).setup();

        // signed out, the comment asks to sign in first; the user goes back without signing in
        SQDLoginActivity login = next(thread.get(), SQDLoginActivity.class);
        // The title's back image closes the login without signing in.
        login.findViewById(R.id.activity_title_layout_backimg).performClick();
        assertTrue(login.isFinishing());
        // Pausing and then resuming plays the thread's return to the foreground after the login
        // closes.
        thread.pause().resume();
        ListView list = thread.get().findViewById(R.id.activity_post_bar_subject_thread_layout_refresh_list);
        await("thread", () -> Screen.visibleTexts(list).contains("从李村出发约45公里，爬坡路段集中在后半程，注意补水。"));
        // Scrolling to the last row makes the thread lay out its remaining rows after the resume.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity means neither the resume nor the scroll sent the user to the login
        // again.
        assertNull("the login again", shadowOf(thread.get()).getNextStartedActivity());
    }
}
