/*
 * Exercises the 服务 tab of the running app: start() opens a RunningApp before each test and stop()
 * closes it after, so the two stay paired. The test opens the tab, checks its full ordered list of
 * texts, then clicks one service icon and one banner ad. Each click is checked through the Intent
 * it starts for PQDProgressBarWebActivity.
 */
package com.melnedor.activity.fragment;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.started;
import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.RunningApp;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class ServiceFragmentTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The tab shows every sort's services and the ad banner; a service or an ad opens in the web screen. */
    @Test
    public void theTabShowsTheServicesAndTheBannerAndOpensThemInTheWebScreen() {
        View tab = app.tab("服务");
        // Waits until 实时公交 is shown before the exact comparison below, so that comparison runs
        // against the loaded list and not whatever the tab shows first.
        await(() -> texts(tab).contains("实时公交"));

        // The tab title comes first, then each sort heading (出行, 生活, 政务) followed by its three
        // services; the order is part of the check, so any reordering fails it.
        assertEquals(Arrays.asList("服务", "出行", "实时公交", "地铁线路", "轮渡时刻", "违章查询", "生活", "水电燃气", "天气预报", "海水浴场",
                "政务", "社保查询", "公积金", "办事指南"), texts(tab));
        ((View) withText(tab, "轮渡时刻").getParent()).findViewById(R.id.tag_icon).performClick();
        // The click lands on the R.id.tag_icon view beside the 轮渡时刻 label, reached through the
        // label's parent; started then returns the Intent that click launched.
        Intent service = started(PQDProgressBarWebActivity.class);
        assertEquals("http://app.example/h5/service/ferry?app=quandian", service.getStringExtra("URL"));
        assertEquals("轮渡时刻", service.getStringExtra("TITLE"));
        // Both flags must be true; getBooleanExtra falls back to false, so a missing extra also
        // fails.
        assertTrue(service.getBooleanExtra("IS_SERVICE", false) && service.getBooleanExtra("CANSHARE", false));
        // The share link is the URL above without its ?app=quandian query.
        assertEquals("http://app.example/h5/service/ferry", service.getStringExtra("SHARE_LINK"));

        ViewPager banner = (ViewPager) tab.findViewById(R.id.ad_banner);
        assertTrue(banner.isShown());
        // Exactly two ads are expected; the first page's service_ad view is clicked next and must
        // open the water page URL.
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).findViewById(R.id.service_ad).performClick();
        assertEquals("http://app.example/h5/service/water", started(PQDProgressBarWebActivity.class).getStringExtra("URL"));
    }
}
