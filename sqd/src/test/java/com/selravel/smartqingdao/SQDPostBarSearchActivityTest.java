/*
 * Covers post-bar search. It checks the hot posts shown on open and the results for a typed word,
 * split into a posts page and a members page of a ViewPager. It also opens one member's own posts,
 * and checks that a word with no match clears the previous results. A search is sent as an Enter
 * key release on the box. Each test first gives the box focus, both on the view and in the
 * activity's shadow.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class SQDPostBarSearchActivityTest extends ServerScreens {

    @Test
    public void postBarSearchShowsHotPostsThenPostsAndMembersForAWordAndAMembersPosts() throws Exception {
        Activity postBar = Robolectric.setupActivity(Activity.class);
        postBar.startActivity(new Intent(postBar, SQDPostBarSearchActivity.class));
        SQDPostBarSearchActivity search = next(postBar, SQDPostBarSearchActivity.class);
        ViewGroup hot = search.findViewById(R.id.hot_list);
        // The hot posts appear as children of a plain ViewGroup once the server answers. The first
        // child is read as a TextView.
        await("hot posts", () -> hot.getChildCount() > 0);
        assertEquals("周末八大关拍照攻略", ((TextView) hot.getChildAt(0)).getText().toString());

        EditText box = search.findViewById(R.id.activity_search_title_etxt);
        box.setText("崂山");
        box.requestFocus();
        // Sets the focus the activity reports, in addition to the view's own focus.
        shadowOf(search).setCurrentFocus(box);
        // Only the ACTION_UP of Enter is sent, and the search is expected to start from it.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ViewPager pager = search.findViewById(R.id.activity_post_search_viewpager);
        ListView posts = search.findViewById(R.id.fragment_post_search_res_post_list);
        await("posts found", () -> Screen.visibleTexts(posts).contains("崂山北九水骑行路线分享"));
        // Page 1 holds the members list, which is read after switching to that page.
        pager.setCurrentItem(1);
        ListView members = search.findViewById(R.id.fragment_post_search_res_user_list);
        await("members found", () -> Screen.visibleTexts(members).contains("崂山骑行客"));

        clickRow(members, 1);
        // The tapped member row is expected to open SQDUserPostListActivity for that member.
        SQDUserPostListActivity member = next(search, SQDUserPostListActivity.class);
        ListView own = member.findViewById(R.id.activity_user_post_list);
        await("member's posts", () -> Screen.visibleTexts(own).contains("地铁换乘通道指引有改进"));
        // The member's list must hold both a post with the searched word and one without it. So it
        // lists everything the member wrote, not only the matches.
        assertTrue(Screen.visibleTexts(own).contains("崂山北九水骑行路线分享"));
        assertEquals("崂山骑行客", ((TextView) member.findViewById(R.id.user_postlist_nickname)).getText().toString());
    }

    @Test
    public void aWordWithNoMatchClearsTheLastWordsPostsAndMembers() throws Exception {
        Activity postBar = Robolectric.setupActivity(Activity.class);
        postBar.startActivity(new Intent(postBar, SQDPostBarSearchActivity.class));
        SQDPostBarSearchActivity search = next(postBar, SQDPostBarSearchActivity.class);
        EditText box = search.findViewById(R.id.activity_search_title_etxt);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        ListView posts = search.findViewById(R.id.fragment_post_search_res_post_list);
        ListView members = search.findViewById(R.id.fragment_post_search_res_user_list);
        // The box already has focus, so only the text changes between the two searches.
        box.setText("崂山");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await("posts and members found", () -> Screen.visibleTexts(posts).contains("崂山北九水骑行路线分享")
                && Screen.visibleTexts(members).contains("崂山骑行客"));

        // A word expected to match nothing. Both lists must then drop the previous word's rows
        // rather than keep showing them.
        box.setText("冰雪大世界");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await("the last word's posts and members gone", () -> !Screen.visibleTexts(posts).contains("崂山北九水骑行路线分享")
                && !Screen.visibleTexts(members).contains("崂山骑行客"));
    }
}
