// Stand-in for the Youzan shop SDK's YouzanBridge: attaches to a web view (its web client and the JavaScript
// interface "YZAndroidJS") and hands the share data that a shop page posts, {"title","desc","link"}, to each
// added ShareDataEvent on the main thread.
package com.youzan.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.plugin.YouzanWebClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class YouzanBridge implements IBridgeEnv {
    public static final String JS_NAME = "YZAndroidJS";

    private final Activity activity;
    private final List<ShareDataEvent> shareEvents = new ArrayList<ShareDataEvent>();

    private YouzanBridge(Activity activity) {
        this.activity = activity;
    }

    public static Builder build(Activity activity, WebView webView) {
        return new Builder(activity, webView);
    }

    public static class Builder {
        private final Activity activity;
        private final WebView webView;
        private WebViewClient webClient;

        Builder(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        public Builder setWebClient(WebViewClient webClient) {
            this.webClient = webClient;
            return this;
        }

        public YouzanBridge create() {
            YouzanBridge bridge = new YouzanBridge(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(webClient != null ? webClient : new YouzanWebClient());
            webView.addJavascriptInterface(bridge.new Js(), JS_NAME);
            return bridge;
        }
    }

    public YouzanBridge add(ShareDataEvent event) {
        shareEvents.add(event);
        return this;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /** What the page calls. */
    class Js {
        @JavascriptInterface
        public void shareData(String json) throws JSONException {
            final GoodsShareModel share = new GoodsShareModel(new JSONObject(json));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (ShareDataEvent event : shareEvents) {
                        event.call(YouzanBridge.this, share);
                    }
                }
            });
        }
    }
}
