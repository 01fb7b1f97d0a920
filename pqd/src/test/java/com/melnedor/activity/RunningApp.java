package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cityapp.host.Screen;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Apis;
import com.melnedor.activity.adapter.TabFragmentPagerAdapter;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.model.CMoStartUpTab;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test side: release 3.2.3 as its user meets it, with the API stand-in in-process (all endpoints, seed data).
 * {@link #start()} also opens MainActivity and passes its splash the way the guide's last page does.
 */
public final class RunningApp {
    private final ApiServer server;
    private ActivityController<MainActivity> controller;
    public MainActivity main;

    private RunningApp() throws Exception {
        server = Apis.all(new ApiServer(0)).start().useAsProxy();
    }

    /** The stand-in, for a test that changes an answer. */
    public ApiServer api() {
        return server;
    }

    /** The stand-in alone, for screens a test starts itself. */
    public static RunningApp server() throws Exception {
        return new RunningApp();
    }

    /** The stand-in, then MainActivity with its tab bar built from the start-up answer. */
    public static RunningApp start() throws Exception {
        return start(tabBar -> { });
    }

    /** As start(), with the start-up answer's tab bar as the given change leaves it. */
    public static RunningApp start(Consumer<List<CMoStartUpTab>> tabBar) throws Exception {
        RunningApp app = new RunningApp();
        app.controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.main = app.controller.get();
        MyApplication application = (MyApplication) app.main.getApplicationContext();
        await(() -> application.getStartUpRoot() != null);
        tabBar.accept(application.getStartUpRoot().getData().getTabbar_apps());
        app.main.closeStartUpPage();
        idle();
        // MainActivity asks for its permissions through a start; the tests look at the later ones.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return app;
    }

    /** Clicks the tab bar's entry of this name; the view of the tab's fragment. */
    public View tab(String name) {
        click(withText(main.findViewById(R.id.main_tab), name));
        idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        return ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** The screen the last start asked for, as the system would create and show it. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The intent of the last start (awaited: some starts come from a background task), which must be for this screen. */
    public static Intent started(Class<? extends Activity> type) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Signs a seeded reader in on the login screen that a job has just opened. */
    public static void signIn() {
        PQDLoginActivity login = next(PQDLoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_layout_user_EditText)).setText("13900000001");
        ((EditText) login.findViewById(R.id.activity_login_layout_password_EditText)).setText("pqd12345");
        login.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        await(login::isFinishing);
    }

    /** Runs the main looper until done holds (network answers arrive from other threads), at most 10 s. */
    public static void await(BooleanSupplier done) {
        try {
            for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
                Thread.sleep(20);
                idle();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(View root) {
        return Screen.visibleTexts(root);
    }

    public static List<String> texts(Activity activity) {
        return Screen.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The system web view inside an X5 web view (the X5 core is not there, so it stands in). */
    public static ShadowWebView web(View x5) {
        return shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) x5).getView());
    }

    /** The shown text view with exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap on the view, received by it or by the nearest ancestor that listens for taps. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
