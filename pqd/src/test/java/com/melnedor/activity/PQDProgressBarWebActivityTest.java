/*
 * Builds the progress-bar web screen for a service page after placing a signed-in user on the
 * application. It checks that the page loads with that user's token and id as extra HTTP headers
 * and with the given title, and that a link to another site is loaded with no headers and without
 * the BaseJSInterface bridge.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.utils.Values;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppRunner.class)
public class PQDProgressBarWebActivityTest {

    /** A service icon opens its page here; the page learns the signed-in user from the headers. */
    @Test
    public void aServicePageIsLoadedWithTheSignedInUsersHeaders() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MoUserInfo user = new MoUserInfo();
        user.setUserid(7);
        user.setUser_token("token-7");
        // The user is set before the activity is built, because the headers checked below belong
        // to the page load during setup.
        app.setUserinfo(user);
        String url = "http://service.example/bus/?app=quandian";
        // URL and TITLE give the page and heading; IS_SERVICE is true and CANSHARE false for this
        // service page.
        Intent intent = new Intent(app, PQDProgressBarWebActivity.class)
                .putExtra("URL", url)
                .putExtra("TITLE", "公交查询")
                .putExtra("IS_SERVICE", true)
                .putExtra("CANSHARE", false);

        PQDProgressBarWebActivity activity = Robolectric.buildActivity(PQDProgressBarWebActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals(url, web.getLastLoadedUrl());
        // The user's token goes under the authorization header key, and user id 7 goes under the
        // user-id key as the string "7".
        assertEquals("token-7", web.getLastAdditionalHttpHeaders().get(Values.HEADER_KEY_AUTHORIZATION));
        assertEquals("7", web.getLastAdditionalHttpHeaders().get(Values.HEADER_KEY_USER_ID));
        assertEquals("公交查询", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());

        // a link to another site gets neither the bridge nor the user's headers
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) activity.findViewById(R.id.webview), "http://elsewhere.example/page");
        // The client loads the outside URL itself, so it becomes the last loaded URL, with no
        // header map attached.
        assertEquals("http://elsewhere.example/page", web.getLastLoadedUrl());
        assertNull(web.getLastAdditionalHttpHeaders());
        assertNull(web.getJavascriptInterface("BaseJSInterface"));
    }
}
