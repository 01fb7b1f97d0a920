package com.melnedor.activity;

import static com.melnedor.activity.Ui.pull;
import static com.melnedor.activity.Ui.row;
import static com.melnedor.activity.Ui.rows;
import static com.melnedor.activity.Ui.scrollTo;
import static com.melnedor.activity.Ui.tap;
import static com.melnedor.activity.Ui.texts;
import static com.melnedor.activity.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class NewsChannelPagesTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = Ui.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static View page(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A channel's list pages by 20 as the finger pulls up at its end, and a pull down reloads page 1. */
    @Test
    public void aChannelPagesOnAPullUpAndStartsAgainOnAPullDown() throws Exception {
        MainActivity main = Ui.home();
        tap(main.findViewById(R.id.tab_layout), "青岛");
        View page = page(main);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.news_list_linear);
        until("page 1", () -> count(list) == 20);

        list.scrollToPosition(19);
        until("the end of the list", () -> !list.canScrollVertically(1));
        pull(page.findViewById(R.id.spring_view_linear), -600);
        until("page 2", () -> count(list) == 21);
        assertTrue(texts(list).toString(), texts(list).contains("金沙滩沙滩排球赛报名"));

        list.scrollToPosition(0);
        until("the top of the list", () -> !list.canScrollVertically(-1));
        pull(page.findViewById(R.id.spring_view_linear), 600);
        until("page 1 again", () -> count(list) == 20);

        tap(main.findViewById(R.id.tab_layout), "图片");
        RecyclerView grid = (RecyclerView) page(main).findViewById(R.id.news_list_grid);
        until("the picture channel", () -> count(grid) == 3);
        assertTrue(texts(grid).toString(), texts(grid).contains("组图：雨后的海岸线"));

        tap(main.findViewById(R.id.tab_layout), "视频");
        RecyclerView videos = (RecyclerView) page(main).findViewById(R.id.news_list_staggered);
        until("the video channel", () -> count(videos) == 2);
        assertEquals("延时摄影：石老人海上日出", texts(videos).get(0));
    }

    /**
     * A tap on the shown 头条 tab (which refreshes its channels) while a channel's next page is still on its way, as on
     * a slow network, does not lose that page: it is still added to the list.
     */
    @Test
    public void aRefreshAskedForWhileTheNextPageLoadsLeavesThatPageAdded() throws Exception {
        // The channels' answers come from the stand-in as usual; a next page is held back until the tap.
        CountDownLatch nextPage = new CountDownLatch(1);
        server.route("app.example", "/api/rm/news/category", r -> {
            if (r.intParam("page", 1) > 1) {
                nextPage.await(10, TimeUnit.SECONDS);
            }
            try (InputStream in = new URL("http://app.example/api/news/category?catid=" + r.param("catid", "")
                    + "&page=" + r.param("page", "1")).openStream()) {
                return Response.json(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        });
        MainActivity main = Ui.home();
        tap(main.findViewById(R.id.tab_layout), "青岛");
        View page = page(main);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.news_list_linear);
        until("page 1", () -> count(list) == 20);

        list.scrollToPosition(19);
        until("the end of the list", () -> !list.canScrollVertically(1));
        pull(page.findViewById(R.id.spring_view_linear), -600);
        RunningApp.click(main.findViewById(R.id.main_tab).findViewById(R.id.main_tab_icon));
        nextPage.countDown();
        until("page 2", () -> count(list) == 21);
        assertTrue(texts(list).toString(), texts(list).contains("金沙滩沙滩排球赛报名"));
    }

    /** A picture or a video channel tapped straight from 推荐, so that the pager builds it only then, loads its items. */
    @Test
    public void aGridChannelBuiltWhenTappedLoadsItsItems() throws Exception {
        MainActivity main = Ui.home();
        tap(main.findViewById(R.id.tab_layout), "图片");
        RecyclerView grid = (RecyclerView) page(main).findViewById(R.id.news_list_grid);
        until("the picture channel", () -> count(grid) == 3);

        MainActivity again = Ui.home();
        tap(again.findViewById(R.id.tab_layout), "视频");
        RecyclerView videos = (RecyclerView) page(again).findViewById(R.id.news_list_staggered);
        until("the video channel", () -> count(videos) == 2);
    }

    /**
     * The recommended channel follows its own news with the recommendation service's items for this device; one
     * opened through the SDK is reported as read, and the next refresh puts it after the unread ones.
     */
    @Test
    public void anOpenedRecommendationMovesAfterTheUnreadOnesOnRefresh() throws Exception {
        MainActivity main = Ui.home();
        RecyclerView list = (RecyclerView) page(main).findViewById(R.id.news_list_linear);
        String first = "栈桥回澜阁整修完毕，重新向游客开放";
        String second = "胶州湾隧道夜间施工，部分时段单向通行";
        until("the recommended items", () -> row(rows(list), first) >= 0);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), row(rows, "地铁八号线北延段开通初期运营") < row(rows, first));
        assertEquals(rows.toString(), row(rows, first) + 1, row(rows, second));

        scrollTo(list, first);
        tap(list, first);
        SkipActivity2 article = Ui.opened(SkipActivity2.class);
        String uri = article.getIntent().getStringExtra("uri");
        assertTrue(uri, uri.matches("http://rev.uar.hubpd.com/item/r101.html\\?adspot=smatrqd001&uuid=[-0-9a-f]+"));
        article.findViewById(R.id.back_button).performClick();

        list.scrollToPosition(0);
        View spring = page(main).findViewById(R.id.spring_view_linear);
        until("the read item after the unread ones", () -> {
            List<String> now = rows(list);
            if (row(now, second) >= 0 && row(now, second) < row(now, first)) {
                return true;
            }
            pull(spring, 600);
            return false;
        });
    }

    /** A channel added in the channel editor becomes a tab of the news pager, with its own news. */
    @Test
    public void aChannelAddedInTheEditorBecomesAPageWithItsNews() throws Exception {
        MainActivity main = Ui.home();
        main.findViewById(R.id.tab_more).performClick();
        ChannelActivity editor = Ui.opened(ChannelActivity.class);
        tap(editor.findViewById(R.id.channel_list), "财经");
        editor.findViewById(R.id.back).performClick();
        shadowOf(main).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), null);

        until("the new tab", () -> Ui.find(main.findViewById(R.id.tab_layout), "财经") != null);
        tap(main.findViewById(R.id.tab_layout), "财经");
        RecyclerView list = (RecyclerView) page(main).findViewById(R.id.news_list_linear);
        until("the new channel's news", () -> count(list) == 1);
        assertTrue(texts(list).toString(), texts(list).contains("前五个月港口集装箱吞吐量同比增长"));
    }
}
