package com.melnedor.activity.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.melnedor.activity.model.MoStartUpRoot;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.service.InitializeService;
import com.melnedor.activity.utils.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the start-up data, the signed-in user and the image list of the open
 * web page, and knows whether any screen is in the foreground.
 */
public class MyApplication extends Application {

    /**
     * Set by the channel screen when the user changed the channel list; the news tab resets it
     * when it rebuilds its pages.
     */
    public static boolean CHANNEL_IS_CHANGED = false;

    /**
     * Counts the started screens. Push clicks open the whole app while it is in the background.
     */
    public static ForegroundTracker tracker = new ForegroundTracker();

    private static MyApplication instance;
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    private MoStartUpRoot startUpRoot;
    private MoUserInfo userinfo;
    private List<String> webViewImageUrlList = new ArrayList<String>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(tracker);
        InitializeService.start(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static void runOnUIThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public MoStartUpRoot getStartUpRoot() {
        return startUpRoot;
    }

    public void setStartUpRoot(MoStartUpRoot startUpRoot) {
        this.startUpRoot = startUpRoot;
    }

    public MoUserInfo getUserinfo() {
        return userinfo;
    }

    /**
     * Keeps the user in memory and in the cache, so CacheManager.getUserInfo finds it after a
     * restart.
     */
    public void setUserinfo(MoUserInfo userinfo) {
        this.userinfo = userinfo;
        CacheManager.saveUserInfo(this, userinfo);
    }

    public void clearUserInfo() {
        this.userinfo = null;
        CacheManager.clearUserInfo(this);
    }

    public List<String> getWebViewImageUrlList() {
        return webViewImageUrlList;
    }

    public void setWebViewImageUrlList(List<String> webViewImageUrlList) {
        this.webViewImageUrlList = webViewImageUrlList;
    }

    /**
     * Opens the page a push message names. It uses only the given context, so it also works on
     * an instance that was never started as the application.
     */
    public void openActivityFromPush(Context context, String msg) {
        new InitializeService().openActivityFromPush(context, msg);
    }

    public static class ForegroundTracker implements ActivityLifecycleCallbacks {
        private int started = 0;
        public boolean isBackGround = true;

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            isBackGround = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            isBackGround = started <= 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
