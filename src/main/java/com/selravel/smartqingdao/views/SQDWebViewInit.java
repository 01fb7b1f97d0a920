/*
 * Sets up a WebView for content pages, with image taps that open a picture viewer. Each of the
 * three constructors stores its extras and then calls initSubscribeWebView. That method configures
 * settings and the user agent, loads the URL, registers the "imagelistner" and base bridges and
 * installs SQDWebViewClient. Pages whose URL contains "koudaitong" get the Youzan bridge and
 * client instead. A background task fetches the same URL with Jsoup and stores every img src in
 * the application. After each page finishes, injected script sends a tapped image's src to
 * openImage, which finds its index in that list and starts SQDPicDetailActivity.
 */
package com.selravel.smartqingdao.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.Interface.WebBaseInterfaceforJS;
import com.selravel.smartqingdao.SQDPicDetailActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.youzan.sdk.YouzanJsBridge;
import com.youzan.sdk.YouzanJsHandler;
import com.youzan.sdk.YouzanJsHelper;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SQDWebViewInit {
	private Context context;
	private WebView webView;
	private String urlString;
	private RelativeLayout activity_subscribe_webview_Progessbar_Layout;
	MyGetTitleNameTask titleNameTask;
	SQDApplication app;
	private TextView activity_title_layout_titlename;
	String commentWords = "0";
	ArrayList<String> webViewImageList = new ArrayList<String>();
	/**
	 * One bridge instance is kept so that the same object, with its title view, integral view and
	 * panel, is re-added when navigation returns to the first host.
	 */
	WebBaseInterfaceforJS webBaseInterfaceForJS;
	private String newsID;
	private TextView integralview;   //积分显示
	private RelativeLayout panel;
	
	private YouzanJsBridge youzanJsBridge;
	/**
	 * Joined with APP_YOUZAN_UA onto the user agent for "koudaitong" pages, with spaces between
	 * the parts.
	 */
	private static final String APP_VERSION = "4.5";
	private static final String APP_YOUZAN_UA = "kdtunion_your_app_key";
	 
	/**
	 * Created with every instance but installed only when the URL contains "koudaitong".
	 */
	private final YouzanWebViewClient youzanWebViewClient = new YouzanWebViewClient();
	public SQDWebViewInit(Context context , WebView webView ,RelativeLayout activity_subscribe_webview_Progessbar_Layout,
			 String urlString,TextView activity_title_layout_titlename) {
	    Log.v("SHANG" , "SQDWebViewInit-2");
		this.context = context;
		this.webView = webView;
		this.urlString = urlString;
		this.activity_subscribe_webview_Progessbar_Layout = activity_subscribe_webview_Progessbar_Layout;
		if(activity_title_layout_titlename!=null)
		    this.activity_title_layout_titlename = activity_title_layout_titlename;
		initSubscribeWebView();
	}
	
	/**
	 * Adds the integral view and panel, which initSubscribeWebView passes on to the base bridge.
	 */
	public SQDWebViewInit(Context context , WebView webView ,RelativeLayout activity_subscribe_webview_Progessbar_Layout,
		 String urlString,TextView activity_title_layout_titlename,TextView integralview,RelativeLayout panel) {
	  Log.v("SHANG" , "SQDWebViewInit-2");
		this.context = context;
		this.webView = webView;
		this.urlString = urlString;
		this.panel = panel;
		this.integralview = integralview;
		this.activity_subscribe_webview_Progessbar_Layout = activity_subscribe_webview_Progessbar_Layout;
		if(activity_title_layout_titlename!=null)
		this.activity_title_layout_titlename = activity_title_layout_titlename;
		initSubscribeWebView();
	}
	
	/**
	 * Adds newsID, which goes into the WebBaseInterfaceforJS constructor. Views that a constructor
	 * does not take stay null.
	 */
	public SQDWebViewInit(Context context , WebView webView ,RelativeLayout activity_subscribe_webview_Progessbar_Layout,
			 String urlString,String newsID ,TextView activity_title_layout_titlename) {
	    Log.v("SHANG", "SQDWebViewInit-1");
	    this.context = context;
		this.webView = webView;
		this.urlString = urlString;
		this.newsID = newsID;
		this.activity_subscribe_webview_Progessbar_Layout = activity_subscribe_webview_Progessbar_Layout;
		if(activity_title_layout_titlename!=null)
		this.activity_title_layout_titlename = activity_title_layout_titlename;
		initSubscribeWebView();
	}
	
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initSubscribeWebView(){
		WebSettings s = webView.getSettings();
    	s.setJavaScriptEnabled(true);
    	s.setDomStorageEnabled(true);
    	String UserAgentOldString = s.getUserAgentString();  
        String UserAgentNewString = UserAgentOldString + "/SmartQD/2.0.0";  
        s.setUserAgentString(UserAgentNewString);
    	webView.getSettings().setJavaScriptEnabled(true);
    	
    	try {
    		// The method only exists from API 17. On older systems the NoSuchMethodError is
    		// caught, and playback keeps the default setting.
    		webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
		}catch(Error e) {
		}
	    webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
       
    	webView.loadUrl(urlString);
    	webView.loadUrl("javascript:var str = JSON.stringify(mb.wx.shareData);ShareInterfaceForJS.ShareByAgrs(str)");
    	webView.setVisibility(View.VISIBLE);
		// The name "imagelistner" must match window.imagelistner in the script that
		// addImageClickListner injects.
		webView.addJavascriptInterface(new JavascriptInterface(context), "imagelistner");
		Log.v("SHANG", "URLSTRING:" + urlString);
    	if(activity_title_layout_titlename==null) {
    	    Log.v("SHANG", " is    null");
    	} else {
    	    Log.v("SHANG", " is     not  null");
    	}
    	
		webBaseInterfaceForJS = new WebBaseInterfaceforJS(context , urlString,newsID);
		webBaseInterfaceForJS.setTxtView(activity_title_layout_titlename);
		webBaseInterfaceForJS.setIntegralview(integralview);
		webBaseInterfaceForJS.setRelpanel(panel);
		webView.addJavascriptInterface(webBaseInterfaceForJS, "BaseJSInterface");
		webView.setWebViewClient(new SQDWebViewClient());
		if(!urlString.contains("http://h5.m.taobao.com/")) {
			webView.setWebChromeClient(new WebChromeClient() {
			    @Override
			    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			                            return super.onJsAlert(view, url, message, result);
			    }
			  	});
		}
		// For these pages the Youzan client replaces SQDWebViewClient, so the host check, the
		// progress toggling and the image-click injection do not run. That is why the progress
		// layout is hidden here directly.
		if(urlString.contains("koudaitong")) {
			youzanJsBridge = new YouzanJsBridge((YouzanJsHandler) context);
			webView.setWebViewClient(youzanWebViewClient);
			webView.addJavascriptInterface(youzanJsBridge, "androidJS");
			 String key = APP_VERSION;
			 // The user agent at this point already ends with "/SmartQD/2.0.0", so the result is
			 // that value, a space, APP_YOUZAN_UA, a space and "4.5".
			 String youzanUA = s.getUserAgentString() + " " + APP_YOUZAN_UA + " " + key;
			 s.setUserAgentString(youzanUA);
			  activity_subscribe_webview_Progessbar_Layout.setVisibility(View.GONE);
		}

		webView.setWebChromeClient(new WebChromeClient() {
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		                            return super.onJsAlert(view, url, message, result);
		    }
		  	});
		
		// Assigned before the task starts because both doInBackground and openImage read the
		// application's image list.
		app = (SQDApplication) context.getApplicationContext();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
			 //获取当前页面的图片信息 (off the UI thread)
		    Document doc=null;
		    try {
		     doc = Jsoup.connect(urlString).get();
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		    try{
		    // If the Jsoup fetch failed, doc is still null. The resulting exception is caught
		    // below, and the application's list is left unchanged.
		    Elements imgs=doc.getElementsByTag("img");  
		    for(int i=0;i<imgs.size();i++)  
		    {  
		     Element e = imgs.get(i);  
		     String value=e.attr("src");
		     webViewImageList.add(value);
		    }    
		    // Empties the application's existing list, then installs this instance's list in its
		    // place.
		    app.getWebViewImageUrlList().clear();
		    app.setWebViewImageUrlList(webViewImageList);
		    }catch (Exception e) {
		    }
				return null;
			}
		}.execute();
	}
	
 private class YouzanWebViewClient extends WebViewClient {
		 
		 @Override
		 public void onPageFinished(WebView view, String url) {
			 super.onPageFinished(view, url);
			 
			 // Tells the Youzan SDK the page is ready after every finished load.
			 YouzanJsHelper.setWebReady(view);
		 }
		 
		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
			 //接入有赞架包，使你的APP可以使用“微信支付”
			 if (YouzanJsHelper.handlerWapWeixinPay((Activity) context, url)){
				 return true;
			 }
			 
			 return super.shouldOverrideUrlLoading(view, url);
		 }
	 }
	
	
	private class SQDWebViewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The base bridge (which hands out the token) stays with pages of the first page's host.
			if (SQDWebViewColumnInit.isTrustedUrl(urlString, url)) {
				view.addJavascriptInterface(webBaseInterfaceForJS, "BaseJSInterface");
			} else {
				view.removeJavascriptInterface("BaseJSInterface");
			}
			// Returning false lets the WebView load every URL in place, whichever bridge state was
			// just set.
			return false;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
		    // For these two URL markers, the page's document.title is passed to the bridge's
		    // setViewTxt.
		    if(urlString.contains("integralShopIndex")||urlString.contains("showMemberScoreInfo")) {
		        Log.v("SHANG" , "finish integralShopIndex");
		        webView.loadUrl("javascript:BaseJSInterface.setViewTxt(document.title)");
		    }
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			activity_subscribe_webview_Progessbar_Layout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			// A new page replaces the DOM and drops the old onclick handlers, so the handlers are
			// injected again after every finished load.
			addImageClickListner();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			activity_subscribe_webview_Progessbar_Layout.setVisibility(View.VISIBLE);
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			activity_subscribe_webview_Progessbar_Layout.setVisibility(View.GONE);
		}
		  // 注入js函数监听  
        private void addImageClickListner() {  
            // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去  
        	webView.loadUrl("javascript:(function(){" +   
        	"var objs = document.getElementsByTagName(\"img\"); " +   
        	"for(var i=0;i<objs.length;i++)  " +  
        	"{    " +  
        	    "objs[i].onclick=function()      " +   
        	    "{          " +   
        	        "window.imagelistner.openImage(this.src);      " +   
        	    "}  " +  
        	"}" +  
        	"})()");  
        }  
	}	
	public class JavascriptInterface {  
        private Context context;  
        public JavascriptInterface(Context context)   
        {  
            this.context = context;  
        }  

        @android.webkit.JavascriptInterface
        public void openImage(String img) {  
            // Scans the whole list, so the last match wins; with [a, b, a], tapping a gives "2".
            // No match leaves the string empty, and nothing is started.
            String imagePosition = "";
            for(int i=0;i<app.getWebViewImageUrlList().size();i++) {
            	if(img.equals(app.getWebViewImageUrlList().get(i))) {
            		imagePosition = String.valueOf(i);
            	}
            }
            if(imagePosition==null||"".equals(imagePosition)) {
            	
            } else {
	            Intent intent = new Intent();
	            intent.putExtra("imagePosition", imagePosition);
	            intent.setClass(context, SQDPicDetailActivity.class);
	            context.startActivity(intent);
            }
        }  
    }  
		
	/**
	 * Walks the img elements of doc and keeps the last src in commentWords, which it returns.
	 * onPostExecute puts a non-null result into the title view when commentWords is not empty.
	 */
	class MyGetTitleNameTask extends AsyncTask<String, Void, String> {
	    	
	    	Document doc;
	    	String commentWords = "0";

			@Override
			protected String doInBackground(String... params) {
				String s = params[0];
				try {
					Elements imgs = doc.select("img");  // 这里面格式与JQuery一样，select属性的图片  
					for(int i=0;i<imgs.size();i++) 
					{
						Element e = imgs.get(i);
						String value = e.attr("src");
						commentWords = value;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return commentWords;
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
					if(result!=null&&!commentWords.equals("")) 
						activity_title_layout_titlename.setText(result);
			}
		}
}
