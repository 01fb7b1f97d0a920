/*
 * Extends the SDK WebView with a thin progress bar drawn as a child view, a JavaScript bridge
 * named BaseJSInterface, an appended user agent, and handling for APK links, geolocation prompts
 * and touch-based scroll callbacks. The constructor adds the bar, runs init and starts a Handler
 * task that ticks every 10 ms, moving the bar toward NOW_PROGRESS, which the chrome client updates
 * from load progress. The first URL passed to either loadUrl overload becomes mURL. For every
 * later link the client intercepts, mURL's host decides whether the bridge stays registered and
 * whether the stored headers are sent. When a page finishes, or progress reaches 100, injected
 * scripts forward share data and wire image clicks back through the bridge.
 */
package com.melnedor.activity.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.melnedor.activity.R;
import com.melnedor.activity.dialogs.SimpleContentYesNoDialog;
import com.melnedor.activity.service.DownAPKService;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.WebBaseInterfaceforJS;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;

import java.util.Map;

public class PQDTBSCommonWebView extends WebView {


    //腾讯X5内核的Webview，可以添加自定义的ProgressBar显示进度
    private ProgressBar progressbar;

    private static final String APP_VERSION = "4.5";

    /**
     * Assigned in init and used for the APK dialog, the download service, the bridge objects and
     * the geolocation prompt.
     */
    private Context context;

    onLoadFinished mOnLoadFinished;


    onLoadFinishedS mOnLoadFinishedS;

    public interface onLoadFinished {
        void onOk(int progress);
    }


    public interface onLoadFinishedS {
        void onok(int progress);
    }

    public PQDTBSCommonWebView(Context context) {
        this(context, null);
    }


    /**
     * Returns the target the ticking task moves the bar toward, not the bar's drawn progress.
     */
    public int getNOW_PROGRESS() {
        return NOW_PROGRESS;
    }

    /**
     * Changes the target the task reads on its next tick; a value of 100 switches it to 10-point
     * steps, and any other value above the bar's value gives 2-point steps.
     */
    public void setNOW_PROGRESS(int NOW_PROGRESS) {
        this.NOW_PROGRESS = NOW_PROGRESS;
    }

    //设置一个变量，保存下网页的当前的Loading进度
    private int NOW_PROGRESS = 0;


    /**
     * Bound to the looper of the thread that constructs the view, so the task runs there and can
     * update progressbar.
     */
    private Handler handler = new Handler();
    /**
     * Re-posts itself every 10 ms until the bar reaches 100. Behind a target of 100 it adds 10 per
     * tick (50, 60, ... 90, then capped at 100). Behind any lower target it adds 2. Once it has
     * caught up, it creeps by 1 with a 5% chance per tick, so the bar keeps moving slowly while a
     * page stalls.
     */
    private Runnable task = new Runnable() {

        public void run() {
            if (progressbar != null) {
                // At 100 the loop stops without re-posting, hides the bar and resets it to 0 so
                // the next load starts from empty; onProgressChanged or onAttachedToWindow must
                // post the task again.
                if (progressbar.getProgress() == 100) {
                    handler.removeCallbacks(task);
                    progressbar.setVisibility(GONE);
                    progressbar.setProgress(0);
                    return;
                }
                if (progressbar.getProgress() < NOW_PROGRESS ) {
                    if (NOW_PROGRESS == 100) {
                        if (progressbar.getProgress() + 10 < 100) {
                            progressbar.setProgress(progressbar.getProgress() + 10);
                        } else {
                            progressbar.setProgress(100);
                        }

                    } else {
                        // Can overshoot the target by 1, for example from 49 to 51 toward 50,
                        // after which the creeping branch applies.
                        progressbar.setProgress(progressbar.getProgress() + 2);
                    }


                } else {
                    // At 99 the next step would reach 100, so the bar is set to 100 outright and
                    // the next tick hides it, even if the page has not reported 100.
                    if (progressbar.getProgress() + 1 < 100) {
                        if (Math.random() < 0.05) {
                            progressbar.setProgress(progressbar.getProgress() + 1);
                        }

                    } else {
                        progressbar.setProgress(100);
                    }

                }
            }


            // Also reached when progressbar is null, so the loop keeps running in that case.
            handler.postDelayed(this, 10);
        }
    };

    /**
     * INVISIBLE rather than GONE: onProgressChanged only re-shows a GONE bar, so the bar stays
     * hidden until the task reaches 100 and sets it GONE.
     */
    public void hideProgressBar() {
        progressbar.setVisibility(INVISIBLE);
    }

