/*
 * Shows news content in a WebView that injects a page script whenever content is loaded as data,
 * and sends links elsewhere once that has happened. loadDataWithBaseURL appends a script that
 * adjusts header styles, can remove the header image, and registers article images with
 * BaseJSInterface so a tap opens them. The same call sets a flag, after which every link opens a
 * separate web activity through AcJump instead of loading here. When a page finishes, the view's
 * height goes to an optional onLoadFinishedS listener, and load progress is forwarded to the
 * hosting Activity.
 */
package com.melnedor.activity.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.WebBaseInterfaceforJS;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class PQDNewsWebView extends WebView {
    private static final String DEFAULT_URL = "http://www.news-portal.example/";
    private MyApplication app;
    private Activity mActivity;
    private Context context;
    /**
     * Read only while loadDataWithBaseURL builds its script, so removeNewsHeader must be called
     * before loading to take effect.
     */
    private boolean RemoveNewsHeader = false;

    public void setOnLoadFinishedS(onLoadFinishedS mOnLoadFinishedS) {
        this.mOnLoadFinishedS = mOnLoadFinishedS;
    }

    onLoadFinishedS mOnLoadFinishedS;

    public interface onLoadFinishedS {
        /**
         * Receives the view's height in pixels from getHeight, not the page content height.
         */
        void onok(int webheight);
    }

    public PQDNewsWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public PQDNewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or the cast throws; mActivity receives the progress
        // updates.
        mActivity = (Activity) context;
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void init(Context context) {
        this.context = context;
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 添加js监听
        addJavascriptInterface(new WebBaseInterfaceforJS(context, "", ""), "BaseJSInterface");
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);//扩展比列缩放
        webSettings.setDomStorageEnabled(true);
        // 设置自定义UA
        String UserAgentOldString = webSettings.getUserAgentString();
        String UserAgentNewString = UserAgentOldString + "/quandian/" + CommonUtils.getVersionName(getContext()) + "/";
        Logger.d("USERAGENT:" + UserAgentNewString);
        webSettings.setUserAgentString(UserAgentNewString);
        // 允许file://访问本地
        webSettings.setAllowFileAccess(true);
        // SINGLE_COLUMN fits content to the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.setVerticalScrollBarEnabled(false);
        this.setVerticalScrollbarOverlay(false);
        //去除横向滚动条
        this.setHorizontalScrollBarEnabled(false);//horizontal
        this.setHorizontalScrollbarOverlay(false);//horizontal
        //去掉缓存
        this.clearCache(true);
        this.clearHistory();
        // 设置webviewclient 用于管理网页加载
        setWebViewClient(mWebViewClientBase);
        setWebChromeClient(mWebChromeClientBase);
        onResume();
    }

    /**
     * 设置加载内容时是否移除资讯顶部图片
     *
     * @param bool 为true时移除
     */
    public void removeNewsHeader(boolean bool) {
        RemoveNewsHeader = bool;
    }

    /**
     * Set on the first data load and never reset, so links in pages later loaded by loadUrl are
     * redirected too.
     */
    boolean loadDataWithBaseUrl = false;

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        loadDataWithBaseUrl = true;
        // The script calls $ from the page. If the page doesn't define it, the script stops at its
        // first statement and the image handlers are never set.
        String loadcode = "";
        if (RemoveNewsHeader) {
            loadcode += "$('.headImg').remove();";
        }
        loadcode += "$('.rs-header').css('marginTop','0');";
        loadcode += "$('.zb-header').css('marginTop','0');";
        loadcode += "$('.zb-header .row').css('marginBottom','10px');";
        loadcode += "$('.zb-header .row').css('paddingLeft','10px');";
        // Clears the image list through BaseJSInterface, adds every img src inside arcCon, and
        // makes each image open its own src on tap. Without an arcCon element, getElementById
        // returns null and this part throws.
        loadcode += "var arcCon = document.getElementById('arcCon');" +
                "var arcImg = arcCon.getElementsByTagName('img');" +
                "window.BaseJSInterface.clearWebImage();" +
                "for(var i=0; i<arcImg.length; i++){" +
                "    window.BaseJSInterface.addWebImage(arcImg[i].src);" +
                "\tarcImg[i].onclick=function()" +
                "\t{" +
                "\t\twindow.BaseJSInterface.openImage(this.src);" +
                "\t}" +
                "}";
        // The script is placed after the data, so it runs once the content above it has been
        // parsed.
        super.loadDataWithBaseURL(baseUrl, "" + data + "" + "<script>" + loadcode + "</script>", mimeType, encoding, historyUrl);
    }


    @Override
    public void loadUrl(final String url) {
        super.loadUrl(url);
    }

    private void addImageClickListner() {}

    ArrayList<String> webViewImageList = new ArrayList<String>();

    private WebViewClientBase mWebViewClientBase = new WebViewClientBase();
    private WebChromeClientBase mWebChromeClientBase = new WebChromeClientBase();

    private class WebViewClientBase extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.v("TRACE shouldoverrideurlloading:" + url);
            // After any data load, each link opens a new web activity titled "圈点" and returns
            // true, so this view keeps its content. Before that, the default handling applies.
            if (loadDataWithBaseUrl) {
                AcJump.openPQDProgressBarWebActivity(context, url, "圈点",false, null, null, null, null, null);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.v("TRACE onpagestarted");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.v("TRACE-webwidth", "" + getHeight());
            // Reports the view's current height only when a listener is set.
            if (mOnLoadFinishedS != null)
                mOnLoadFinishedS.onok(getHeight());
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            Logger.v("TRACE onreceivederror");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url,
                                           boolean isReload) {
            Logger.v("TRACE doupdatevisitedhistory");
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    private class WebChromeClientBase extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports 0 to 100, while Activity progress runs 0 to 10000, so 45 becomes
            // 4500 and 100 becomes 10000. The default chrome handling is not called.
            mActivity.setProgress(newProgress * 100);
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
    }

    public interface OnScrollChangedCallback {
        public void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

}
