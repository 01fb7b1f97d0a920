/*
 * Checks the 活动 web tab. Once chosen, its only text is the tab title and its webview's last loaded
 * URL is the events page. After the page is sent to another address, the refresh button must bring
 * the events URL back.
 */
package com.melnedor.activity.fragment;

import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.web;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.R;
import com.melnedor.activity.RunningApp;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class TabWebFragmentTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A web tab of the tab bar, chosen before the pager has built it, loads its address; refresh returns there from a followed link. */
    @Test
    public void aWebTabLoadsItsAddressWhenChosenAndOnRefresh() {
        View tab = app.tab("活动");
        View page = tab.findViewById(R.id.webview);

        assertEquals(Arrays.asList("活动"), texts(tab));
        assertEquals("http://app.example/h5/events", web(page).getLastLoadedUrl());
        ((com.tencent.smtt.sdk.WebView) page).loadUrl("http://app.example/h5/harbour-night");
        // The loadUrl call above moves the page away first, so the assertion after this click can
        // tell a refresh apart from the initial load.
        tab.findViewById(R.id.refresh_button).performClick();
        assertEquals("http://app.example/h5/events", web(page).getLastLoadedUrl());
    }
}