    /**
     * The bar is positioned by AbsoluteLayout params: 8 px tall across the full width at 0,0, and
     * onScrollChanged keeps moving it. Field initializers, including both clients, have already
     * run by this point, so init can install them, and the task is posted only after the bar
     * exists.
     */
    public PQDTBSCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_horizental_webview));
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));

        addView(progressbar);
        init(context);
        handler.post(task);
    }

    /**
     * 初始化腾讯 X5 WebView
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void init(Context context) {
        this.context = context;

        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        String UserAgentOldString = webSetting.getUserAgentString();
        // Appends "/quandian/", the app's version name and a trailing slash to the default agent
        // string, so pages can detect the app.
        String UserAgentNewString = UserAgentOldString + "/quandian/" + CommonUtils.getVersionName(getContext()) + "/";
        Logger.d("USERAGENT:" + UserAgentNewString);
        webSetting.setUserAgentString(UserAgentNewString);

        // 当应用程序targetSdk >= 21 默认情况下WebView 在Android 5.0上不允许加载 http与https混合内容。
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDatabaseEnabled(true);
        // Geolocation data goes in the app-private directory named database, resolved through the
        // application context.
        String databasePath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(databasePath);
        webSetting.setDomStorageEnabled(true);


        // Registered here so the first page gets the bridge; shouldOverrideUrlLoading later adds
        // or removes it for each link.
        this.addJavascriptInterface(new WebBaseInterfaceforJS(context, this), "BaseJSInterface");

        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        setWebViewClient(mWebViewClientBase);
        setWebChromeClient(mWebChromeClientBase);

        this.onResume();

    }


    /**
     * Created by field initializers, which finish before the constructor body calls init to
     * install them.
     */
    private WebViewClientBase mWebViewClientBase = new WebViewClientBase();
    private WebChromeClientBase mWebChromeClientBase = new WebChromeClientBase();

    /**
     * Intercepts link navigation and loads each link itself, so the APK, host and header rules
     * below apply to every intercepted link.
     */
    private class WebViewClientBase extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing ".apk" anywhere, including in a query, is not loaded; a yes/no
            // dialog offers to hand it to DownAPKService instead.
            if (url.contains(".apk")) {
                final SimpleContentYesNoDialog dialog = new SimpleContentYesNoDialog(context, "是否下载应用？", "取消", "下载");
                String d_url = url;
                dialog.setClicklistener(new SimpleContentYesNoDialog.ClickListenerInterface() {
                    @Override
                    public void doNo() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doYes() {
                        dialog.dismiss();
                        Intent updateIntent = new Intent(context, DownAPKService.class);
                        updateIntent.putExtra("titleId", R.string.app_name);
                        updateIntent.putExtra("url", d_url);
                        // The service receives the app name resource id as titleId and the link as
                        // url.
                        context.startService(updateIntent);
                    }
                });
                // If show throws, the exception is printed and the link is still consumed by the
                // return true below.
                try{
                    dialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {

                // The bridge and the headers (which hand out the token) stay with pages of the first page's host.
                String host = Uri.parse(mURL).getHost();
                // Only hosts are compared, case-insensitively, so scheme and port don't matter; if
                // mURL is still empty or has no host, host is null and every link counts as
                // foreign.
                boolean ownSite = host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
                if (ownSite) {
                    addJavascriptInterface(new WebBaseInterfaceforJS(context, PQDTBSCommonWebView.this), "BaseJSInterface");
                } else {
                    removeJavascriptInterface("BaseJSInterface");
                }
                // Headers from the last two-argument loadUrl are sent again only on the own host.
                // With no headers or a foreign host, only http and https links are loaded, and
                // links in other schemes are just logged.
                if (HttpHeaders != null && ownSite) {
                    view.loadUrl(url, HttpHeaders);

                } else {

                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    }

                    LogEx.L("loadurl:" + url);
                }
            }
            // Returning true marks the link as handled here, so nothing loads unless one of the
            // calls above did.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);

        }

        /**
         * 向网页注入获取网页数据的监听代码，修改网页的一些行为
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page; the script needs a global mb.wx.shareData and the
            // bridge to pass that object's JSON to setShareArgs.
            view.loadUrl("javascript:var str = JSON.stringify(mb.wx.shareData);BaseJSInterface.setShareArgs(str)");
            // Pages whose URL contains this fixed prefix get their header bar element emptied and
            // its background removed.
            if (url.contains("http://app.news.example/?app=picture&controller=picture&action=show&contentid=")) {
                view.loadUrl("javascript:$(\".ui-header-bar.list1\").css(\"background\",\"none\").html(\"\")");
                Logger.d("往图集页面注入代码成功。");
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogEx.L("onReceivedError:errorcode:" + errorCode);
            // 错误码 -10 不交给默认处理
            if (errorCode != -10) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }


    }

    /**
     * Replaced on every call of the two-argument loadUrl, including with null;
     * shouldOverrideUrlLoading reads it for own-host links.
     */
    Map<String, String> HttpHeaders = null;

    /**
     * Only the first URL ever loaded is kept as mURL and later calls leave it unchanged, so the
     * own-site host never changes for this view.
     */
    @Override
    public void loadUrl(String url) {
        if ("".equals(mURL)) {
            mURL = url;
        }

        LogEx.L("URL:" + mURL);
        super.loadUrl(url);
    }

    /**
     * Stays empty until the first loadUrl; while empty, its host is null and every intercepted
     * link counts as foreign.
     */
    private String mURL = "";

    /**
     * Same first-URL rule as the one-argument overload; in addition, it stores the headers for
     * later own-host links.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {

        if ("".equals(mURL)) {
            mURL = url;
        }

        LogEx.L("URL:" + mURL);
        this.HttpHeaders = additionalHttpHeaders;
        super.loadUrl(url, additionalHttpHeaders);
    }


    /**
     * 设置加载进度监听回调
     */
    public void setOnLoadFinishedS(onLoadFinishedS mOnLoadFinishedS) {
        this.mOnLoadFinishedS = mOnLoadFinishedS;

    }


    /**
     * Sets the progress target, and at 100 injects the image click handlers. It does not post the
     * task at 100, so a task that is already running finishes and hides the bar.
     */
    private class WebChromeClientBase extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress == 100) {
                addImageClickListener(view);
                NOW_PROGRESS = newProgress;
            } else {
                // Re-shows a bar the task hid at the end of a previous load; a bar left INVISIBLE
                // stays hidden.
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);

                // Removing before posting keeps a single copy of the task; two copies would each
                // step the bar every 10 ms and double its speed.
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
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
            // The prompt shows the requesting origin. Allow and deny answer the callback with that
            // choice and false as the last argument, and if the dialog can't be built or shown,
            // the request is denied.
            try {
                new AlertDialog.Builder(context)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .create().show();
            } catch (Exception e) {
                e.printStackTrace();
                callback.invoke(origin, false, false);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * Reports a drag to mOnScrollChangedCallback as the offset from the ACTION_DOWN point: once
     * during the gesture when vertical travel first exceeds 60 px, and again on ACTION_UP. For
     * example, down at y=200 then a move to y=270 gives onScroll(dx, 70), while a 40 px drag
     * reports only at UP.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            /**
             * 滑动回调
             */
            if (mOnScrollChangedCallback != null)
                mOnScrollChangedCallback.onScroll((int) event.getX() - old_l, (int) event.getY() - old_t);
        }


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            old_l = (int) event.getX();
            old_t = (int) event.getY();
            isMoved = false;
        }


        if (event.getAction() == MotionEvent.ACTION_MOVE
                ) {
            //touch_up 不一定有 所以只能用touch_move
            if (Math.abs(event.getY() - old_t) > 60 && !isMoved) {
                if (mOnScrollChangedCallback != null)
                    mOnScrollChangedCallback.onScroll((int) event.getX() - old_l, (int) event.getY() - old_t);
                isMoved = true;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Start point of the current gesture in view pixels, truncated to int.
     */
    int old_l = 0;
    int old_t = 0;

    /**
     * Set after the first report from ACTION_MOVE and cleared on ACTION_DOWN, so each gesture
     * reports at most once while moving.
     */
    boolean isMoved = false;


    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(
            final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    //回调方法
    public interface OnScrollChangedCallback {
        public void onScroll(int l, int t);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;


    /**
     * Restarts the loop only while the bar is not GONE, since detaching removed the task;
     * removeCallbacks first avoids running a second copy.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (progressbar.getVisibility() != GONE) {
            handler.removeCallbacks(task);
            handler.post(task);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the 10 ms loop so the handler does not keep posting for a detached view.
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast holds because the constructor gave the bar AbsoluteLayout params. Setting x and
        // y to the scroll offset keeps the bar pinned to the visible top edge instead of scrolling
        // away with the content.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Called at progress 100. Joins the src of every img under the element with id arcCon that
     * starts with http into one comma-separated string with a trailing comma. It then makes each
     * img there, http or not, call openImage with its own src and that list.
     */
    private void addImageClickListener(WebView webView) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){var arcCon = document.getElementById('arcCon');var objs = arcCon.getElementsByTagName(\"img\"); var images = '';" +
                "for(var i=0;i<objs.length;i++) {" +
                "var location = objs[i].src.indexOf(\"http\");" +

                "if(location == 0){" +
                "images += objs[i].src+','; " +
                "}  " +

                "} " +
                "for(var i=0;i<objs.length;i++) { " +
                "objs[i].onclick=function()  { " +
                "  window.BaseJSInterface.openImage(this.src,images); " +
                " } }})()");
    }

    /**
     * Shows the goods share data from the bridge in a dialog on the bridge's activity: the title
     * followed by "!!", then the description, a blank line and the link.
     */
    public class ShareEvent extends ShareDataEvent {

        @Override
        public void call(final IBridgeEnv iBridgeEnv, GoodsShareModel goodsShareModel) {
            new AlertDialog.Builder(iBridgeEnv.getActivity()).setTitle(goodsShareModel.getTitle() + "!!")
                    .setMessage(goodsShareModel.getDesc() + "\n\n" + goodsShareModel.getLink()).create().show();
        }

    }


}
