/*
 * Starts the whole app through RunningApp.start, opens the 读报 tab and checks its WebView through
 * Robolectric's shadow, which records the loads, the client and the JavaScript interfaces. The
 * start hook runs before the splash closes, so a test can change the start-up answer that the tab
 * bar is built from. The first test covers the front-page load, the user-agent suffix, the bridge
 * calls that start app screens and the error-and-reload path. The other two tests change the tab
 * order or the colours and check that the front page still loads. Each test sets app itself, and
 * the @After stops it.
 */
package com.melnedor.activity.fragment;

import static com.melnedor.activity.RunningApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.PQDTBSProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.RunningApp;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.utils.WebBaseInterfaceforJS;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppRunner.class)
public class AiNewsPaperFragmentTest {
    private RunningApp app;

    @After
    public void stop() {
        app.stop();
    }

    /** The tab loads the e-paper with the app's bridge, whose calls open app screens; a failed load offers a reload of the front page. */
    @Test
    public void theTabLoadsTheEPaperWhoseBridgeOpensAppScreens() throws Exception {
        app = RunningApp.start();
        View tab = app.tab("读报");
        WebView page = (WebView) tab.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(page);

        // The shadow's last loaded URL is the front page given by the seeded start-up data.
        assertEquals("http://newspaper.example/", web.getLastLoadedUrl());
        assertTrue(page.getSettings().getUserAgentString().endsWith("/quandian/3.2.3/"));
        // The object registered under this name is called directly, as page script would call it.
        // The started intents are then checked with RunningApp.started.
        WebBaseInterfaceforJS bridge = (WebBaseInterfaceforJS) web.getJavascriptInterface("BaseJSInterface");
        bridge.openBoardDetial("4");
        assertEquals(4, started(PQDReadingListDetailActivity.class).getIntExtra("dataBoardid", 0));
        // The argument is a bar-separated string, and only its third field comes back as the URL
        // extra.
        bridge.openNewsDetial("webview|zsqd|http://app.example/h5/gov");
        assertEquals("http://app.example/h5/gov", started(PQDTBSProgressBarWebActivity.class).getStringExtra("URL"));

        // The client is called by hand. The last loaded URL shows that the link was loaded in the
        // same view.
        web.getWebViewClient().shouldOverrideUrlLoading(page, "http://newspaper.example/page2.htm");
        assertEquals("http://newspaper.example/page2.htm", web.getLastLoadedUrl());
        // -2 is WebViewClient's host-lookup error code. The failed page is page2, so the reload
        // below shows a return to the front page.
        web.getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "http://newspaper.example/page2.htm");
        assertTrue(tab.findViewById(R.id.net_wrong_tip).isShown());
        tab.findViewById(R.id.refresh_button).performClick();
        assertFalse(tab.findViewById(R.id.net_wrong_tip).isShown());
        assertEquals("http://newspaper.example/", web.getLastLoadedUrl());
    }

    /** With 读报 two tabs from 头条, the pager builds the tab only when it is tapped; it loads the e-paper then. */
    @Test
    public void theTabTappedBeforeThePagerBuiltItLoadsTheEPaper() throws Exception {
        // The swap runs before closeStartUpPage, so the tab bar is built with 读报 at its new
        // position.
        app = RunningApp.start(tabBar -> Collections.swap(tabBar, 1, 2));
        WebView page = (WebView) app.tab("读报").findViewById(R.id.webview);
        assertEquals("http://newspaper.example/", shadowOf(page).getLastLoadedUrl());
    }

    /** A start-up answer whose ui_config names no colours still starts the app, and the tab loads the e-paper. */
    @Test
    public void theTabLoadsTheEPaperWhenTheStartUpAnswerHasNoColours() throws Exception {
        // The hook ignores the tab list and clears the colours in the same start-up root before
        // the splash closes.
        app = RunningApp.start(tabBar -> MyApplication.getInstance().getStartUpRoot().getData().getUi_config().setColors(null));
        WebView page = (WebView) app.tab("读报").findViewById(R.id.webview);
        assertEquals("http://newspaper.example/", shadowOf(page).getLastLoadedUrl());
    }
}
