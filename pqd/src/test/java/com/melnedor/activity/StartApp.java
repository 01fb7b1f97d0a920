package com.melnedor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The host's part of {@code ./start.sh pqd}, no test (it asserts nothing): the launcher opened as a new user opens it,
 * against the API stand-in at 127.0.0.1:start.port. The splash's time runs on the main looper, the guide is paged to
 * its end and left, the first-run tip is tapped away; then the home screen's visible texts are printed, and drawn
 * into start.png where Robolectric's graphics are native.
 */
@RunWith(AppRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("start.port", "18080"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        View root = activity.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 60000; shownList(root) == null && System.currentTimeMillis() < end; ) {
            run(100);
            ViewPager guide = (ViewPager) activity.findViewById(R.id.guide_view_pager);
            if (guide != null && guide.isShown()) {
                System.out.println("guide shown: paged to its end and left");
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                run(100);
                for (int i = 0; i < guide.getChildCount(); i++) {
                    View jump = guide.getChildAt(i).findViewById(R.id.jump_to_main);
                    if (jump.isShown()) {
                        jump.performClick();
                    }
                }
            }
        }
        View tip = activity.findViewById(R.id.user_tip_img);
        if (tip.isShown()) {
            System.out.println("first-run tip shown: tapped away");
            tip.performClick();
        }
        run(1000);
        System.out.println("pqd home screen:");
        print("channels", activity.findViewById(R.id.app_bar_layout));
        print("news", shownList(root));
        print("tabs", activity.findViewById(R.id.main_tab));
        String png = System.getProperty("start.png");
        if (png != null && ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Screen.png(root, png);
            System.out.println("screen: " + png);
        }
    }

    private static void print(String area, View view) {
        System.out.println("  " + area + ": " + (view == null ? "-" : String.join(" | ", Screen.visibleTexts(view))));
    }

    /** The news list on screen once it has items. */
    private static RecyclerView shownList(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = shownList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets ms of real time pass for the network, and as much time for the app's clocks on the main looper. */
    private static void run(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
