/*
 * Downloads an ad resource in the background. A start intent carries the URL under AD_URL;
 * onHandleIntent reads it and hands it to downloadAD, which saves it through
 * CacheManager.saveAdRes on an AsyncTask thread. Because the save is queued on that AsyncTask,
 * onHandleIntent returns before the save finishes.
 */
package com.melnedor.activity.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.LogEx;

/**
 * 此类为应用后台下载 内容推荐广告链接的service
 */

public class DownADService extends IntentService {
    /**
     * Extra key callers must use for the ad URL; onHandleIntent reads only this key.
     */
    public static final String AD_URL = "URL";

    public DownADService() {
        super(null);
    }

    public DownADService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    private void downloadAD(String url) {
        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                String url = params[0];
                LogEx.L("进入服务 异步下载中 url " + url);
                CacheManager.saveAdRes(DownADService.this, url);
                return null;
            }
        }.execute(url);
    }

    @Override
    public void onDestroy() {
        LogEx.L("服务 onDestroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogEx.L("进入服务");
        if (intent != null) {
            LogEx.L("进入服务 intent 不为null");
            final String url = intent.getStringExtra(AD_URL);
            LogEx.L("进入服务 url " + url);
            downloadAD(url);
        }
    }
}
