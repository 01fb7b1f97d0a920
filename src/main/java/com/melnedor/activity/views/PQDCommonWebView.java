/*
 * Hosts web pages in a WebView that draws its own thin horizontal progress bar, steers link
 * navigation, and can attach the Youzan bridge. The constructor adds the bar as a child and starts
 * a self-rescheduling runnable. That runnable animates the bar toward NOW_PROGRESS, which the
 * chrome client updates as the page loads. The first URL passed to either loadUrl stays in mURL,
 * and the view client compares each later link's host against it to decide whether the JavaScript
 * interface and stored headers apply. Touch handling reports finger displacement to an optional
 * callback, and APK links are offered to a download service instead of being loaded.
 */
package com.melnedor.activity.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.melnedor.activity.R;
import com.melnedor.activity.dialogs.SimpleContentYesNoDialog;
import com.melnedor.activity.service.DownAPKService;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.utils.WebBaseInterfaceforJS;
import com.orhanobut.logger.Logger;
import com.youzan.sdk.YouzanBridge;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.plugin.YouzanWebClient;

import java.util.Map;

/**
 * 共用的网页Webview
 *
 */
public class PQDCommonWebView extends WebView {
    /**
     * Child view placed with AbsoluteLayout params; onScrollChanged moves its x and y to the
     * scroll offset.
     */
    private ProgressBar progressbar;
    /**
     * Holds the first URL loaded and is never overwritten once non-empty, so later loads don't
     * change the host used for the own-site check.
     */
    private String mURL="";
    // 总进度
    private int NOW_PROGRESS = 0;

    /**
     * Bound to the looper of the thread that constructs the view; it drives the progress animation
     * in task.
     */
    private Handler handler = new Handler();

    private Context context;

    public int getNOW_PROGRESS() {
        return NOW_PROGRESS;
    }

    public void setNOW_PROGRESS(int nOW_PROGRESS) {
        NOW_PROGRESS = nOW_PROGRESS;
    }

