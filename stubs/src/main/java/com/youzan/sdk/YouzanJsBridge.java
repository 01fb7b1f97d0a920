// Stand-in for the old Youzan shop SDK's YouzanJsBridge: the JavaScript interface the app adds to the web view
// ("androidJS"); it hands a shop page's calls to the app's YouzanJsHandler on the main thread.
package com.youzan.sdk;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class YouzanJsBridge {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final YouzanJsHandler handler;

    public YouzanJsBridge(YouzanJsHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void getUserInfo() {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onCheckUserInfo();
            }
        });
    }

    /** json: {"title":..., "desc":..., "link":...}. */
    @JavascriptInterface
    public void returnShareData(String json) throws JSONException {
        final YouzanShareData data = new YouzanShareData(new JSONObject(json));
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onGetShareData(data);
            }
        });
    }

    @JavascriptInterface
    public void webReady() {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onWebReady();
            }
        });
    }
}
