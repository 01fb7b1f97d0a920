/*
 * Checks that the tide screen fills its table with one row per place in the beach-wave response
 * and shows that response's date and a visible chart. A fresh API server is started before each
 * test and stopped after it. The test fetches the beach-wave endpoint itself, so the expected
 * values come from the served data and are not literals in the test.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.CityRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class TideTest {
    /**
     * Created in setUp and stopped in tearDown, so no server outlives a test.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = CityRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTidePageChartsTheDayAndListsEachPlaceWithItsWavesAndWater() throws Exception {
        final SQDTideActivity tide = Robolectric.setupActivity(SQDTideActivity.class);
        final LinearLayout rows = tide.findViewById(R.id.fragment_tide_table_content_list);
        // The rows appear only after the activity is set up, so the test polls until at least one
        // exists; reading them earlier would give an empty list.
        until("the tide table", () -> rows.getChildCount() > 0);
        // Expected rows are built from this response, and row i of the table is compared with
        // element i of beachInfoDataList, so a reordered or filtered table fails.
        JSONObject sent = new JSONObject(CityRun.get("http://api.cityapp.example/tide/getBeachWave?checkMode=1"));
        JSONArray places = sent.getJSONArray("beachInfoDataList");
        List<String> expected = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            // Joins name, height with an m suffix, temperature with a degree sign and the swimming
            // text, one space apart, matching how the four row TextViews are joined below; a
            // height of 1.2 must appear as 1.2m.
            expected.add(p.getString("name") + " " + p.getString("height") + "m " + p.getString("temp") + "℃ "
                    + p.getString("swimming"));
            View row = rows.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.listview_tide_table_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.listview_tide_height_txt)).getText() + " "
                    + ((TextView) row.findViewById(R.id.listview_tide_temp_txt)).getText() + " "
                    + ((TextView) row.findViewById(R.id.listview_tide_swim_txt)).getText());
        }
        // Comparing the whole lists reports every mismatched row at once.
        assertEquals(expected, shown);
        assertEquals(sent.getString("dataNow"),
                ((TextView) tide.findViewById(R.id.activity_tide_date_nl)).getText().toString());
        View chart = tide.findViewById(R.id.fragment_tide_chart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The cast requires the chart view to be the custom tide chart view, and its realtime
        // value must be above zero once the page has loaded.
        assertTrue(((com.selravel.smartqingdao.views.SQDTideChartView) chart).getRealtime() > 0);
    }
}
