/*
 * Opens each non-text item kind through its AcJump entry point against the local ApiServer and
 * checks how each screen lays out and navigates. The kinds are picture story, video, live report
 * and special. Every test waits with Ui.until for the screen's data before asserting, since the
 * screens fill in after their requests answer.
 */
package com.melnedor.activity;

import static com.melnedor.activity.Ui.find;
import static com.melnedor.activity.Ui.opened;
import static com.melnedor.activity.Ui.pull;
import static com.melnedor.activity.Ui.rows;
import static com.melnedor.activity.Ui.tap;
import static com.melnedor.activity.Ui.texts;
import static com.melnedor.activity.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.melnedor.activity.utils.AcJump;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class NewsItemKindsTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = Ui.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A picture story counts its pictures and shows each one's note as it is swiped to; its comments open. */
    @Test
    public void aPictureStoryTurnsItsPicturesWithTheirNotes() throws Exception {
        AcJump.openPicNewsDetialActivity(RuntimeEnvironment.getApplication(), 1004, "");
        PQDPicNewsDetialActivity story = opened(PQDPicNewsDetialActivity.class);
        // The total "/4" appears only once the pictures have loaded, which makes it the wait
        // condition.
        until("the pictures", () -> "/4".equals(text(story, R.id.pic_page_all)));
        assertEquals("栈桥与回澜阁", text(story, R.id.pics_des_txt));

        ((ViewPager) story.findViewById(R.id.vp_picsnews)).setCurrentItem(1);
        // Item 1 is the second picture; the counter is 1-based, and it and the note update without
        // a wait.
        assertEquals("2", text(story, R.id.pic_page_now));
        assertEquals("小青岛灯塔", text(story, R.id.pics_des_txt));

        story.findViewById(R.id.pics_comment).performClick();
        // The comment screen receives the item id as the String extra "ArticleID".
        assertEquals("1004", opened(PQDCommentListActivity.class).getIntent().getStringExtra("ArticleID"));
    }

    /** A video page sets up its player and lists the other videos with their dates; one of them opens in turn. */
    @Test
    public void aVideoPageLeadsToARelatedVideo() throws Exception {
        AcJump.openVideoNewsActivity(RuntimeEnvironment.getApplication(), 1005, "");
        PQDVideoNewsActivity video = opened(PQDVideoNewsActivity.class);
        // The related-videos heading shows once that list is built, after which the player's URL
        // and the dates can be read.
        until("the related videos", () -> texts(video).contains("相关视频"));
        assertEquals("http://video.example/pqd/1005.mp4", ((JCVideoPlayer) video.findViewById(R.id.jc_video_player)).url);
        // Dates are shown as year-month-day and hours:minutes, for example 2024-06-13 18:00.
        assertTrue(texts(video).toString(), texts(video).contains("2024-06-13 18:00"));

        // A related video opens a further PQDVideoNewsActivity, whose player must carry video
        // 1012's URL.
        tap(video.getWindow().getDecorView(), "航拍：崂山云海");
        PQDVideoNewsActivity next = opened(PQDVideoNewsActivity.class);
        until("the next video", () -> texts(next).contains("相关视频"));
        assertEquals("http://video.example/pqd/1012.mp4", ((JCVideoPlayer) next.findViewById(R.id.jc_video_player)).url);
    }

    /** A live report shows its newest entries, pages back in time, and opens an entry's pictures in the viewer. */
    @Test
    public void aLiveReportPagesBackAndOpensAnEntrysPictures() throws Exception {
        AcJump.openPQDLiveActivity(RuntimeEnvironment.getApplication(), 1006, "");
        PQDLiveActivity live = opened(PQDLiveActivity.class);
        RecyclerView list = (RecyclerView) live.findViewById(R.id.list);
        // The first page holds 5 entries, with the newest at row 0.
        until("the newest entries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals("图文直播：青岛海滨半程马拉松", text(live, R.id.tip_title));
        String newest = rows(list).get(0);
        assertTrue(newest, newest.contains("记者:前方记者 小林") && newest.contains("关门时间到，本次比赛顺利结束。"));

        // A scroll far past any content reaches the end whatever the row heights, and the pull up
        // that follows only loads more at the end.
        list.scrollBy(0, 100000);
        until("the end of the list", () -> !list.canScrollVertically(1));
        pull(live.findViewById(R.id.spring_view_live), -600);
        // One earlier entry is appended, so the oldest entry is last at index 5.
        until("the earlier entries", () -> list.getAdapter().getItemCount() == 6);
        List<String> rows = rows(list);
        assertTrue(rows.get(5), rows.get(5).contains("发令枪响，首批选手从五四广场出发。"));

        Ui.scrollTo(list, "男子组冠军率先冲线，成绩一小时零六分。");
        View entry = find(list, "男子组冠军率先冲线，成绩一小时零六分。");
        // Climbs from the entry's text to the row that holds its picture strip.
        while (entry.findViewById(R.id.live_imgs_content) == null) {
            entry = (View) entry.getParent();
        }
        ((ViewGroup) entry.findViewById(R.id.live_imgs_content)).getChildAt(1).performClick();
        ViewPager pictures = (ViewPager) opened(PQDPicDetailActivity.class).findViewById(R.id.vp_photo);
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals(1, pictures.getCurrentItem());
    }

    /** A special lists its sections' stories; a picture story in it opens as one. */
    @Test
    public void aSpecialListsItsSectionsAndOpensAStory() throws Exception {
        AcJump.openNewsSpecialListActivity(RuntimeEnvironment.getApplication(), 1007, "");
        PQDNewsSpecialListActivity special = opened(PQDNewsSpecialListActivity.class);
        until("the sections", () -> texts(special).contains("现场图集"));
        List<String> shown = texts(special);
        // A section's heading must come before its first story, and the last story of one section
        // before the next section's heading.
        assertTrue(shown.toString(), shown.indexOf("节庆资讯") < shown.indexOf("啤酒节金沙滩会场今晚开幕")
                && shown.indexOf("五四广场灯光秀暑期每晚两场") < shown.indexOf("现场图集"));

        tap(special.findViewById(R.id.list), "组图：啤酒节开幕之夜");
        // The story opens as a picture story with its own NEWS_ID 1009, not the special's 1007.
        assertEquals(1009, opened(PQDPicNewsDetialActivity.class).getIntent().getIntExtra("NEWS_ID", 0));
    }
}
