/*
 * Each constructor enables JavaScript on the given WebView, registers an anonymous object as the
 * page's _CPLUSB object and installs a MaWebChromeClient. The type of the flag parameter selects
 * which methods the page gets, and its value is never read. The String version serves list pages
 * with item clicks, app info, events and list data. The int plus Activity version serves detail
 * pages with item clicks, events and pageBack. The bare int version only answers isInSDK. The
 * Boolean version checks whether a URL responds. The WebChromeClient version exposes _getOs and
 * forwards chrome callbacks to the given client. Most bridge methods delegate to CPlusBJsComUtils.
 */
package com.belratix.android.itf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.belratix.android.MAgent;
import com.belratix.android.tools.TLog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 向页面注册名为_CPLUSB的JS对象, 不同构造方法提供不同的接口
 */
public class CPlusBJsInterface {
	@SuppressLint("SetJavaScriptEnabled") 
	public CPlusBJsInterface(final Context paramContext,final WebView paramWebView, String flag,  final Class cla,String adspot,int showScroll) {
		paramWebView.getSettings().setJavaScriptEnabled(true);/** 打开js开关*/
		paramWebView.addJavascriptInterface( 
			new Object() {
				// 控制父容器是否拦截触摸事件
				@JavascriptInterface
				public void requestEvent(boolean request) {
					TLog.log("requestDisallowInterceptTouchEvent111 "+request);
					// Passing true stops parent views such as a ViewPager from taking the page's
					// touch gestures. Passing false gives them back.
					paramWebView.requestDisallowInterceptTouchEvent(request);
				}
				
				@JavascriptInterface
				public String getItemInfo(String json) {
					TLog.log("ttt 列表getItemInfo a="+ json); 
					return CPlusBJsComUtils.getItemInfo(json, paramContext,paramWebView, cla);
				}
				
				@JavascriptInterface
				public String _getAppInfo() {
					TLog.log("ttt 列表_getAppInfo ...");
					System.out.println("at:"+MAgent.chghd.getCfgByKey("MANA_APPKEY")+"///ma:"+MAgent.getUuid()+"///re_adspot:"+MAgent.chghd.getCfgByKey("recommadspot")+"/////sub_adspot:"+MAgent.chghd.getCfgByKey("subadspot"));
					// recomm_adspot is this constructor's adspot, not the recommadspot config
					// value that the line above only logs. swiperHeight is always "200px" and
					// mobType is always 1. If a put fails, the keys added before it are still
					// returned.
					JSONObject json = new JSONObject();
					try {
						json.put("at", MAgent.chghd.getCfgByKey("MANA_APPKEY"));
						json.put("ma", MAgent.getUuid());
						json.put("recomm_adspot", adspot);
						json.put("sub_adspot", MAgent.chghd.getCfgByKey("subadspot"));
						json.put("mobType", 1);
						json.put("showScroll", showScroll);
						json.put("swiperHeight", "200px");
					} catch (Exception e) {
						e.printStackTrace();
					}
					TLog.log("ttt 列表2_getAppInfo a="+ json.toString()); 
					return json.toString();
				}
					
				@JavascriptInterface
				public void sendEvent(String param) {
					TLog.log("ttt liebiao sendEvent...");
					CPlusBJsComUtils.sendEvent(param, paramContext);
				}
				
				@JavascriptInterface
				public String _getCurrentList(String json) {
					System.out.println("ttt tuijian _getCurrentList json ="+ json);
					return CPlusBJsComUtils.getCurrentList(json, paramContext);
				}
				
				@JavascriptInterface
				public String _getSubscribeList(String json) {
					System.out.println("ttt dingyue _getSubscribeList json ="+ json);
					return CPlusBJsComUtils.getSubscribeList(json, paramContext);
				}
				
				@JavascriptInterface
				public String _getIntegratedInfo() {
					System.out.println("tuijian _getIntegratedInfo=");
					return CPlusBJsComUtils.getIntegratedInfo(paramContext,adspot);
				}
				
			},"_CPLUSB");
		// A null argument makes MaWebChromeClient wrap a plain WebChromeClient.
		paramWebView.setWebChromeClient(new MaWebChromeClient(null));
	}
	
	
	@SuppressLint("SetJavaScriptEnabled") 
	public CPlusBJsInterface(final Context paramContext,final WebView paramWebView, int flag, final Activity act,  final Class cla) {
		paramWebView.getSettings().setJavaScriptEnabled(true);/** 打开js开关*/
		paramWebView.addJavascriptInterface( 
			new Object() {
				 
				// 控制父容器是否拦截触摸事件
				@JavascriptInterface
				public void requestEvent(boolean request) {
					TLog.log("requestDisallowInterceptTouchEvent222 "+request);
					paramWebView.requestDisallowInterceptTouchEvent(request);
				} 
				
				@JavascriptInterface
				public String isInSDK(String param) { 
					// Always answers "yes" whatever is passed, which lets the page detect that it
					// runs inside this bridge.
					return "yes";
				}
				
				@JavascriptInterface
				public String getItemInfo(String json) {
					TLog.log("ttt 详情getItemInfo a="+ json); 
					return CPlusBJsComUtils.getItemInfo(json, paramContext,paramWebView, cla);
				}
					 
				// 关闭当前页面
				@JavascriptInterface
				public String pageBack() {
					// finish is posted to the WebView's UI thread because bridge calls arrive on
					// another thread. The method returns null at once, before finish runs.
					paramWebView.post(new Runnable() {
						@Override
						public void run() {
							act.finish();
						}
					});
					return null;
				}
					
				@JavascriptInterface
				public void sendEvent(String param) {
					TLog.log("ttt xiangqing sendEvent...");
					CPlusBJsComUtils.sendEvent(param, paramContext);
				}
				
			},"_CPLUSB");
		paramWebView.setWebChromeClient(new MaWebChromeClient(null));
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	public CPlusBJsInterface(final Context paramContext,final WebView paramWebView,  int flag) {
		paramWebView.getSettings().setJavaScriptEnabled(true);/** 打开js开关*/
		paramWebView.addJavascriptInterface( 
			new Object() {
				 
				@JavascriptInterface
				public String isInSDK(String param) { 
					return "yes";
				}
					
			},"_CPLUSB");
		paramWebView.setWebChromeClient(new MaWebChromeClient(null));
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	public CPlusBJsInterface(final Context paramContext,final WebView paramWebView, Boolean flag) {
		paramWebView.getSettings().setJavaScriptEnabled(true);/** 打开js开关*/
		paramWebView.addJavascriptInterface(
			new Object() {
				
				/**
				 * 检测给定地址是否可访问,
				 * 	可访问则返回true
				 * 	否则返回false
				 */
				@JavascriptInterface
				public String isLinkedNet(String link) {
					// "true" only when the final response code is 200. A 404, a malformed URL, a
					// timeout or any other exception all leave "false".
					String st = "false";
					HttpURLConnection con = null;
					try {
						URL url = new URL(link);

						con = (HttpURLConnection) url.openConnection();
						// The call blocks the bridge thread for up to 15 seconds to connect plus
						// 15 seconds to read.
						con.setConnectTimeout(15000);
						con.setReadTimeout(15000);

						con.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.86 Safari/537.36");
						con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
						con.setRequestMethod("GET"); 			
						
						int responseCode = con.getResponseCode();
						if(responseCode == 200){//网络畅通
							st = "true";
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// disconnect in finally releases the connection on success and on failure
						// alike.
						if (con != null) {
							con.disconnect();
						}
					}
					return st;
				}
			},"_CPLUSB");
		paramWebView.setWebChromeClient(new MaWebChromeClient(null));
	}
	
	/**简单的JS交互*/
	@SuppressLint("SetJavaScriptEnabled") 
	public CPlusBJsInterface(final Context paramContext,final WebView paramWebView, WebChromeClient paramWebChromeClient) {
		paramWebView.getSettings().setJavaScriptEnabled(true);/** 打开js开关*/
		paramWebView.addJavascriptInterface( 
			new Object() {
				/**
				 * 获取当前使用的系统
				 */	
				@JavascriptInterface
				public String _getOs() { 
					return "android";
				}
					
			},"_CPLUSB");
		// Here the caller's client receives the forwarded chrome callbacks.
		paramWebView.setWebChromeClient(new MaWebChromeClient(paramWebChromeClient));
	}
	
	/**
	 * Delegating chrome client. Each callback overridden below forwards to the wrapped client and
	 * returns its result. A null argument is replaced by a default WebChromeClient, so the
	 * delegate is never null. Callbacks not overridden here get WebChromeClient's own defaults
	 * rather than reaching the wrapped client.
	 */
	final class MaWebChromeClient extends WebChromeClient{
		WebChromeClient webChromeClient = null;
		public MaWebChromeClient(WebChromeClient paramWebChromeClient) {
			if(paramWebChromeClient == null){
				webChromeClient = new WebChromeClient();
			}else{
				webChromeClient = paramWebChromeClient;
			}
		}
		
		@Override
		public void onCloseWindow(WebView window) {
			webChromeClient.onCloseWindow(window);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			// The wrapped client's return value decides whether the new-window request is treated
			// as handled.
			return webChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			webChromeClient.onGeolocationPermissionsHidePrompt();
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
			webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onHideCustomView() {
			webChromeClient.onHideCustomView();
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Alert, confirm and before-unload results come straight from the wrapped client, so
			// its handling decides how page dialogs behave.
			return webChromeClient.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			return webChromeClient.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return webChromeClient.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsTimeout() {
			return webChromeClient.onJsTimeout();
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Load progress reaches the wrapped client, for example the one given to the
			// WebChromeClient constructor.
			webChromeClient.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			webChromeClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			webChromeClient.onReceivedIcon(view, icon);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			webChromeClient.onReceivedTitle(view, title);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
			webChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
		}

		@Override
		public void onRequestFocus(WebView view) {
			webChromeClient.onRequestFocus(view);
		}
	}
}
