package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cityapp.host.Screen;
import com.cityapp.server.ApiServer;
import com.cityapp.server.RecommendApi;
import com.cityapp.server.SqdApi;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.utils.SQDHttpUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The account tests' host part: the API stand-in as the proxy, the tab host's "我的" tab, following the app's jumps. */
final class UserRun {
    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();
    final ApiServer server;
    final SqdApi api;
    /** The app's background tasks, one after another as AsyncTask runs them; stopped with the test. */
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();
    ActivityController<SQDTabHostActivity> host;

    UserRun() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        server = new ApiServer(0);
        api = SqdApi.register(server);
        RecommendApi.register(server);
        server.start().useAsProxy();
    }

    /**
     * Ends the test's background work (the tab host's delayed message counts among it) and lets the answers on their
     * way arrive (the main looper stays idle for half a second) before the server stops and the next test begins.
     */
    void stop() throws InterruptedException {
        SCREENS.clear();
        tasks.shutdownNow();
        tasks.awaitTermination(10, TimeUnit.SECONDS);
        for (int quiet = 0, i = 0; quiet < 10 && i < 200; i++) {
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            idle();
        }
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * A member who logged in on an earlier run: the session the app keeps in "sqd_user_info" (as its login does), from
     * the server's answer to path (/member/login or /member/thirdlogin) with the given form.
     */
    JSONObject signedIn(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.cityapp.example" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        JSONObject answer;
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            answer = new JSONObject(in.useDelimiter("\\A").next());
        }
        JSONObject data = answer.getJSONObject("data");
        RuntimeEnvironment.getApplication().getSharedPreferences("sqd_user_info", 0).edit()
                .putString("userName", data.getString("nickname")).putString("userHeadUrl", data.getString("photo"))
                .putString("userID", data.getString("uid")).putString("userToken", answer.getString("token"))
                .putString("userInviter", data.getString("inviter")).putString("userIntegral", data.getString("integral"))
                .putString("userInvitationcode", data.getString("invitationcode"))
                .putString("userGender", data.getString("sex")).putString("userLocation", data.getString("address"))
                .putString("userBirthday", data.getString("birthday"))
                .putString("userDeadline", answer.getString("deadline")).putString("userPhone", data.getString("phone"))
                .commit();
        return answer;
    }

    /** The server's JSON answer to a GET of path. */
    static JSONObject get(String path) throws Exception {
        try (Scanner in = new Scanner(new URL("http://api.cityapp.example" + path).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** The member 13800000001 (海边的老王), logged in on an earlier run (the login screen keeps the account too). */
    JSONObject signedIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("sqd_login_name", 0).edit()
                .putString("loginName", "13800000001").commit();
        return signedIn("/member/login", "username=13800000001&password=" + md5("qd123456"));
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The tab host, switched to its fourth tab ("我的"): the user zone as a user reaches it. */
    SQDUserZoomActivity userZone() {
        // what the welcome screen leaves before it opens the tab host
        SQDApplication app = (SQDApplication) RuntimeEnvironment.getApplication();
        for (String screen : new String[] {"SQDHomePageActivity", "SQDServiceActivity", "SQDPostBarHomePageV2Activity",
                "SQDUserActivity"}) {
            app.getAPPLinkNetworkValue().put(screen, "1");
        }
        SQDConstant.finalBitmap = FinalBitmap.create(app);
        SQDHttpUtils.app = app;
        host = Robolectric.buildActivity(SQDTabHostActivity.class).setup();
        ((TabActivity) host.get()).getTabHost().setCurrentTab(3);
        idle();
        return (SQDUserZoomActivity) ((TabActivity) host.get()).getLocalActivityManager().getCurrentActivity();
    }

    /** The user comes back to the tab host (its current tab resumes). */
    void backToHost() {
        host.pause().resume();
        idle();
    }

    /** Runs what is due on the main looper, a frame's time on (lists lay out their rows again in frames). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles the main looper with short sleeps until the condition holds (the network answers from other threads), at most 10 s. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    /** Creates and shows the screen the app has just started, with the intent it put. */
    static <T extends Activity> T next(Class<T> expected) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        SCREENS.put(screen.get(), screen);
        return screen.get();
    }

    /** The user comes back to a screen that next() opened (it pauses and resumes). */
    static void backTo(Activity screen) {
        SCREENS.get(screen).pause().resume();
        idle();
    }

    /** A screen that next() opened has been left (it finished): it stops and is destroyed. */
    static void left(Activity screen) {
        assertTrue(screen.getClass().getSimpleName() + " still open", screen.isFinishing());
        SCREENS.remove(screen).pause().stop().destroy();
        idle();
    }

    static List<String> texts(Activity a) {
        return Screen.visibleTexts(a.getWindow().getDecorView());
    }

    static List<String> texts(View v) {
        return Screen.visibleTexts(v);
    }

    /** The shown row of the list that holds the given text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }
}