    /**
     * Sets INVISIBLE, not GONE. onProgressChanged re-shows only a GONE bar, so the bar stays
     * hidden until task sets it GONE after reaching 100.
     */
    public void hideProgressBar(){
        progressbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs every 10 ms and moves the bar toward NOW_PROGRESS: 2 points per tick while loading, 10
     * per tick once the target is 100, and otherwise a creep of 1 point with a 5% chance per tick.
     * With the bar at 30 and the target at 40, it reaches 40 after five ticks, about 50 ms. With
     * the target at 100, a bar at 95 jumps straight to 100 because 105 is not below 100.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            if (progressbar != null) {
                if (progressbar.getProgress() == 100) {
                    // At 100 the bar is hidden and reset to 0. removeCallbacks only drops pending
                    // posts, so the postDelayed at the end still schedules the next run.
                    handler.removeCallbacks(task);
                    progressbar.setVisibility(View.GONE);
                    progressbar.setProgress(0);
                }
                if (progressbar.getProgress() < NOW_PROGRESS) {
                    if (NOW_PROGRESS == 100) {
                        if (progressbar.getProgress() + 10 < 100) {
                            progressbar.setProgress(progressbar.getProgress() + 10);
                        } else {
                            progressbar.setProgress(100);
                        }
                    } else {
                        progressbar.setProgress(progressbar
                                .getProgress() + 2);
                    }
                } else {
                    // At or above the target, the bar creeps so it keeps moving while the page
                    // stalls. At 99 it goes straight to 100, which the next run treats as
                    // finished.
                    if (progressbar.getProgress() + 1 < 100) {
                        if (Math.random() < 0.05) {
                            progressbar.setProgress(progressbar.getProgress() + 1);
                        }
                    } else {
                        progressbar.setProgress(100);
                    }
                }
            }
            // Reposted on every run, whatever branch was taken, so the chain continues for as long
            // as the looper runs.
            handler.postDelayed(task, 10);
        }
    };

    public PQDCommonWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public PQDCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal style gives a determinate bar. It is 8 pixels high, full width, at 0,0 in the
        // WebView's AbsoluteLayout coordinates.
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_horizental_webview));
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
        addView(progressbar);
        init(context);
        // Starts the animation before any page loads; with NOW_PROGRESS at 0 the bar only creeps.
        handler.post(task);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void init(Context context) {
        this.context = context;
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        String UserAgentOldString = webSettings.getUserAgentString();
        // Appends "/quandian/" and the app's version name to the default UA; loadUrl may append
        // the Youzan marker after this.
        String UserAgentNewString = UserAgentOldString + "/quandian/" + CommonUtils.getVersionName(getContext()) + "/";
        Logger.d("USERAGENT:" + UserAgentNewString);
        webSettings.setUserAgentString(UserAgentNewString);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets HTTPS pages load some HTTP content; the setter exists only
            // from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        LogEx.L("打开的是CommonwebView");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(false);//不展示控制缩放控件
        webSettings.setDatabaseEnabled(true);
        String dir = context.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        // Exposes WebBaseInterfaceforJS to page scripts as BaseJSInterface.
        // shouldOverrideUrlLoading re-adds or removes it per link, and onPageFinished calls its
        // setShareArgs.
        addJavascriptInterface(new WebBaseInterfaceforJS(context, "", ""), "BaseJSInterface");
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);//扩展比列缩放
        setWebViewClient(mWebViewClientBase);
        setWebChromeClient(mWebChromeClientBase);
        onResume();
    }

    /**
     * Built at most once, by the first loadUrl(String) whose URL contains "koudaitong". It stays
     * null if building throws.
     */
    private YouzanBridge youzanJsBridge;

    @Override
    public void loadUrl(String url){
        // Only the first URL is kept, so mURL marks the home host for all later navigations.
        if ("".equals(mURL)){
            mURL=url;
        }
        LogEx.L("URL:"+mURL);
        if (url.contains("koudaitong") && youzanJsBridge == null) {
            try {
                // The context must be an Activity here. A ClassCastException or any SDK failure is
                // swallowed, leaving the bridge null so the next matching URL tries again.
                youzanJsBridge = YouzanBridge.build((Activity)context, this)
                        .setWebClient(new MyWebClient())
                        .create();
                youzanJsBridge.add(new ShareEvent());
                //设置有赞 SDK userAgent，以便 H5 端识别
                String youzanUA = getSettings().getUserAgentString() +
                        " " + Values.YOUZAN_USERAGENT +
                        " " + APP_VERSION;
                // The marker and APP_VERSION go after the "/quandian/" suffix set in init, so both
                // markers are present.
                getSettings().setUserAgentString(youzanUA);
            }catch (Exception e){
            }
        }

        super.loadUrl(url);
    }

    /**
     * Headers from the most recent two-argument loadUrl; shouldOverrideUrlLoading reuses them for
     * own-host links only.
     */
    Map<String, String> HttpHeaders=null;
    private static final String APP_VERSION = "3.2.3";
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if ("".equals(mURL)){
            mURL=url;
        }
        LogEx.L("URL:"+mURL);
        HttpHeaders = additionalHttpHeaders;
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Finger position at ACTION_DOWN, the origin for every offset passed to onScroll.
     */
    int old_l=0;
    int old_t=0;
    boolean isMoved = false;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP reports the total displacement from the down point. For example, down at y 200
        // and up at y 300 gives dy 100.
        if (event.getAction() == MotionEvent.ACTION_UP && mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll((int)event.getX() - old_l, (int)event.getY() - old_t);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            old_l=(int)event.getX();
            old_t=(int)event.getY();
            isMoved = false;
        }

        // The first move more than 60 pixels vertically from the down point fires onScroll once.
        // For example, down at y 200 and a move to y 270 reports dy 70; isMoved then blocks
        // further reports until the next down.
        if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - old_t) > 60 && isMoved == false) {
            if (mOnScrollChangedCallback != null) {
                mOnScrollChangedCallback.onScroll((int)event.getX() - old_l, (int)event.getY() - old_t);
            }
            isMoved = true;
        }
        return super.onTouchEvent(event);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Impliment in the activity/fragment/view that you want to listen to the webview
     */
    public static interface OnScrollChangedCallback {
        /**
         * dx and dy are finger displacement in pixels from the last ACTION_DOWN, not scroll
         * deltas; a positive dy means the finger moved down.
         */
        public void onScroll(int dx, int dy);
    }

    //滚动时让进度条保持在可见区域顶部
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Children of a WebView scroll with its content, so setting x and y to the scroll offsets
        // l and t cancels that movement.
        AbsoluteLayout.LayoutParams lp=(AbsoluteLayout.LayoutParams)progressbar.getLayoutParams();
        lp.x=l;
        lp.y=t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }


    private OnScrollChangedCallback mOnScrollChangedCallback;
    private WebViewClientBase mWebViewClientBase = new WebViewClientBase();
    private WebChromeClientBase mWebChromeClientBase = new WebChromeClientBase();

    private class WebChromeClientBase extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 only the target changes; task then raises the bar 10 per tick and hides it.
            if (newProgress == 100) {

                NOW_PROGRESS = newProgress;
                              /*
                                * NOW_PROGRESS 当前进度小于假进度时 让假进度增加 当大于时让假进度一直赋值给假进度，知道相等
                                * 100%
                                */
            } else {
                if (progressbar.getVisibility() == GONE) {
                    progressbar.setVisibility(VISIBLE);
                }
                // Removing before posting keeps a single chain. Each run reposts itself, so
                // posting without removing would start a second chain and double the speed.
                handler.removeCallbacks(task);
                handler.post(task);
                NOW_PROGRESS = newProgress;
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url,
                                           boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }


        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Asks the user each time an origin requests location. The last argument, false, keeps
            // the answer from being retained.
            final SimpleContentYesNoDialog dialog = new SimpleContentYesNoDialog(context, origin + " 请求获取位置，是否允许？", "拒绝", "允许");
            dialog.setClicklistener(new SimpleContentYesNoDialog.ClickListenerInterface() {

                @Override
                public void doYes() {
                    dialog.dismiss();
                    callback.invoke(origin, true, false);
                }

                @Override
                public void doNo() {
                    dialog.dismiss();
                    callback.invoke(origin, false, false);
                }

            });
            dialog.show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private class WebViewClientBase extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing ".apk" anywhere, including in its query, is offered for download
            // instead of being loaded.
            if (url.contains(".apk")) {
                final SimpleContentYesNoDialog dialog = new SimpleContentYesNoDialog(context, "是否下载应用？", "取消", "下载");
                final String d_url = url;
                dialog.setClicklistener(new SimpleContentYesNoDialog.ClickListenerInterface() {

                    @Override
                    public void doYes() {
                        dialog.dismiss();
                        // DownAPKService gets the URL and the app-name string resource id as
                        // extras.
                        Intent updateIntent = new Intent(context, DownAPKService.class);
                        updateIntent.putExtra("titleId", R.string.app_name);
                        updateIntent.putExtra("url", d_url);
                        context.startService(updateIntent);
                    }

                    @Override
                    public void doNo() {
                        dialog.dismiss();
                    }

                });

                dialog.show();
            } else {
                // The bridge and the headers (which hand out the token) stay with pages of the first page's host.
                String host = Uri.parse(mURL).getHost();
                // While mURL is empty or has no host, host is null and every link counts as
                // foreign; the host comparison ignores case.
                boolean ownSite = host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
                if (ownSite) {
                    addJavascriptInterface(new WebBaseInterfaceforJS(context, "", ""), "BaseJSInterface");
                } else {
                    removeJavascriptInterface("BaseJSInterface");
                }
                if (HttpHeaders!=null && ownSite){
                    view.loadUrl(url,HttpHeaders);
                }else{
                    // Only http and https links are loaded here. Other schemes are just logged and
                    // dropped, since the method returns true.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    }
                    LogEx.L("loadurl:"+url);
                }
            }
            // Every branch returns true, so the WebView never navigates on its own; each load goes
            // through the view.loadUrl calls above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Serializes mb.wx.shareData to JSON and passes it to setShareArgs. On pages without
            // that object, the script throws in the page and nothing is passed.
            view.loadUrl("javascript:var str = JSON.stringify(mb.wx.shareData);BaseJSInterface.setShareArgs(str)");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            LogEx.L("onReceivedError:errorcode:"+errorCode);
            // Error code -10 is only logged; every other code also goes to the default handling.
            if (errorCode != -10)
                super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url,
                                           boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    class MyWebClient extends YouzanWebClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Added to the bridge when it is built. It shows the shared goods' title, description and link
     * in a dialog on the bridge's activity.
     */
    public class ShareEvent extends ShareDataEvent{

        @Override
        public void call(IBridgeEnv bridgeEnv, GoodsShareModel goodsShare) {

            new AlertDialog.Builder(bridgeEnv.getActivity())
                    .setTitle(goodsShare.getTitle() + "!!")
                    .setMessage(goodsShare.getDesc() + "\n\n" + goodsShare.getLink())
                    .create()
                    .show();

        }

    }
}
