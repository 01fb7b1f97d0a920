// The host's part of the start command (./start.sh sqd), no test: runs release 3.0.0 from its manifest against the
// API stand-in at 127.0.0.1:${start.port}, as a new user does (welcome screen and its countdown, the guide, the tab
// host), then prints the home screen's visible texts and, when start.png is set under NATIVE graphics, a PNG of it.
package com.selravel.smartqingdao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.cityapp.host.TabHostShadows;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(AppRunner.class)
@Config(shadows = {TabHostShadows.RealTabActivity.class, TabHostShadows.RealTabHost.class,
        TabHostShadows.RealTabSpec.class, TabHostShadows.RealActivityGroup.class, TabHostShadows.NoSdkSandbox.class,
        TabHostShadows.ChildActivity.class}, qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("start.port", "18080"));
        String png = System.getProperty("start.png");
        boolean drawn = png != null
                && GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"));
        if (drawn) {
            // native graphics set up their JNI constants on first use, which several image threads at once may not do
            File warm = File.createTempFile("warm", ".png");
            Screen.png(new View(RuntimeEnvironment.getApplication()), warm.getPath());
            BitmapFactory.decodeFile(warm.getPath());
            warm.delete();
        }
        Activity welcome = launcher();
        Activity screen = launch(countdown(welcome));
        if (!(screen instanceof TabActivity)) {
            screen = launch(throughGuide(screen));
        }
        TabActivity tabs = (TabActivity) screen;
        Activity home = tabs.getLocalActivityManager().getCurrentActivity();
        closeTips(home);
        // the home page fills from the server; its texts settle once the answers are in
        List<String> texts = null;
        long settled = 0;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            List<String> now = Screen.visibleTexts(home.getWindow().getDecorView());
            if (!now.equals(texts)) {
                texts = now;
                settled = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - settled > 3000) {
                break;
            }
        }
        System.out.println("tabs: " + String.join(" | ", Screen.visibleTexts(tabs.getTabWidget())));
        System.out.println("home (" + home.getClass().getSimpleName() + "):");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        if (drawn) {
            Screen.png(tabs.getWindow().getDecorView(), png);
            System.out.println("png: " + png);
        }
    }

    /** The manifest's launcher activity, started as the system starts it. */
    static Activity launcher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the welcome screen on the main looper (its countdown starts once the server has answered) until it opens
     * the next screen. */
    static Intent countdown(Activity welcome) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        return next;
    }

    /** The first run's guide, swiped through to its last page, whose button enters the app. */
    static Intent throughGuide(Activity guide) {
        ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        find(pager, Button.class).performClick();
        return shadowOf(guide).getNextStartedActivity();
    }

    /** A new user's first look at the home page brings its tips: each tap on one moves on, the last closes them. */
    static void closeTips(Activity home) {
        View tips = home.findViewById(R.id.activity_tip_panel);
        for (int tap = 0; tap < 5 && tips.isShown(); tap++) {
            home.findViewById(R.id.activity_home_page_usertip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
