/*
 * Checks the about-me list of likes and replies for a signed-in member, and that tapping a row's
 * title opens the thread it belongs to. The member is logged in before SQDMyCommentActivity is
 * started. The expected texts form two rows of title, reply, name and time; the second row also
 * shows a reply label.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class SQDMyCommentActivityTest extends ServerScreens {

    @Test
    public void aboutMeListsLikesAndRepliesToTheMemberAndAnswersOneInItsThread() throws Exception {
        Activity userZone = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.doActivity(userZone, SQDLoginActivity.class);
        logIn(userZone);
        SQDActivityJumpLogical.doActivity(userZone, SQDMyCommentActivity.class);
        SQDMyCommentActivity aboutMe = next(userZone, SQDMyCommentActivity.class);
        ListView list = aboutMe.findViewById(R.id.about_me_list);
        // A set adapter is taken to mean the list has loaded.
        await("about me", () -> list.getAdapter() != null);
        assertEquals("[周末八大关拍照攻略, 回复@海边的老王:梧桐大道秋天更漂亮。, 崂山骑行客, 2024-05-19 11:30, "
                + "台东夜市哪家烤鱿鱼最好吃, 夜市北口那家排队最长的，值得等。, 回帖, 八大关散步, 2024-05-18 19:00]",
                Screen.visibleTexts(list).toString());

        // getChildAt counts from the first visible row. Subtracting getFirstVisiblePosition turns
        // list position 2 into a child index.
        list.getChildAt(2 - list.getFirstVisiblePosition()).findViewById(R.id.about_me_title_back).performClick();
        SQDPostBarSubjectThreadActivity thread = next(aboutMe, SQDPostBarSubjectThreadActivity.class);
        // The thread id 303 reaches the thread screen in the urlValue extra.
        assertEquals("303", thread.getIntent().getStringExtra("urlValue"));
        ListView replies = thread.findViewById(R.id.activity_post_bar_subject_thread_layout_refresh_list);
        await("thread", () -> Screen.visibleTexts(replies).contains("台东夜市哪家烤鱿鱼最好吃"));
        // For a signed-in member, the thread is expected to show its comment bar.
        assertEquals(View.VISIBLE, thread.findViewById(R.id.activity_post_bar_subject_thread_layout_send_comment_layout).getVisibility());
    }
}
