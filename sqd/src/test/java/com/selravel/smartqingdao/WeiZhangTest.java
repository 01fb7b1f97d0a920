/*
 * Searches traffic violations for a plate, checks the result screen's totals and records, and
 * keeps the car. It then opens the kept car from the my-cars screen and sees the plate in the
 * search screen's history. The app starts each next screen with an intent; CityRun.nextStarted()
 * returns it, and the test builds that screen from it. The search goes over the network, hence
 * until().
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.CityRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppRunner.class)
public class WeiZhangTest {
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
     * Reads the text of any TextView by id; fails with ClassCastException if the view is of
     * another type.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlateIsSearchedItsViolationsShownAndTheCarKeptForTheNextSearch() throws Exception {
        ActivityController<SQDWeiZhangSearchActivity> searching = Robolectric.buildActivity(
                SQDWeiZhangSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SQDWeiZhangSearchActivity.class)).setup();
        SQDWeiZhangSearchActivity search = searching.get();
        EditText plate = search.findViewById(R.id.acvivity_weizhang_search_carno_etxt);
        // The plate field opens with "B" already filled in, so only the digits are appended.
        assertEquals("B", plate.getText().toString());
        plate.append("12345");
        ((EditText) search.findViewById(R.id.activity_weizhang_search_yanzhengma_etxt)).setText("612345");
        search.findViewById(R.id.activity_weizhang_search_button).performClick();
        final Intent[] shown = new Intent[1];
        // The one-element array lets the lambda store the intent it found while still being
        // effectively final.
        until("the violations", () -> (shown[0] = CityRun.nextStarted()) != null);

        SQDWeiZhangResultActivity result = Robolectric.buildActivity(SQDWeiZhangResultActivity.class, shown[0])
                .setup().get();
        // The result title puts the province character in front of the typed plate.
        assertEquals("鲁B12345", text(result, R.id.activity_title_layout_titlename));
        // Two violations, 350 in fines and 6 points in total.
        assertEquals("2", text(result, R.id.activity_weizhang_result_weizhang_no_txt));
        assertEquals("350", text(result, R.id.activity_weizhang_result_allpay_no_txt));
        assertEquals("6", text(result, R.id.activity_weizhang_result_allscore_no_txt));
        ListView records = result.findViewById(R.id.activity_weizhang_result_record_list);
        assertEquals(3, records.getAdapter().getCount()); // the two records and the update time
        assertTrue(CityRun.texts(result).toString(), CityRun.shows(result, "机动车违反规定停放"));
        result.findViewById(R.id.activity_weizhang_result_add_car_btn).performClick();
        // Once the car has been added, the button stops being clickable.
        assertFalse(result.findViewById(R.id.activity_weizhang_result_add_car_btn).isClickable());

        result.findViewById(R.id.activity_home_weizhangsearch_my_car_btn).performClick();
        SQDWeiZhangMyCarActivity cars = Robolectric.buildActivity(SQDWeiZhangMyCarActivity.class,
                CityRun.nextStarted()).setup().get();
        ListView mine = cars.findViewById(R.id.activity_weizhang_mycar_lv);
        // Only the car just added is listed.
        assertEquals(1, mine.getAdapter().getCount());
        assertTrue(CityRun.texts(cars).toString(), CityRun.shows(cars, "鲁B12345"));
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        until("the kept car's violations", () -> (shown[0] = CityRun.nextStarted()) != null);
        // A search started from the kept car asks the result screen to hide its my-car button.
        assertFalse(shown[0].getBooleanExtra("mycarBtnVisible", true));

        // Resuming the search screen reloads the history, whose first entry is the kept plate.
        searching.pause().resume();
        assertEquals("鲁B12345", text(search, R.id.activity_weizhang_first_history_carno_txt_1));
    }
}
