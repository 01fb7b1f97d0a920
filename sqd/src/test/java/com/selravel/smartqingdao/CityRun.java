package com.selravel.smartqingdao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cityapp.host.Screen;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Apis;
import com.google.gson.Gson;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.models.SQDLoginOneModel;
import com.selravel.smartqingdao.utils.MD5;
import com.selravel.smartqingdao.constant.SQDConstant;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The city-service tests' host part: the API stand-in as the proxy, waiting on the main looper, finding views. */
final class CityRun {
    private CityRun() {
    }

    /** The stand-in server as the proxy, and the image loader the welcome screen sets up on every start. */
    static ApiServer server() throws Exception {
        SQDConstant.finalBitmap = FinalBitmap.create(RuntimeEnvironment.getApplication());
        return Apis.all(new ApiServer(0)).start().useAsProxy();
    }

    /** Idles the main looper with short sleeps until the condition holds (at most 20 s, for a busy machine). */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    static List<String> texts(Activity a) {
        return Screen.visibleTexts(a.getWindow().getDecorView());
    }

    static boolean shows(Activity a, String text) {
        return texts(a).contains(text);
    }

    /** The shown text view under root whose text is the given one. */
    static TextView text(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in's answer to a GET, to compare what a screen shows with what it was sent. */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A user of the seed, signed in through the stand-in as the login screen does it. */
    static void signIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.cityapp.example/member/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("username=13800000001&password=" + MD5.getMD5Password("qd123456"))
                .getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            ((SQDApplication) RuntimeEnvironment.getApplication()).setSQDLoginOneModel(new Gson().fromJson(
                    new String(in.readAllBytes(), StandardCharsets.UTF_8), SQDLoginOneModel.class));
        }
    }

    /** The first shown list view under root. */
    static ListView list(View root) {
        if (root instanceof ListView && root.isShown()) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
