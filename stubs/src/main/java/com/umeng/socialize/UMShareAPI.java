// Stand-in for Umeng share (com.umeng.socialize), a sign-in service: authorization always succeeds, and the profile
// is built from the system properties cityapp.signin.uid, cityapp.signin.name and cityapp.signin.iconurl.
// Callbacks come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /** The platform hands its answer to the activity; the stand-in answers through the listener alone. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid(platform));
        data.put("openid", uid(platform));
        // The token here is built from the uid, not issued by the platform as in the Umeng SDK.
        data.put("access_token", "token-" + uid(platform));
        complete(platform, ACTION_AUTHORIZE, data, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        String name = System.getProperty("cityapp.signin.name", "青岛用户");
        String iconurl = System.getProperty("cityapp.signin.iconurl", "");
        data.put("uid", uid(platform));
        data.put("openid", uid(platform));
        data.put("name", name);
        data.put("screen_name", name);
        data.put("iconurl", iconurl);
        data.put("profile_image_url", iconurl);
        complete(platform, ACTION_GET_PROFILE, data, listener);
    }

    private static String uid(SHARE_MEDIA platform) {
        return System.getProperty("cityapp.signin.uid", platform.name().toLowerCase(Locale.ROOT) + "-user");
    }

    private void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data, final UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        });
    }
}
