package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.CityRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.TabHostShadows;
import com.cityapp.server.ApiServer;
import com.selravel.smartqingdao.models.RealBusRouteStationModel;
import com.selravel.smartqingdao.views.WalkCloudsHorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class})
public class BusTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = CityRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SQDRealTimeBusTabHostActivity busTabs() {
        return Robolectric.buildActivity(SQDRealTimeBusTabHostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SQDRealTimeBusTabHostActivity.class)).setup().get();
    }

    @Test
    public void aLineFoundByNameShowsItsStopsTheChosenStopAndIsCollectedUnderATag() throws Exception {
        CityRun.signIn();
        SQDRealTimeBusTabHostActivity tabs = busTabs();
        final Activity search = tabs.getLocalActivityManager().getActivity("查询");
        ((EditText) search.findViewById(R.id.activity_realbus_search_etxt)).setText("1路");
        search.findViewById(R.id.activity_realbus_search_btn).performClick();
        final ListView lines = search.findViewById(R.id.activity_realbus_search_list);
        until("the lines", () -> CityRun.text(lines, "1路") != null);
        assertTrue(CityRun.texts(search).toString(), CityRun.shows(search, "青岛火车站 → 五四广场"));
        View row = (View) CityRun.text(lines, "1路").getParent();
        while (row.getParent() != lines) {
            row = (View) row.getParent();
        }
        lines.performItemClick(row, lines.indexOfChild(row), 0);

        final SQDRealTimeBusDetailActivity line = Robolectric.buildActivity(SQDRealTimeBusDetailActivity.class,
                CityRun.nextStarted()).setup().get();
        final WalkCloudsHorizontalListView stops = line.findViewById(R.id.activity_realbus_roads_listview);
        until("the stops shown", () -> stops.getAlpha() == 1f
                && line.findViewById(R.id.activity_title_layout_default_process).getVisibility() != View.VISIBLE);
        assertEquals("1路", ((TextView) line.findViewById(R.id.activity_title_layout_titlename)).getText().toString());
        assertEquals("青岛火车站 → 五四广场",
                ((TextView) line.findViewById(R.id.activity_realbus_derition_txt)).getText().toString());
        assertEquals("首班车 05:30  末班车 22:00",
                ((TextView) line.findViewById(R.id.activity_realbus_time_range_txt)).getText().toString());
        assertEquals(8, stops.getAdapter().getCount());
        // the stand-in's location (五四广场) is the last stop: the line waits there
        assertEquals(1, ((RealBusRouteStationModel) stops.getAdapter().getItem(7)).getDefaultstop());

        stops.performItemClick(stops.getChildAt(1), 1, 1);
        until("中山路 as the stop", () -> "b02".equals(line.glstationid)
                && line.findViewById(R.id.activity_title_layout_default_process).getVisibility() != View.VISIBLE);
        assertEquals(1, ((RealBusRouteStationModel) stops.getAdapter().getItem(1)).getDefaultstop());

        line.findViewById(R.id.activity_realbus_menu_trans_fivate_btn).performClick();
        line.findViewById(R.id.activity_realbus_collect_home).performClick();
        until("the line collected", () -> line.isCollected);

        tabs.getTabHost().setCurrentTab(3);
        final Activity collected = tabs.getLocalActivityManager().getActivity("收藏");
        until("the collected line", () -> CityRun.shows(collected, "1路"));
        assertTrue(CityRun.texts(collected).toString(), CityRun.shows(collected, "青岛火车站 → 五四广场"));
    }
}
