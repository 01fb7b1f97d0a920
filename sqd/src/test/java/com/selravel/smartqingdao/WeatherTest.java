/*
 * Opens the weather screen against the test server and checks the located city, the current
 * temperature, the life indexes, the alarms and the forecast list. It then picks another city from
 * the grid. The alarms are compared with the server's own answer fetched with CityRun.get, so the
 * check follows whatever the server sends. until() polls because data arrives from background
 * threads.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.CityRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class WeatherTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown so the next test starts from a clean
        // state.
        server = CityRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theWeatherOfTheLocatedCityShowsNowIndexesAlarmsAndTheFutureThenAnotherCityIsPicked() throws Exception {
        final SQDWeatherV2Activity weather = Robolectric.buildActivity(SQDWeatherV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), SQDWeatherV2Activity.class)).setup().get();
        final TextView title = weather.findViewById(R.id.activity_title_layout_titlename);
        // wdata stays null until the first weather answer has been parsed.
        until("the weather of Qingdao", () -> weather.wdata != null);
        assertEquals("青岛市", title.getText().toString());
        TextView now = weather.findViewById(R.id.weather_today_temp);
        // The temperature must be a whole number, optionally negative, such as "-3" or "27".
        assertTrue(now.getText().toString(), now.getText().toString().matches("-?\\d+"));
        LinearLayout indexes1 = weather.findViewById(R.id.weather_today_life_index_l1);
        LinearLayout indexes2 = weather.findViewById(R.id.weather_today_life_index_l2);
        // Six life indexes are laid out across two rows; only their total is fixed.
        assertEquals(6, indexes1.getChildCount() + indexes2.getChildCount());
        List<String> alarms = new ArrayList<>();
        LinearLayout alarmList = weather.findViewById(R.id.weather_today_alarm_list);
        for (int i = 0; i < alarmList.getChildCount(); i++) {
            alarms.add(((TextView) alarmList.getChildAt(i).findViewById(R.id.alarm_txt)).getText().toString());
        }
        // The shown alarm texts must equal, in order, the alarmname values the server returns for
        // this city code.
        JSONArray sent = new JSONObject(CityRun.get("http://api.cityapp.example/weather/GetWeatherInfo?city=101120201"))
                .getJSONArray("weatheralarm");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < sent.length(); i++) {
            expected.add(sent.getJSONObject(i).getString("alarmname"));
        }
        assertEquals(expected, alarms);
        ListView future = weather.findViewById(R.id.weather_future_list);
        // The forecast list holds six entries.
        assertEquals(6, future.getAdapter().getCount());

        // Clicking the title opens the city grid, which is filled asynchronously.
        title.performClick();
        final GridView cities = weather.findViewById(R.id.activity_weatherV2_citys_grid);
        // Waits for more than one cell so the grid is actually laid out, not just given an
        // adapter.
        until("the cities", () -> cities.getAdapter() != null && cities.getChildCount() > 1);
        View laoshan = CityRun.text(cities, "崂山");
        // The position passed is the child's index among the laid-out cells.
        cities.performItemClick(laoshan, cities.indexOfChild(laoshan), 0);
        until("the weather of Laoshan", () -> "崂山".equals(title.getText().toString()));
        // The share title is rebuilt for the new city as well as the screen title.
        assertTrue(weather.wdata.getShareData().getTitle(), weather.wdata.getShareData().getTitle().startsWith("崂山"));
    }
}
