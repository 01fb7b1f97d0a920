// Stand-in for Umeng push (com.umeng.message), a device with no push server behind it: registering gives the install
// a token kept in its preferences, enabling and disabling keep a flag; callbacks come on the main thread.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    static synchronized String deviceToken(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken(context);
        handler.post(() -> callback.onSuccess(token));
    }

    public void enable() {
        prefs(context).edit().putBoolean("enabled", true).apply();
    }

    public void disable() {
        prefs(context).edit().putBoolean("enabled", false).apply();
    }

    public void enable(final IUmengCallback callback) {
        enable();
        handler.post(callback::onSuccess);
    }

    public void disable(final IUmengCallback callback) {
        disable();
        handler.post(callback::onSuccess);
    }

    /**
     * The handler is only stored here; this stub shows no notifications, so dealWithCustomAction
     * is never called, unlike the Umeng push SDK.
     */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
