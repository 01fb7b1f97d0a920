/*
 * Runs app start-up work on the IntentService worker thread. start() sends an explicit intent with
 * a private action, and onHandleIntent runs performInit only when that action matches. performInit
 * registers the device with the Umeng PushAgent and then installs a click handler for custom push
 * actions. When a notification is tapped, the handler checks MyApplication.tracker.isBackGround:
 * in the background it starts MainActivity with the raw custom text under PUSH_MSG, and in the
 * foreground it calls openActivityFromPush, which maps the text to a detail screen and an id.
 */
package com.melnedor.activity.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.melnedor.activity.MainActivity;
import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InitializeService extends IntentService {

    /**
     * Private action that start() sets and onHandleIntent checks; intents with any other action,
     * or with none, are ignored.
     */
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.melnedor.activity.service.action.INIT";

    /**
     * The system creates the service through this no-argument constructor; it names the worker
     * thread "InitializeService".
     */
    public InitializeService() {
        super("InitializeService");
    }

    public InitializeService(String name) {
        super(name);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit();
            }
        }
    }

    private void performInit() {
        initUmengPush();
    }


    private void initUmengPush() {
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        // Registration results only reach the log: the device token on success, the two failure
        // strings on failure; nothing is stored here.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Logger.d("获取dtoken:" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.d(s, s1);
            }
        });
        umengPushCustomAction(mPushAgent);
    }

    //处理推送自定义消息
    private void umengPushCustomAction(PushAgent mPushAgent) {
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // In the background branch MainActivity gets msg.custom unparsed under PUSH_MSG;
                // only the foreground branch parses it here.
                if (MyApplication.tracker.isBackGround) {
                    //app在后台,打开整个app,mainactivity,再从mainactivity中调起指定页
                    LogEx.L("APP在后台,打开整个app,mainactivity,再从mainactivity中调起指定页");
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("PUSH_MSG", msg.custom);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the service context used to start
                    // the activity is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    InitializeService.this.startActivity(intent);
                } else {
                    //app在前台,打开具体某一页
                    LogEx.L("APP在前台,打开具体某一页");
                    InitializeService.this.openActivityFromPush(context, msg.custom);
                }

            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }


    /**
     * Routes a push string to a screen by the first keyword it contains, tested in this order:
     * news, picture, video, live, special, reading, surround, webview. The first match wins, so a
     * string containing both "news" and "video" opens the news screen. A null string, or one with
     * no keyword, starts nothing. Every branch adds NEW_TASK, so any Context works.
     */
    public void openActivityFromPush(Context context, String msg) {
        if (msg != null) {
            if (msg.contains("news")) {
                // The id is the last '/'-separated segment: "x/news/123" splits into
                // ["x","news","123"] and gives "123". Because split drops trailing empty strings,
                // "x/news/123/" also gives "123".
                String[] customArrayStrings = msg.split("/");
                String id = customArrayStrings[customArrayStrings.length - 1];
                Intent intent = new Intent(context, PQDNewsDetialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("NEWS_ID", CommonUtils.getInt(id));
                context.startActivity(intent);
            } else if (msg.contains("picture")) {
                String[] customArrayStrings = msg.split("/");
                String id = customArrayStrings[customArrayStrings.length - 1];
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDPicNewsDetialActivity.class);
                intent.putExtra("NEWS_ID", CommonUtils.getInt(id));
                context.startActivity(intent);
            } else if (msg.contains("video")) {
                String[] customArrayStrings = msg.split("/");
                String id = customArrayStrings[customArrayStrings.length - 1];
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(context, PQDVideoNewsActivity.class);
                i.putExtra("NEWS_ID", CommonUtils.getInt(id));
                context.startActivity(i);
            } else if (msg.contains("live")) {
                String[] customArrayStrings = msg.split("/");
                String id = customArrayStrings[customArrayStrings.length - 1];
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDLiveActivity.class);
                // Each type has its own extra key: NEWS_ID for news, picture and video, then
                // LIVE_ID, SPECIAL_ID, READ_ID and SURROND_ID. The target screen must read the
                // same key.
                intent.putExtra("LIVE_ID", CommonUtils.getInt(id));
                context.startActivity(intent);
            } else if (msg.contains("special")) {
                String[] customArrayStrings = msg.split("/");
                String id = customArrayStrings[customArrayStrings.length - 1];
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDNewsSpecialListActivity.class);
                intent.putExtra("SPECIAL_ID", CommonUtils.getInt(id));
                context.startActivity(intent);
            } else if (msg.contains("reading")) {
                String[] customArrayStrings = msg.split("/");
                String id = customArrayStrings[customArrayStrings.length - 1];
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDReadingArticleDetailActivity.class);
                intent.putExtra("READ_ID", CommonUtils.getInt(id));
                context.startActivity(intent);
            } else if (msg.contains("surround")) {
                String[] customArrayStrings = msg.split("/");
                String id = customArrayStrings[customArrayStrings.length - 1];
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDSurrondDetialActivity.class);
                intent.putExtra("SURROND_ID", CommonUtils.getInt(id));
                context.startActivity(intent);
            } else if (msg.contains("webview")) {
                // Everything after the first 15 characters is taken as the page URL. The string
                // must therefore be at least 15 characters long, or substring throws
                // StringIndexOutOfBoundsException; with exactly 15 the URL is empty.
                String url = msg.substring(15, msg.length());
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PQDProgressBarWebActivity.class);
                intent.putExtra("URL", url);
                context.startActivity(intent);
            }
        }
    }
}
