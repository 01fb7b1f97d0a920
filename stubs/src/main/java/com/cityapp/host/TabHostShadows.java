// The Android host's part for a TabActivity app: Robolectric's own shadows of TabActivity, TabHost, TabSpec and
// ActivityGroup replace the framework's behaviour (no tabs, no child activity); these let the real framework code run.
package com.cityapp.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

public final class TabHostShadows {

    /** Every shadow below, for {@code @Config(shadows = ...)}. */
    public static final Class<?>[] ALL = {
            RealTabActivity.class, RealTabHost.class, RealTabSpec.class, RealActivityGroup.class,
            NoSdkSandbox.class, ChildActivity.class};

    private TabHostShadows() {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** An activity's shadow still (Robolectric's activity controller needs one), passing the group's calls on. */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ChildActivity {
    }

    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** A tab's activity knows the activity that holds it. */
    @Implements(Activity.class)
    public static class ChildActivity extends ShadowActivity {
        @RealObject
        private Activity realActivity;

        @Implementation
        protected Activity getParent() {
            return ReflectionHelpers.getField(realActivity, "mParent");
        }
    }
}
