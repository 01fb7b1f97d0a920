/*
 * Configures an activity's WebView for a service column page and keeps its progress layout, close
 * label and share button in step with loading. The constructor decides from the URL whether the
 * share button and the share bridge are enabled, then calls initSubscribeWebView. That method
 * turns on JavaScript and DOM storage, tags the user agent, starts the load and registers the pay
 * and base bridges along with SQDWebViewClientColumn. On navigations the client intercepts, it
 * uses isTrustedUrl to keep those bridges only on the first page's host. For URLs containing
 * "car/tao", the first onPageStarted reloads urlString once with token and url headers.
 */
package com.selravel.smartqingdao.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.Interface.ShareInterfaceForJS;
import com.selravel.smartqingdao.Interface.WebBaseInterfaceforJS;
import com.selravel.smartqingdao.Interface.WebInterfaceforJS;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SQDWebViewColumnInit {
	private Activity context;
	private WebView webView;
	private String urlString;
	private RelativeLayout activity_subscribe_webview_Progessbar_Layout;
	SQDWebViewInit.MyGetTitleNameTask titleNameTask;
	SQDApplication app;
	private TextView activity_title_layout_titlename;
	private ImageView activity_webview_service_column_layout_more_share;
	String commentWords = "0";
	ArrayList<String> webViewImageList = new ArrayList<String>();
	TextView activity_webview_service_column_layout_Close ;
	public static final int FILECHOOSER_RESULTCODE = 1;
	/**
	 * Holds the latest upload callback from an openFileChooser overload; each overload also hands
	 * it to the application through setmUploadMessage.
	 */
	ValueCallback<Uri> mUploadMessage;
	
	public SQDWebViewColumnInit(Activity context,WebView webView,RelativeLayout activity_subscribe_webview_Progessbar_Layout,String urlString,
							TextView activity_title_layout_titlename,TextView activity_webview_service_column_layout_Close,ImageView activity_webview_service_column_layout_more_share) {
		this.context = context;
		this.webView = webView;
		this.urlString = urlString;
		this.activity_subscribe_webview_Progessbar_Layout = activity_subscribe_webview_Progessbar_Layout;
		this.activity_title_layout_titlename = activity_title_layout_titlename;
		this.activity_webview_service_column_layout_Close = activity_webview_service_column_layout_Close;
		this.activity_webview_service_column_layout_more_share = activity_webview_service_column_layout_more_share;
		// Only URLs containing WAP_SERVICE_URL_TAG show the share button and get
		// ShareInterfaceForJS, which is the receiver the setShare script calls. A null URL takes
		// the else branch.
		if(urlString!=null&&urlString.contains(SQDApplication.WAP_SERVICE_URL_TAG)) {
		    this.activity_webview_service_column_layout_more_share.setVisibility(View.VISIBLE);
		    webView.addJavascriptInterface(new ShareInterfaceForJS(context), "ShareInterfaceForJS");
		} else {
		    this.activity_webview_service_column_layout_more_share.setVisibility(View.INVISIBLE);
		}
		// The listener is attached in both branches, but a View set INVISIBLE gets no touch
		// events, so a share click can only arrive when the button is visible.
		this.activity_webview_service_column_layout_more_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("SHANG", "shareClick");
				setShare();
			}
		});
		// Runs last so that context, urlString and the layouts it reads are already assigned.
		initSubscribeWebView();
	}
	
	private void setShare() {
	    Log.v("SHANG", "SET SHARE---------------------");
	    // Runs script in the current page that serializes mb.wx.shareData to JSON and passes it to
	    // ShareInterfaceForJS.ShareByAgrs. The page must define that object and the bridge must
	    // have been registered in the constructor.
	    webView.loadUrl("javascript:var str = JSON.stringify(mb.wx.shareData);ShareInterfaceForJS.ShareByAgrs(str)");
	    Log.v("SHANG", "setShare");
	}
	
	/** Whether url is on the host of firstUrl, the page the web view was opened with. */
	static boolean isTrustedUrl(String firstUrl, String url) {
		if(firstUrl == null || url == null) {
			return false;
		}
		String host = Uri.parse(firstUrl).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initSubscribeWebView(){
		WebSettings s = webView.getSettings();
    	s.setJavaScriptEnabled(true);
    	s.setDomStorageEnabled(true);
    	String UserAgentOldString = s.getUserAgentString();  
        // The client marker is appended to whatever user agent the WebView already reports, so the
        // default browser part is kept.
        String UserAgentNewString = UserAgentOldString + "/SmartQD/2.0.0";  
        s.setUserAgentString(UserAgentNewString);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
     	// The application must be an SQDApplication, or this cast throws ClassCastException.
     	app = (SQDApplication) context.getApplicationContext();
    	if(app.getSQDLoginOneModel()!=null) {
    		app.getSQDLoginOneModel().getToken();
    	}
    	// For "car/tao" URLs the first load goes to a fixed address instead of urlString. The real
    	// page is loaded from onPageStarted so that it can carry the token headers.
    	if(urlString!=null&&urlString.contains("car/tao")) {
    	    Log.v("SHANG", "CAR TAO");
    	    webView.loadUrl("http://www.baidu.com");
    	}else {
    	    webView.loadUrl(urlString);
    	}
    	webView.setVisibility(View.VISIBLE);
    	// Both bridges are registered for the first page; the client's shouldOverrideUrlLoading
    	// later adds or removes them by host.
    	webView.addJavascriptInterface(new WebInterfaceforJS(context), "PayJSInterface");
		webView.addJavascriptInterface(new WebBaseInterfaceforJS(context), "BaseJSInterface");
		webView.setWebViewClient(new SQDWebViewClientColumn());
		
		// If urlString is null, contains throws, the catch swallows the exception and no chrome
		// client is set.
		try {
       	 if(!urlString.contains("http://h5.m.taobao.com/")){
       		  webView.setWebChromeClient(new WebChromeClient() {
       			    @Override
       			    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
       			                            return super.onJsAlert(view, url, message, result);
       			    }

       			    @Override
       			    public void onReceivedTitle(WebView view, String title) {
       			        super.onReceivedTitle(view, title);
       			    }
       			    	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,String capture) {
       	                    mUploadMessage = uploadMsg;
       	                    app = (SQDApplication) context.getApplicationContext();
       	                    app.setmUploadMessage(mUploadMessage);
       	                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
       	                    i.addCategory(Intent.CATEGORY_OPENABLE);  
       	                    i.setType("image/*");  
       	                    // 选择图片  
       	                    context.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 100);  
       	            }
       	           public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
       	                    mUploadMessage = uploadMsg;
       	                    app = (SQDApplication) context.getApplicationContext();
       	                    app.setmUploadMessage(mUploadMessage);
       	                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
       	                    i.addCategory(Intent.CATEGORY_OPENABLE);  
       	                    i.setType("image/*");  
       	                    // 选择图片  
       	                    context.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 100);  
       	            }
       	           public void openFileChooser(ValueCallback<Uri> uploadMsg) {
       	                    mUploadMessage = uploadMsg; 
       	                    app = (SQDApplication) context.getApplicationContext();
       	                    app.setmUploadMessage(mUploadMessage);
       	                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
       	                    i.addCategory(Intent.CATEGORY_OPENABLE);  
       	                    i.setType("image/*");  
       	                    // 选择图片  
       	                    context.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 100);  
       	            }

		  	});    
		}
		} catch (Exception e ) {
			
		}
		
	}
	private class SQDWebViewClientColumn extends WebViewClient{
		/**
		 * Makes the header reload in onPageStarted happen at most once per client instance; it is
		 * never reset.
		 */
		boolean isLoadUrl = false;
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// On a host other than the first page's, both bridges are removed, so pages elsewhere
			// cannot call into the app.
			if(isTrustedUrl(urlString, url)) {
				view.addJavascriptInterface(new WebInterfaceforJS(context), "PayJSInterface");
				view.addJavascriptInterface(new WebBaseInterfaceforJS(context), "BaseJSInterface");
			} else {
				view.removeJavascriptInterface("PayJSInterface");
				view.removeJavascriptInterface("BaseJSInterface");
			}
			// The base implementation returns false, so the WebView loads the URL itself.
			return super.shouldOverrideUrlLoading(view, url);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			// Close is shown once a finished page differs from the starting URL and history
			// exists, for example after following a link. Nothing here hides it again.
			if(!urlString.equals(url)&&view.canGoBack()) {
				activity_webview_service_column_layout_Close.setVisibility(View.VISIBLE);
			}
			super.onPageFinished(view, url);
			activity_subscribe_webview_Progessbar_Layout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
		@Override
		public void onLoadResource(WebView view, String url) {
	        super.onLoadResource(view, url);
	    }
		/**
		 * Same body as the chrome client's overloads: stores the callback on this object and the
		 * application, then starts the image chooser with request code 100.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                String capture) {
     mUploadMessage = uploadMsg;
     app = (SQDApplication) context.getApplicationContext();
     app.setmUploadMessage(mUploadMessage);
     Intent i = new Intent(Intent.ACTION_GET_CONTENT);
     i.addCategory(Intent.CATEGORY_OPENABLE);
     i.setType("image/*");
     context.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 100);
  }
 public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
     mUploadMessage = uploadMsg;
     app = (SQDApplication) context.getApplicationContext();
     app.setmUploadMessage(mUploadMessage);
     Intent i = new Intent(Intent.ACTION_GET_CONTENT);
     i.addCategory(Intent.CATEGORY_OPENABLE);
     i.setType("image/*");
     context.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 100);
  }
 public void openFileChooser(ValueCallback<Uri> uploadMsg) {
     mUploadMessage = uploadMsg; 
     app = (SQDApplication) context.getApplicationContext();
     app.setmUploadMessage(mUploadMessage);
     Intent i = new Intent(Intent.ACTION_GET_CONTENT);
     i.addCategory(Intent.CATEGORY_OPENABLE);
     i.setType("image/*");
     context.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 100);
 }

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			activity_subscribe_webview_Progessbar_Layout.setVisibility(View.VISIBLE);
			Log.v("SHANG", "CAR TAO:onPageStarted");
			if(!isLoadUrl){
    	    app = (SQDApplication) context.getApplicationContext();
			String token = null;
			// A logged-out user sends an empty token header rather than a null one.
			if(app.getSQDLoginOneModel()==null) {
			  token = "";
			} else {
				  token = app.getSQDLoginOneModel().getToken();
			}
			if(urlString!=null&&urlString.contains("car/tao")) {
	    	    Map<String, String> extraHeaders = new HashMap<String, String>();
	             extraHeaders.put("token", token);
	             // The "url" header is "2" when SQDInterFaceConstant.root contains that marker,
	             // and "1" otherwise.
	             if(SQDInterFaceConstant.root.contains("api.backend.example")) {
	                 extraHeaders.put("url", "2");
	             } else {
	               extraHeaders.put("url", "1");
	             }
	             // This restarts the load and fires onPageStarted again. isLoadUrl is set right
	             // after, so that nested start skips this block.
	             webView.loadUrl(urlString, extraHeaders);
	             isLoadUrl = true;    
	             Log.v("SHANG", "CAR TAO:onPageStarted true");
			}
    	 
			}
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.i ( "SHANG", "onReceivedError");
			// Hides the progress layout on error, because onPageFinished may not be what clears
			// it.
			activity_subscribe_webview_Progessbar_Layout.setVisibility(View.GONE);
		}
		
		@Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
	}		
	
}
