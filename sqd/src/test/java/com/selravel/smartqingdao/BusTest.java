package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.CityRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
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
        // setup takes the tab host through create, start and resume, so its child activities can
        // be looked up by label right after.
        return Robolectric.buildActivity(SQDRealTimeBusTabHostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SQDRealTimeBusTabHostActivity.class)).setup().get();
    }

    /** Taps the row of a list that shows the given text. */
    private static void click(ListView list, String text) {
        // CityRun.text returns the view showing the text, which may be nested in the row layout.
        // Climbing parents until the list is the direct parent yields the row, whose position
        // performItemClick needs.
        View row = CityRun.text(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    @Test
    public void aLineFoundByNameShowsItsStopsTheChosenStopAndIsCollectedUnderATag() throws Exception {
        CityRun.signIn();
        SQDRealTimeBusTabHostActivity tabs = busTabs();
        // Fetched without switching tabs, unlike the other tabs below.
        final Activity search = tabs.getLocalActivityManager().getActivity("查询");
        ((EditText) search.findViewById(R.id.activity_realbus_search_etxt)).setText("999路");
        search.findViewById(R.id.activity_realbus_search_btn).performClick();
        // An unknown line shows the no-result message first; the later search for 1路 must clear
        // it, which the assertion after the list fills checks.
        until("no line found", () -> CityRun.shows(search, "没有找到相关线路"));
        ((EditText) search.findViewById(R.id.activity_realbus_search_etxt)).setText("1路");
        search.findViewById(R.id.activity_realbus_search_btn).performClick();
        final ListView lines = search.findViewById(R.id.activity_realbus_search_list);
        until("the lines", () -> CityRun.text(lines, "1路") != null);
        assertTrue(CityRun.texts(search).toString(), !CityRun.shows(search, "没有找到相关线路"));
        assertTrue(CityRun.texts(search).toString(), CityRun.shows(search, "青岛火车站 → 五四广场"));
        // The tap starts the line screen; CityRun.nextStarted returns that intent, and the screen
        // is built from it.
        click(lines, "1路");

        final SQDRealTimeBusDetailActivity line = Robolectric.buildActivity(SQDRealTimeBusDetailActivity.class,
                CityRun.nextStarted()).setup().get();
        final WalkCloudsHorizontalListView stops = line.findViewById(R.id.activity_realbus_roads_listview);
        // The stops count as shown when the list's alpha is 1 and the title's progress indicator
        // is no longer visible.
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

        // Choosing position 1 must make station b02 the default stop; the wait also covers the
        // request that records the choice.
        stops.performItemClick(stops.getChildAt(1), 1, 1);
        until("中山路 as the stop", () -> "b02".equals(line.glstationid)
                && line.findViewById(R.id.activity_title_layout_default_process).getVisibility() != View.VISIBLE);
        assertEquals(1, ((RealBusRouteStationModel) stops.getAdapter().getItem(1)).getDefaultstop());

        // The menu button opens the collect options, and collecting under the home choice sets
        // isCollected once the request returns.
        line.findViewById(R.id.activity_realbus_menu_trans_fivate_btn).performClick();
        line.findViewById(R.id.activity_realbus_collect_home).performClick();
        until("the line collected", () -> line.isCollected);

        // Tab index 3 is the 收藏 tab, which must list the collected line with its direction.
        tabs.getTabHost().setCurrentTab(3);
        final Activity collected = tabs.getLocalActivityManager().getActivity("收藏");
        until("the collected line", () -> CityRun.shows(collected, "1路"));
        assertTrue(CityRun.texts(collected).toString(), CityRun.shows(collected, "青岛火车站 → 五四广场"));
    }

    @Test
    public void aTransferFromHereToAPlaceFoundByNameIsPlannedShownStepByStepAndOnTheMap() throws Exception {
        SQDRealTimeBusTabHostActivity tabs = busTabs();
        // Tab index 2 is the 换乘 tab, whose start defaults to the user's location, shown as 我的位置.
        tabs.getTabHost().setCurrentTab(2);
        final Activity transfer = tabs.getLocalActivityManager().getActivity("换乘");
        until("my location as the start", () -> CityRun.shows(transfer, "我的位置"));
        transfer.findViewById(R.id.activity_realbus_transfer_end_txt).performClick();
        Intent find = CityRun.nextStarted();
        // The end field asks for a place with pointtype 2 in its intent.
        assertEquals(2, find.getIntExtra("pointtype", 0));
        final SQDRealBusTransferFindLocActivity findLoc = Robolectric.buildActivity(
                SQDRealBusTransferFindLocActivity.class, find).setup().get();
        EditText place = findLoc.findViewById(R.id.activity_realbus_transfer_findloc_txt);
        place.requestFocus();
        shadowOf(findLoc).setCurrentFocus(place); // Robolectric keeps an activity's focus apart from its views'
        place.setText("青岛站");
        // Enter on the focused field runs the place search.
        place.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        final ListView places = findLoc.findViewById(R.id.activity_realbus_transfer_findloc_list);
        until("the places found", () -> CityRun.text(places, "青岛站") != null);
        click(places, "青岛站");

        final SQDRealTimeBusTransferActivity plans = Robolectric.buildActivity(SQDRealTimeBusTransferActivity.class,
                CityRun.nextStarted()).setup().get();
        assertEquals("我的位置 → 青岛站",
                ((TextView) plans.findViewById(R.id.activity_title_layout_titlename)).getText().toString());
        // A one-element array lets the lambda below store the list it finds, since a lambda can
        // only capture effectively final locals.
        final ListView[] paths = new ListView[1];
        until("the fastest plans", () -> {
            // The ListView is searched for again on each poll, as the pager may not hold it yet.
            paths[0] = CityRun.list(plans.findViewById(R.id.activity_subscribe_layout_pager));
            return paths[0] != null && paths[0].getAdapter() != null && paths[0].getChildCount() > 0;
        });
        paths[0].performItemClick(paths[0].getChildAt(0), 0, 0);

        Intent step = CityRun.nextStarted();
        // The first plan opens its step-by-step detail with type 0.
        assertEquals(0, step.getIntExtra("type", -1));
        SQDRealBusTransferDetailActivity detail = Robolectric.buildActivity(SQDRealBusTransferDetailActivity.class,
                step).setup().get();
        ListView steps = detail.findViewById(R.id.activity_realbus_trans_detial_list);
        assertTrue(steps.getAdapter().getCount() > 0);
        assertTrue(CityRun.texts(detail).toString(), CityRun.shows(detail, "乘坐26路(石老人--青岛火车站)"));
        detail.findViewById(R.id.activity_title_layout_showmap).performClick();
        SQDRealBusTransferMapActivity map = Robolectric.buildActivity(SQDRealBusTransferMapActivity.class,
                CityRun.nextStarted()).setup().get();
        // aMap is the map screen's map; its camera target is read after setup.
        LatLng centre = map.aMap.getCameraPosition().target;
        // the camera spans the path, from 五四广场 to 青岛站
        assertTrue(centre.toString(), centre.longitude > 120.31 && centre.longitude < 120.39);
    }

    @Test
    public void theStopsAroundMeAreMarkedAndListedNearestFirstAndAStopListsItsLines() throws Exception {
        SQDRealTimeBusTabHostActivity tabs = busTabs();
        // Tab index 1 is the 周边 tab, which lists the stops near the user.
        tabs.getTabHost().setCurrentTab(1);
        final Activity around = tabs.getLocalActivityManager().getActivity("周边");
        final ListView stops = CityRun.list(around.getWindow().getDecorView());
        until("the stops around", () -> stops.getAdapter() != null && stops.getChildCount() > 0);
        // Rows are plain strings: stop name, four spaces, distance in metres. The nearest stop
        // comes first.
        assertEquals("五四广场    156米", stops.getAdapter().getItem(0));
        stops.performItemClick(stops.getChildAt(0), 0, 0);

        Intent lines = CityRun.nextStarted();
        // The chosen stop's name reaches the lines screen in the urlValue extra.
        assertEquals("五四广场", lines.getStringExtra("urlValue"));
        final SQDRealTimeBusSurroundListActivity calling = Robolectric.buildActivity(
                SQDRealTimeBusSurroundListActivity.class, lines).setup().get();
        until("the lines calling there", () -> CityRun.shows(calling, "1路"));
        assertTrue(CityRun.texts(calling).toString(), CityRun.shows(calling, "五四广场"));
    }
}
