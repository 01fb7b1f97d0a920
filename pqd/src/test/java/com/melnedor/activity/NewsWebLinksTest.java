/*
 * Drives the app's news web screens under Robolectric against a local API server, checking which
 * URL and title a page loads, where its share link comes from, and when the JavaScript interface
 * named BaseJSInterface is attached. A new server is started before each test and stopped after
 * it. The first test goes from the home screen through a channel tab to a link story in that
 * channel's list. The second builds NewsPagerWebActivity straight from an intent and follows links
 * out of it, one screen deep.
 */
package com.melnedor.activity;

import static com.melnedor.activity.Ui.opened;
import static com.melnedor.activity.Ui.tap;
import static com.melnedor.activity.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.server.ApiServer;
import com.melnedor.activity.views.PQDTBSCommonWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppRunner.class)
public class NewsWebLinksTest {
    /**
     * Server from Ui.server(), replaced before every test so no routes or state carry over between
     * tests.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = Ui.server();
    }

    @After
    public void stop() {
        // Runs in @After, so the server stops even when an assertion in the test failed.
        server.stop();
    }

    /** A link story in a channel opens its page in the web screen, under its title and ready to share. */
    @Test
    public void aLinkStoryOpensItsPage() throws Exception {
        MainActivity main = Ui.home();
        tap(main.findViewById(R.id.tab_layout), "青岛");
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        // getItem(1) is the pager's second page, the one behind the tab tapped above; its fragment
        // view must already exist, or getView() is null here.
        RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.news_list_linear);
        String title = "政务服务网上大厅开通企业开办专区";
        // The channel loads from the server asynchronously, so scrolling and tapping wait until
        // the adapter holds at least one row.
        until("the channel", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Ui.scrollTo(list, title);
        tap(list, title);

        // The title bar, the loaded URL and the SHARE_LINK extra are all checked, and for this
        // story the URL and the share link are the same.
        PQDTBSProgressBarWebActivity page = opened(PQDTBSProgressBarWebActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        assertEquals("http://app.example/h5/gov", ((PQDTBSCommonWebView) page.findViewById(R.id.webview)).getUrl());
        assertEquals("http://app.example/h5/gov", page.getIntent().getStringExtra("SHARE_LINK"));

        // a link to another site loads without the bridge, one back on the page's own site with it
        ShadowWebView web = RunningApp.web(page.findViewById(R.id.webview));
        // The shadow was taken from the common web view, but the client callback needs the inner
        // WebView that getView() returns.
        WebView inner = (WebView) ((PQDTBSCommonWebView) page.findViewById(R.id.webview)).getView();
        web.getWebViewClient().shouldOverrideUrlLoading(inner, "http://elsewhere.example/page");
        // The off-site load runs first, so the later own-site load has to attach the bridge itself
        // for the next assertion to pass.
        assertNull(web.getJavascriptInterface("BaseJSInterface"));
        web.getWebViewClient().shouldOverrideUrlLoading(inner, "http://app.example/h5/metro");
        assertNotNull(web.getJavascriptInterface("BaseJSInterface"));
    }

    /** A link in the news pager's web screen opens in a screen of its own, whose links stay where they are. */
    @Test
    public void aLinkInTheNewsWebScreenOpensOneMoreScreenOnly() {
        // WEBURL is the only extra; no home screen or tab is involved in this test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPagerWebActivity.class)
                .putExtra(NewsPagerWebActivity.WEBURL, "http://app.example/h5/events");
        NewsPagerWebActivity first = Robolectric.buildActivity(NewsPagerWebActivity.class, intent).setup().get();
        WebView web = (WebView) first.findViewById(R.id.webview);
        // setup() alone loads the given URL, as the shadow's last loaded URL shows.
        assertEquals("http://app.example/h5/events", shadowOf(web).getLastLoadedUrl());

        // True means this screen does not load the link itself; the link goes to a newly started
        // NewsPagerWebActivity instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/h5/metro"));
        NewsPagerWebActivity linked = opened(NewsPagerWebActivity.class);
        // FROM carries "ARTICAL", spelled as the code uses it.
        assertEquals("ARTICAL", linked.getIntent().getStringExtra("FROM"));
        WebView linkedWeb = (WebView) linked.findViewById(R.id.webview);
        assertEquals("http://app.example/h5/metro", shadowOf(linkedWeb).getLastLoadedUrl());
        // the given page has the bridge; a page opened from its links may be any site and has none
        assertNotNull(shadowOf(web).getJavascriptInterface("BaseJSInterface"));
        assertNull(shadowOf(linkedWeb).getJavascriptInterface("BaseJSInterface"));

        // The second screen also claims its link (true), but a null next started activity shows no
        // third screen opened.
        assertTrue(shadowOf(linkedWeb).getWebViewClient().shouldOverrideUrlLoading(linkedWeb, "http://app.example/h5/bus"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
