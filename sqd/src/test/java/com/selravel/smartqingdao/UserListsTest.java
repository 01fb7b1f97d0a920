/*
 * Exercises the signed-in member's list screens reached from the user zone: collected news,
 * replies to the member's posts, the member's own posts with their praise icons, and the message
 * centre. Each test gets a fresh UserRun and signs in through the API. The token is kept for
 * direct server calls that set up data beforehand or confirm deletions afterwards. Lists are
 * edited the same way throughout: tap the edit button, tap the select image of each row found by
 * title, tap edit again to delete, then wait for the text to vanish on screen and on the server.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.UserRun.click;
import static com.selravel.smartqingdao.UserRun.next;
import static com.selravel.smartqingdao.UserRun.texts;
import static com.selravel.smartqingdao.UserRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.TabHostShadows;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The member's lists: collection (collect, list, delete), comments about the member, own posts (list, delete), message centre. */
@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class})
public class UserListsTest {
    private UserRun run;
    // Token from the sign-in in start, used to read and change the member's data directly through
    // the API.
    private String token;

    @Before
    public void start() throws Exception {
        run = new UserRun();
        token = run.signedIn().getString("token");
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    // Opens the user zone, clicks one of its content rows by id, and returns the zone; the assert
    // fails if the row has no click listener.
    private SQDUserZoomActivity zoneRow(int id) {
        SQDUserZoomActivity zone = run.userZone();
        assertTrue(zone.activity_user_zoom_layout_content_view.findViewById(id).performClick());
        return zone;
    }

    /** One story collected earlier, and a recommended article (recommendation service item r101) collected on its page. */
    @Test
    public void collectedNewsIsListedAndDeleted() throws Exception {
        // Collects story 102 on the server before the zone opens, so the list also holds an item
        // the screen did not collect.
        UserRun.get("/member/addcollection?typeid=1&id=102&token=" + token);
        SQDUserZoomActivity zone = run.userZone();
        // Opens the article page directly with its url, id and type, without going through a list,
        // so the page's own collect button can be tested.
        SQDActivityJumpLogical.startActivityIntent(zone, SQDWebViewNewsStyleActivity.class,
                "http://rev.uar.hubpd.com/item/r101.html?adspot=smatrqd001", "r101", "1");
        click(next(SQDWebViewNewsStyleActivity.class), R.id.activity_webview_news_layout_Collect);
        until("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(zone.activity_user_zoom_layout_content_view
                .findViewById(R.id.listview_user_item_my_collecttion_RelativeLayout).performClick());
        SQDMyCollectionActivity collection = next(SQDMyCollectionActivity.class);
        String article = "栈桥回澜阁整修完毕，重新向游客开放";
        until("the collected news", () -> texts(collection).contains(article));
        assertTrue(texts(collection).toString(), texts(collection).contains("第一海水浴场今年开放时间确定"));
        click(collection, R.id.activity_collect_edit_button);
        // The list is taken from a static field in SQDConstant rather than from the activity's
        // views, so the collection screen must have set it.
        ListView list = SQDConstant.SQDCollectNewsListView;
        // Lets pending UI work run before a row is looked up by its text.
        UserRun.idle();
        UserRun.row(list, article).findViewById(R.id.listview_collect_new_layout_select_ImageView).performClick();
        click(collection, R.id.activity_collect_edit_button);
        until("the deletion", () -> !texts(collection).contains(article));
        // One-element array so the lambda can hand the last server response out to the assertion
        // after the wait.
        JSONArray[] left = new JSONArray[1];
        until("the deletion on the server", () -> {
            try {
                left[0] = UserRun.get("/member/articlecollectionlist?token=" + token).getJSONObject("data").getJSONArray("news");
            } catch (Exception e) {
                // The wait's condition cannot throw checked exceptions, so a failed request is
                // wrapped.
                throw new IllegalStateException(e);
            }
            // Two items were collected, so one left means only the article was deleted; the next
            // check confirms the one left is story 102.
            return left[0].length() == 1;
        });
        assertEquals("102", left[0].getJSONObject(0).getString("ID"));
    }

    @Test
    public void repliesToTheMembersPostsAreListed() throws Exception {
        zoneRow(R.id.listview_user_item_my_comments_RelativeLayout);
        SQDMyCommentActivity comments = next(SQDMyCommentActivity.class);
        // Waits for the first reply to load, then checks that the second is in the same list.
        until("the replies", () -> texts(comments).contains("夜市北口那家排队最长的，值得等。"));
        assertTrue(texts(comments).toString(), texts(comments).contains("回复@海边的老王:梧桐大道秋天更漂亮。"));
    }

    @Test
    public void ownPostsAreListedAndDeleted() throws Exception {
        // Likes the camping post on the server first, found by its title in the member's post
        // list, so the two posts differ in praise state.
        JSONArray own = UserRun.get("/member/mypostlist?token=" + token).getJSONArray("lists");
        for (int i = 0; i < own.length(); i++) {
            if (own.getJSONObject(i).getString("title").equals("小麦岛海边露营注意事项")) {
                UserRun.get("/post/like?postid=" + own.getJSONObject(i).getString("id") + "&token=" + token);
            }
        }
        zoneRow(R.id.listview_user_item_my_post_RelativeLayout);
        SQDMyPostActivity posts = next(SQDMyPostActivity.class);
        until("the posts", () -> texts(posts).contains("小麦岛海边露营注意事项"));
        assertTrue(texts(posts).toString(), texts(posts).contains("台东夜市哪家烤鱿鱼最好吃"));
        // the post the member liked shows the red praise icon, the other the plain one
        ListView shown = posts.findViewById(R.id.activity_my_post_layout_listview);
        UserRun.idle();
        assertEquals(R.drawable.zan_red, praiseIcon(UserRun.row(shown, "小麦岛海边露营注意事项")));
        assertEquals(R.drawable.tieba_click_dz, praiseIcon(UserRun.row(shown, "台东夜市哪家烤鱿鱼最好吃")));
        click(posts, R.id.activity_my_post_edit_button);
        ListView list = posts.findViewById(R.id.activity_my_post_layout_listview);
        UserRun.idle();
        UserRun.row(list, "台东夜市哪家烤鱿鱼最好吃").findViewById(R.id.listview_mypost_layout_select_ImageView).performClick();
        click(posts, R.id.activity_my_post_edit_button);
        until("the deletion", () -> !texts(posts).contains("台东夜市哪家烤鱿鱼最好吃"));
        // The server's list must no longer hold the deleted post; the message shows that list when
        // the check fails.
        assertTrue(UserRun.get("/member/mypostlist?token=" + token).toString(),
                !UserRun.get("/member/mypostlist?token=" + token).toString().contains("台东夜市"));
    }

    // Reads which drawable resource the praise button's background was created from, through the
    // Robolectric shadow, so the icons can be compared by resource id.
    private static int praiseIcon(View row) {
        return shadowOf(row.findViewById(R.id.listview_mypost_layout_Praise_Button).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aMemberWhoDeletedAllPostsSeesTheNoPostsNoticeOnComingBack() throws Exception {
        zoneRow(R.id.listview_user_item_my_post_RelativeLayout);
        SQDMyPostActivity posts = next(SQDMyPostActivity.class);
        until("the posts", () -> texts(posts).contains("小麦岛海边露营注意事项"));
        click(posts, R.id.activity_my_post_edit_button);
        ListView list = posts.findViewById(R.id.activity_my_post_layout_listview);
        UserRun.idle();
        // Selects both posts in one edit pass, so a single delete empties the list.
        for (String title : new String[] {"台东夜市哪家烤鱿鱼最好吃", "小麦岛海边露营注意事项"}) {
            UserRun.row(list, title).findViewById(R.id.listview_mypost_layout_select_ImageView).performClick();
        }
        click(posts, R.id.activity_my_post_edit_button);
        until("the deletion on the server", () -> {
            try {
                // The post list comes back without a lists key once it is empty, so the key's
                // absence means both deletions reached the server.
                return !UserRun.get("/member/mypostlist?token=" + token).has("lists");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Leaves with the back button and waits until the screen is gone, so the zone opens a new
        // posts screen and does not reuse this one.
        click(posts, R.id.activity_title_layout_backimg);
        UserRun.left(posts);
        zoneRow(R.id.listview_user_item_my_post_RelativeLayout);
        SQDMyPostActivity again = next(SQDMyPostActivity.class);
        // The new screen must show the no-posts notice, and no deleted title may remain.
        View none = again.findViewById(R.id.activity_live_layout_default_Button);
        until("the no-posts notice", none::isShown);
        assertTrue(texts(again).toString(), !texts(again).contains("小麦岛海边露营注意事项"));
    }

    @Test
    public void aMemberWithNoPostsWhoTapsEditSeesTheNoPostsNotice() throws Exception {
        // Signs in as a third-party member who has no posts.
        run.signedIn("/member/thirdlogin", "logintype=1&openid=wx-no-posts&nickname=wx");
        SQDConstant.SQDMyPostdapter = null; // a fresh start: no list kept from an earlier test's screen
        zoneRow(R.id.listview_user_item_my_post_RelativeLayout);
        SQDMyPostActivity posts = next(SQDMyPostActivity.class);
        // Tapping edit with nothing loaded must show the notice and hide the edit button.
        click(posts, R.id.activity_my_post_edit_button);
        View none = posts.findViewById(R.id.activity_live_layout_default_Button);
        until("the no-posts notice", none::isShown);
        assertEquals(View.GONE, posts.findViewById(R.id.activity_my_post_edit_button).getVisibility());
    }

    @Test
    public void theMessageCentreShowsSystemAndMemberMessages() throws Exception {
        zoneRow(R.id.listview_user_item_message_center_RelativeLayout);
        SQDMsgCenterActivity centre = next(SQDMsgCenterActivity.class);
        until("the system messages", () -> texts(centre).contains("新版本上线：实时公交支持收藏常用线路。"));
        ((ViewPager) centre.findViewById(R.id.activity_msg_center_viewpager)).setCurrentItem(1);
        until("the member's messages", () -> texts(centre).contains("您的积分已到账，可前往积分商城兑换礼品。"));
    }
}
