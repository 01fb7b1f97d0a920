package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.CityRun.until;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class CityAQITest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = CityRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Linear search by name; a missing site fails the test with the name as its message instead of
     * returning null.
     */
    private static JSONObject site(JSONArray sites, String name) throws Exception {
        for (int i = 0; i < sites.length(); i++) {
            if (sites.getJSONObject(i).getString("name").equals(name)) {
                return sites.getJSONObject(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Taps the map where it shows the given point (its camera at the centre, 256 pixels to the world at zoom 0). */
    private static void tap(MapView map, double lat, double lng) {
        CameraPosition c = map.getMap().getCameraPosition();
        // Pixels per degree of longitude at the camera's zoom: 256 pixels span the world at zoom 0
        // and double per level, so at zoom 10 one degree is 256*1024/360, about 728 pixels.
        double scale = 256 * Math.pow(2, c.zoom) / 360;
        float x = (float) (map.getWidth() / 2.0 + (lng - c.target.longitude) * scale);
        float y = (float) (map.getHeight() / 2.0
                - (lat - c.target.latitude) * scale / Math.cos(Math.toRadians(c.target.latitude)));
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same spot make a tap, which the map reads as a click
        // there.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theCityAirShowsFirstAndADistrictTappedOnTheMapShowsItsOwn() throws Exception {
        final SQDCityAQIActivity aqi = Robolectric.setupActivity(SQDCityAQIActivity.class);
        // aqidata is set once the screen holds the city's air data, which the assertions below
        // need.
        until("the city's air", () -> aqi.aqidata != null);
        JSONArray sites = new JSONObject(CityRun.get("http://api.cityapp.example/Weather/getAirData")).getJSONArray("data");
        TextView level = aqi.findViewById(R.id.aqi_level_txt);
        TextView value = aqi.findViewById(R.id.aqi_val_tag_txt);
        TextView rank = aqi.findViewById(R.id.aqi_city_index_txt);
        assertEquals(site(sites, "青岛市").getString("aqitype"), level.getText().toString());
        assertEquals("目前全国排名第" + site(sites, "青岛市").getString("orderindex") + "名", rank.getText().toString());

        // 36.19 N, 120.58 E lies inside 崂山区, so the tap selects that district.
        tap((MapView) aqi.findViewById(R.id.map_city_aqi), 36.19, 120.58);
        TextView title = aqi.findViewById(R.id.activity_title_layout_titlename);
        assertEquals("崂山区", title.getText().toString());
        assertEquals(site(sites, "崂山区").getString("aqival"), value.getText().toString());
        assertEquals(site(sites, "崂山区").getString("health"),
                ((TextView) aqi.findViewById(R.id.txt_val_xiaotieshi)).getText().toString());
        assertEquals(Color.parseColor("#f1dcab"), aqi.polygonlist.get(3).getFillColor());
        assertEquals(Color.WHITE, aqi.polygonlist.get(0).getFillColor());
    }
}
