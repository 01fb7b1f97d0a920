package com.melnedor.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cityapp.server.ApiServer;
import com.cityapp.server.PqdApi;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.PQDLoginRoot;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

/** The user jobs' tests: the pqd API stand-in in-process, a signed-in user as the app keeps it, waiting for answers. */
final class StandIn {
    final ApiServer server;
    final PqdApi api;

    StandIn() throws Exception {
        server = new ApiServer(0);
        api = PqdApi.register(server);
        server.start().useAsProxy();
    }

    void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Runs the main looper until done holds (at most 10 s). */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Logs a seeded account in through the app's client and keeps the user on the application, as the login screen does. */
    static void signIn(String phone, String password) throws InterruptedException {
        signIn(callBack -> OK.postLogin(MyApplication.getInstance(), phone, password, callBack));
    }

    static void signIn(Consumer<MyCallBack> login) throws InterruptedException {
        MyApplication.getInstance().setUserinfo(((PQDLoginRoot) answer(login)).getData());
    }

    /** The answer the app's client hands its callback for a request (an error fails the test). */
    static Object answer(Consumer<MyCallBack> request) throws InterruptedException {
        final Object[] answer = new Object[1];
        request.accept(new MyCallBack() {
            @Override
            public void onResponse(Object response) {
                answer[0] = response;
            }

            @Override
            public void onError(int id, String msg) {
                answer[0] = new AssertionError(id + " " + msg);
            }
        });
        until(() -> answer[0] != null);
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        return answer[0];
    }

    /** What the stand-in answers to a GET of url with the given user token. */
    static String get(String url, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("authorization", token);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The screen a caller opened with startActivity, started from the intent it sent. */
    static <T extends Activity> T next(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
