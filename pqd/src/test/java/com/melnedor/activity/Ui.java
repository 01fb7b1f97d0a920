package com.melnedor.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cityapp.host.Screen;
import com.cityapp.server.ApiServer;
import com.cityapp.server.Apis;
import com.melnedor.activity.utils.CacheManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** For the tests: the API stand-in, time on the main looper, and a user's taps, pulls and screen changes. */
final class Ui {
    private Ui() {
    }

    static ApiServer server() throws Exception {
        return Apis.all(new ApiServer(0)).start().useAsProxy();
    }

    /** Lets real time pass for the network and app time for the main looper until done holds (at most 10 s). */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            assertTrue("waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A returning user's start: the home screen once the news tab shows its channels. */
    static MainActivity home() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        CacheManager.guideActivityIsShown(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until("the news tab", () -> main.findViewById(R.id.main_viewpager) != null);
        return main;
    }

    /** The screen the app started last, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in from the login screen that the app just opened, as 13900000001 (海风). */
    static void logIn() throws InterruptedException {
        PQDLoginActivity login = opened(PQDLoginActivity.class);
        ((TextView) login.findViewById(R.id.activity_login_layout_user_EditText)).setText("13900000001");
        ((TextView) login.findViewById(R.id.activity_login_layout_password_EditText)).setText("pqd12345");
        login.findViewById(R.id.activity_login_layout_submit_Button).performClick();
        until("the login", login::isFinishing);
    }

    static List<String> texts(View root) {
        return Screen.visibleTexts(root);
    }

    static List<String> texts(Activity activity) {
        return Screen.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Taps the shown text (or the clickable view holding it), a frame after the screen last changed. */
    static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = find(root, text);
        assertNotNull(text + " not shown in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger pulled dy pixels across the view (down for a refresh, up for more). */
    static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list until the text shows in it. */
    static void scrollTo(RecyclerView list, String text) throws InterruptedException {
        until("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; find(list, text) == null; i++) {
            assertTrue(text + " not in the list", i < list.getAdapter().getItemCount());
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Each row's texts, in list order, bound as the list binds them. */
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(allTexts(holder.itemView, new StringBuilder()).toString());
        }
        return rows;
    }

    private static StringBuilder allTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                allTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The index of the first row holding text. */
    static int row(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The text of the toast shown last (a plain one or the app's own view). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
