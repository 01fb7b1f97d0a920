/*
 * Runs one download for each start request. It names the file from the url and saves it under
 * PowerQD/download on external storage. Progress appears in a notification keyed by the request's
 * start id. When the download succeeds it opens the package installer. A counter of running
 * downloads decides when the service stops itself.
 */
package com.melnedor.activity.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.melnedor.activity.utils.LogEx;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads an app package a web page links to (extras "url" and "titleId", the string resource
 * shown as the notification's title), shows the progress in a notification and opens the
 * installer when the file is complete.
 */
public class DownAPKService extends Service {
    private static final String CHANNEL_ID = "download";
    private NotificationManager manager;
    /**
     * Counts downloads in flight; the service stops only when this falls to zero, so parallel
     * downloads keep it alive.
     */
    private int running = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing url ends just this start request.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a titleId extra, the app's own label resource is used as the title.
        final String title = getString(intent.getIntExtra("titleId", getApplicationInfo().labelRes));
        // The start id also serves as the notification id, so each download updates its own
        // notification.
        final int id = startId;
        // The name comes from the text after the last slash, with any query cut off. For example,
        // ".../app.apk?v=2" gives "app.apk", while ".../get?id=7" gives "get", which lacks ".apk"
        // and becomes "download<id>.apk".
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf('?'));
        }
        if (!name.endsWith(".apk")) {
            name = "download" + id + ".apk";
        }
        // Beside the app's other files (FileUtils.SDPATH), under the external storage that the
        // FileProvider "com.wisdom.fileProvider" serves.
        File dir = new File(Environment.getExternalStorageDirectory(), "PowerQD/download");
        // Counted before the request starts, so done() in either callback balances it.
        running++;
        showNotification(id, title, "正在下载", 0, true);
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dir.getPath(), name) {
            int shown = 0;

            @Override
            public void inProgress(float progress, long total, int rid) {
                // Progress is a fraction from 0 to 1, and only a rise of a whole percent posts
                // again; for example, 0.234 shows as 23.
                if ((int) (progress * 100) > shown) {
                    shown = (int) (progress * 100);
                    showNotification(id, title, "正在下载", shown, true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int rid) {
                LogEx.L("下载失败:" + e);
                // Ongoing false drops the progress bar and lets the user dismiss the notification.
                showNotification(id, title, "下载失败", 0, false);
                done();
            }

            @Override
            public void onResponse(File response, int rid) {
                showNotification(id, title, "下载完成", 100, false);
                install(response);
                done();
            }
        });
        // START_NOT_STICKY means the system does not restart the service after it is killed.
        return START_NOT_STICKY;
    }

    private void done() {
        running--;
        if (running <= 0) {
            // stopSelf() with no id stops the service even if newer start requests are still
            // pending.
            stopSelf();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(apk);
        // From API 24 a file Uri cannot be handed to another app, so the FileProvider gives a
        // content Uri and the installer is granted read access.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.wisdom.fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Required to start an activity from a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    private void showNotification(int id, String title, String text, int progress, boolean ongoing) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not add a second one, so this runs on
            // every update.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(ongoing);
        if (ongoing) {
            // The maximum is 100, so progress is a whole percentage.
            builder.setProgress(100, progress, false);
        }
        manager.notify(id, builder.build());
    }
}
