package com.selravel.smartqingdao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.cityapp.server.ApiServer;
import com.cityapp.server.Apis;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The API stand-in for the screen tests, and how a test follows the app from one screen to the next. */
public abstract class ServerScreens {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = Apis.all(new ApiServer(0)).start().useAsProxy();
        // what the splash screen (SQDWelcomeActivity) sets up before any other screen opens
        SQDConstant.finalBitmap = FinalBitmap.create(RuntimeEnvironment.getApplication());
        // a fresh process: no list adapter cached by a screen of an earlier test (it holds that test's screen)
        for (Field field : SQDConstant.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && Adapter.class.isAssignableFrom(field.getType())) {
                field.set(null, null);
            }
        }
        SQDConstant.AsyncTaskRefresh = false;
        // each test starts signed out of the comment service too, as the app's sign-out leaves it
        try {
            CyanSdk.getInstance(RuntimeEnvironment.getApplication()).logOut();
        } catch (CyanException signedOutAlready) {
        }
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until done holds (the network answers from other threads), at most 10 s. */
    protected static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Taps the list's row at position (the pull-to-refresh header is row 0). */
    protected static void clickRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The soft keyboard comes up (true) or goes (false): the window's content shrinks above it (adjustResize). */
    protected static void keyboard(Activity activity, boolean shown) {
        activity.findViewById(android.R.id.content).setPadding(0, 0, 0, shown ? 200 : 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the login screen that from has just opened, as the seed's first member; the screen closes. */
    protected static void logIn(Activity from) throws Exception {
        SQDLoginActivity login = next(from, SQDLoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_layout_tel_EditText)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_layout_password_EditText)).setText("qd123456");
        login.findViewById(R.id.activity_login_layout_login_button).performClick();
        await("login", login::isFinishing);
    }

    /** Creates and shows the screen that from has just started, with the intent it put. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
