/*
 * Checks the recommended-news screen, whose list is a web page driven through a JavaScript
 * interface. The test starts the screen from a plain activity and waits for the local template to
 * load. It then plays the template's script by hand: it calls the interface's methods by
 * reflection, fetches the list's first page over HTTP with the ids the app returns, and hands the
 * first entry back. That entry is expected to open SkipActivity2 loading the entry's click URL.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cityapp.host.AppRunner;
import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppRunner.class)
public class RMReconnNewsListActivityTest extends ServerScreens {

    @Test
    public void recommendedListPageListsTheSpotsItemsAndOpensATappedOne() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        home.startActivity(new Intent(home, RMReconnNewsListActivity.class));
        RMReconnNewsListActivity list = next(home, RMReconnNewsListActivity.class);
        // The WebView class the screen uses is not the platform one. Its getView returns the
        // platform WebView, whose shadow records loaded URLs and registered interfaces.
        ShadowWebView page = shadowOf((android.webkit.WebView) ((WebView) list.findViewById(R.id.web01)).getView());
        await("list template", () -> page.getLastLoadedUrl() != null);
        // The template must be a file URL ending in belratix/rem/recomm/index.html.
        assertEquals(true, page.getLastLoadedUrl().matches("file:///.*/belratix/rem/recomm/index.html"));

        // what the template's script does: ask the app for its ids, fetch the list, hand a tapped item back
        Object app = page.getJavascriptInterface("_CPLUSB");
        JSONObject info = new JSONObject(call(app, "_getIntegratedInfo"));
        assertEquals("smatrqd001", info.getString("adspot"));
        // The uuid is URL-encoded because it goes into a query string. Only the first entry of
        // result_list is used.
        JSONObject first = new JSONObject(get("http://rev.uar.hubpd.com/recom?format=simple&page=1&max_count=10"
                + "&adspot=" + info.getString("adspot") + "&uuid=" + URLEncoder.encode(info.getString("uuid"), "UTF-8")))
                .getJSONArray("result_list").getJSONObject(0);
        assertEquals("栈桥回澜阁整修完毕，重新向游客开放", first.getString("title"));
        // The fields sent are itemid, uri, title and images, copied from the entry's itemId,
        // clickUrl, title and picList.
        JSONObject bean = new JSONObject().put("itemid", first.getString("itemId")).put("uri", first.getString("clickUrl"))
                .put("title", first.getString("title")).put("images", first.getJSONArray("picList"));
        call(app, "getItemInfo", bean.toString());

        // Idles the main looper, so that anything getItemInfo posted there has run before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SkipActivity2.class.getName(), opened.getComponent().getClassName());
        SkipActivity2 item = Robolectric.buildActivity(SkipActivity2.class, opened).setup().get();
        ShadowWebView itemPage = shadowOf((android.webkit.WebView) ((WebView) item.findViewById(R.id.web2)).getView());
        assertEquals(first.getString("clickUrl"), itemPage.getLastLoadedUrl());
    }

    /**
     * With no args it looks up the no-argument method, and otherwise a single String parameter. It
     * therefore only fits methods with zero or one String argument. An empty args array passed to
     * invoke means no arguments.
     */
    private static String call(Object target, String method, String... args) throws Exception {
        Method m = args.length == 0 ? target.getClass().getMethod(method) : target.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        return (String) m.invoke(target, (Object[]) args);
    }

    /**
     * Reads the whole response body as UTF-8.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
