/*
 * Tests the service tab, the more-services screen and the web column screen against the server
 * that CityRun starts in setUp. The tab host runs with the TabHostShadows, so its child activities
 * are real, and the test gets the service tab's activity from the local activity manager by its
 * tab tag. The until helper waits for texts that the network fills in, and CityRun.nextStarted
 * returns the intent that a tap started. The last test checks only the URL that the column loads
 * for a shop address.
 */
package com.selravel.smartqingdao;

import static com.selravel.smartqingdao.CityRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.TabHostShadows;
import com.cityapp.server.ApiServer;
import com.google.gson.Gson;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.models.SQDLoginOneModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class})
public class ServiceTabTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, which tearDown stops.
        server = CityRun.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theServiceTabListsTheColumnsOfAGroupAndOpensAService() throws Exception {
        ActivityController<SQDTabHostActivity> host = Robolectric.buildActivity(SQDTabHostActivity.class).setup();
        // Tab index 1 is the service tab, which is then looked up by the tag 服务.
        host.get().getTabHost().setCurrentTab(1);
        final Activity service = host.get().getLocalActivityManager().getActivity("服务");
        until("the service groups", () -> CityRun.text(service.getWindow().getDecorView(), "出行") != null);
        // Before any group is chosen, the services of several groups are shown together.
        until("every service", () -> CityRun.shows(service, "天气预报") && CityRun.shows(service, "违章查询"));

        CityRun.text(service.getWindow().getDecorView(), "出行").performClick();
        // Tapping the group label filters the list: a travel service stays and the weather service
        // disappears.
        until("the travel services alone", () -> CityRun.shows(service, "实时公交") && !CityRun.shows(service, "天气预报"));

        // The first image in the filtered list starts the real-time bus screen.
        service.findViewById(R.id.listview_service_item_layout_One_ImageView).performClick();
        Intent next = CityRun.nextStarted();
        assertEquals(SQDRealTimeBusTabHostActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void moreServicesOpenAWebColumnWithItsAddressAndTitle() throws Exception {
        final SQDMoreServiceActivity more = Robolectric.setupActivity(SQDMoreServiceActivity.class);
        until("every service", () -> CityRun.text(more.getWindow().getDecorView(), "办事") != null
                && CityRun.shows(more, "实时公交"));
        CityRun.text(more.getWindow().getDecorView(), "办事").performClick();
        until("the affairs services", () -> CityRun.shows(more, "便民窗口") && !CityRun.shows(more, "实时公交"));

        // The second image of the affairs group starts the web column with that service's address
        // and title.
        more.findViewById(R.id.listview_service_item_layout_Two_ImageView).performClick();
        Intent next = CityRun.nextStarted();
        // The column is built from the started intent, so it receives the extras the service list
        // put in it.
        SQDWebViewServiceColumnActivity column = Robolectric.buildActivity(SQDWebViewServiceColumnActivity.class, next)
                .setup().get();
        assertTrue(CityRun.texts(column).toString(), CityRun.shows(column, "便民窗口"));
        WebView web = column.findViewById(R.id.activity_webview_service_column_layout_webview);
        assertEquals("http://api.cityapp.example/article/show?id=107", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theShopPageLearnsTheMembersIdAndNotTheirSession() {
        SQDApplication app = (SQDApplication) RuntimeEnvironment.getApplication();
        // The login model carries a session token and a member uid; the assertion below wants the
        // uid in the loaded URL and the token kept out of it.
        app.setSQDLoginOneModel(new Gson().fromJson("{\"token\":\"session-7\",\"data\":{\"uid\":\"10001\"}}",
                SQDLoginOneModel.class));
        Intent shop = new Intent(app, SQDWebViewServiceColumnActivity.class)
                .putExtra("urlValue", "http://wap.koudaitong.com/v2/home").putExtra("titleName", "微商城");
        SQDWebViewServiceColumnActivity column = Robolectric.buildActivity(SQDWebViewServiceColumnActivity.class, shop)
                .setup().get();
        // The page load is posted to the looper, so the looper is drained before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String told = shadowOf((WebView) column.findViewById(R.id.activity_webview_service_column_layout_webview))
                .getLastLoadedUrl();
        assertTrue(told, told.contains("com.qdqss.www_10001") && !told.contains("session-7"));
    }
}
