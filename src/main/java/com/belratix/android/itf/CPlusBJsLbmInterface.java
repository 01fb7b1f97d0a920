/*
 * Attaches a JavaScript bridge object named "_CPLUSB" to a WebView, in one of three sets of
 * methods chosen by which constructor is used: a list-page set (item clicks, events, market
 * messages, location, integrated/list/tab content), a detail-page set (host check, page back,
 * events with share type, item clicks), or a minimal set that reports the OS. Each constructor
 * turns on JavaScript, stores the context, registers its anonymous bridge object and then installs
 * a MaWebChromeClient. Work that must touch the UI, such as starting an activity or finishing one,
 * is handed to webView.post so it runs on the view's thread. Most bridge methods parse a JSON
 * string argument and swallow JSONException by printing it.
 */
package com.belratix.android.itf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.TLog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CPlusBJsLbmInterface {
	
	private Context context;
	
	/**
	 * Delegating chrome client: each callback it overrides is forwarded unchanged to the held
	 * client, so page dialogs, progress and title events behave as that client decides.
	 */
	final class MaWebChromeClient extends WebChromeClient{

		WebChromeClient webChromeClient =null;
		/**
		 * @param webChromeClient
		 */
	    public MaWebChromeClient(WebChromeClient webChromeClient) {
	    	// A null argument falls back to a plain WebChromeClient, so the forwarding calls never
	    	// dereference null; the first two constructors always pass null here.
	    	if(webChromeClient==null)this.webChromeClient = new WebChromeClient();
	    	else
	    		this.webChromeClient = webChromeClient;
		}

		public void onCloseWindow(WebView window) {
			webChromeClient.onCloseWindow(window);
		}

		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			return webChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {

			webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
		}

		public void onGeolocationPermissionsHidePrompt() {

			webChromeClient.onGeolocationPermissionsHidePrompt();
		}

		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissionsCallback callback) {

			webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		public void onHideCustomView() {

			webChromeClient.onHideCustomView();
		}

		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return webChromeClient.onJsAlert(view, url, message, result);
		}

		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {
			return webChromeClient.onJsBeforeUnload(view, url, message, result);
		}

		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return webChromeClient.onJsConfirm(view, url, message, result);
		}

		public boolean onJsTimeout() {
			return webChromeClient.onJsTimeout();
		}

		public void onProgressChanged(WebView view, int newProgress) {
			webChromeClient.onProgressChanged(view, newProgress);
		}

		public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			webChromeClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
		}

		public void onReceivedIcon(WebView view, Bitmap icon) {
			webChromeClient.onReceivedIcon(view, icon);
		}

		public void onReceivedTitle(WebView view, String title) {
			webChromeClient.onReceivedTitle(view, title);
		}

		public void onReceivedTouchIconUrl(WebView view, String url,
				boolean precomposed) {
			webChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
		}

		public void onRequestFocus(WebView view) {
			webChromeClient.onRequestFocus(view);
		}
		
	}
	
	
	/**
	 * Javascript bridge 回跳webview页面,直接调用客户端方法
	 * @param context
	 * @param webView
	 * @param cls
	 * @param src
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsLbmInterface(final Context context,final WebView webView , final Class cls ,final String src){
		
		//参数构建
		  this.context = context;
		  // JavaScript must be on before the bridge is useful, since page scripts are the only
		  // callers of the methods below.
		  webView.getSettings().setJavaScriptEnabled(true);
		  //方法加载
		  webView.addJavascriptInterface(new Object(){
			   @JavascriptInterface
			   public String getItemInfo(String a){
				   TLog.log("ttt getItemInfo a=" +a);
				   
				   try {
					
					   JSONObject obj = new JSONObject(a);
					   final String itemid  = obj.getString("itemid");
					   final String uri =obj.getString("uri");
					   
			    	   System.out.println("ttt itemId="+itemid+",uri="+uri);
			    	   
			    	   AndroidUtils.getNettype(context);
			    	   
			    	   // Posted to the view's thread; the launch is queued before the reporting
			    	   // below, so it still happens if that reporting throws.
			    	   webView.post(new Runnable() {
							public void run() {
								
								Intent intent = new Intent();
									
								intent.setClass(context.getApplicationContext(), cls);
						        intent.putExtra("uri", uri);
						        // The activity is started from the application context, which is
						        // not an Activity, so NEW_TASK is needed for startActivity to
						        // succeed.
						        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						        context.getApplicationContext().startActivity(intent);	       
							}
						});
			    	   
			    	   
			    	   //上报行为
			    	   if(itemid!=null && !"".equals(itemid)){
			    			
			    		   //上报lmb 行为信息
			    		    MAgent.onRecommCliEvent(context, "clk", "Recomm_cli", obj.toString());
			    	   }else{
			    			
			    			// Only reached when itemid is empty; a missing "marketId" throws here,
			    			// but the launch above is already posted.
			    			String marketId = obj.getString("marketId");
			    			//上报营销点行为信息
			    			LAgent.onPushNotic(CPlusBJsLbmInterface.this.context, marketId, "", "market");
			    	   }
			    	   
				   } catch (JSONException e) {
						e.printStackTrace();
				   }
				   
				   // A fresh empty object, so callers get "{}" whether parsing succeeded or
				   // failed.
				   JSONObject dealform = new JSONObject();
				   return dealform.toString();
			    }
			    
			   
			   /**
			    * 请求整合内容
			    * @return
			    */
			   @JavascriptInterface
			   public String _getIntegratedInfo(){
				  System.out.println("lbm _getIntegratedInfo=");
		          // Uses the src given to this constructor; the result string goes back to the
		          // page as is.
		          return   CPlusBJsComUtils.getIntegratedInfo(context,src);
			   }
			   
			   
			
			   /**
			    * 向平台发收数据
			    */
			   @JavascriptInterface
			   public void sendEvent(String a){
				   System.out.println("sendEvent 列表页 ="+a);
				   
					   try {
						   JSONObject dealform = new JSONObject(a);
						    // Both "itemid" and "eventTag" are required; a missing one aborts the
						    // whole method through the catch.
						    String itemid = dealform.getString("itemid");
						 
						    String eventTag = dealform.getString("eventTag");
						    // Tags are matched by substring: "btn_close" becomes "unlike",
						    // "do_share" becomes "share"; anything else is reported unchanged.
						    if(eventTag.contains("close")){
						    	eventTag = "unlike";
						    }else if(eventTag.contains("share")){
						    	eventTag = "share"; 
						    	
						    	//分享
						    	LAgent.showShare(context, "Wechat",true, dealform);
						    }
						 
						    // Reporting is skipped for an empty itemid, but a share sheet has
						    // already been shown above in that case.
						    if(itemid!=null && !"".equals(itemid)){
						    	MAgent.onRecommCliEvent(context, eventTag, "Recomm_cli", a);
						    }
					   } catch (JSONException e) {
						  e.printStackTrace();
					   }
				   
			   }
			   
			   /**
			    * 发送营销点信息
			    */
			   @JavascriptInterface
			   public void sendMarketMes(String a){
				   System.out.println("sendMarketMes="+a);
				   
				   	JSONObject jo;
					try {
						jo = new JSONObject(a);
						// "marketId" is required; the visit is reported with action "arrive".
						String marketId =  jo.getString("marketId");
		                LAgent.onPushNotic(CPlusBJsLbmInterface.this.context, marketId, "arrive", "market");
					} catch (JSONException e) {
						e.printStackTrace();
					}
			   }
			   
			   /**
			    * 获取当前位置
			    * @return
			    */
			   @JavascriptInterface
			   public String getLocation(){
				   System.out.println("getLocation=");
				   
				   JSONObject obj = new JSONObject();
					
					try {
						// If put fails, the catch leaves the object empty and "{}" is returned.
						obj.put("location", AndroidUtils.getGpsInfo(context));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				   return obj.toString();
				   
			   }
			   
				   
			   /**
			    * 调用客户端js 接口
			    */
			   @JavascriptInterface
			   public String _getCurrentList(String a){
				  System.out.println("lbm _getCurrentList json ="+a);
				  // The page's JSON string is passed through and the helper's result returned
				  // directly.
				  return CPlusBJsComUtils.getCurrentList(a,context);
			   }
			   
			    
			   /**
			    * 调用客户端js 接口
			    */
			   @JavascriptInterface
			   public String _getTabList(String a){
				  System.out.println("lbm _getTabList json ="+a);
				  // Same pass-through pattern as _getCurrentList, delegating to the tab-list
				  // helper.
				  return CPlusBJsComUtils.getTabList(a,context);
			   }
			   
						  }, "_CPLUSB");
		  
		  //Webclient
		  webView.setWebChromeClient(new MaWebChromeClient(null));
	}
	
	
    /**
     * Prints "bb": "aaa_bb".split("_") yields ["aaa", "bb"].
     */
    public static  void main(String[] args) {
		
		String r = "aaa_bb";
		System.out.println(r.split("_")[1]);
	}
    
    /**
     * Detail-page variant: activity is what pageBack closes and cls is what item clicks open.
     */
    @SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsLbmInterface(final Context context,final WebView webView , final int type ,final Activity activity ,final Class cls) {

    		WebSettings settings = webView.getSettings();
    	    // 设置与Js交互的权限
    	    settings.setJavaScriptEnabled(true);
    	    this.context = context;
    	    
    	    webView.addJavascriptInterface(new Object() {
    	    	 @JavascriptInterface
     		   public String  isInSDK(String a){
    	    		 // Answers "yes" for any argument, letting the page detect it runs inside this
    	    		 // host.
    	    		 return "yes";
    	    	 }
    	    	
    	        @JavascriptInterface
	    	    public String pageBack() {
    	        	
	    	        System.out.println("pageBack--------lbm.............");
    	        	
	    	        // finish is posted to the view's thread; the page receives null at once,
	    	        // before the activity actually closes.
	    	        webView.post(new Runnable() {
						public void run() {
				        	activity.finish();
						}
					});
	    	        
	    	        return null;
	    	    }
    	        
    	        
    	        /**
				    * 发送事件
				    */
				   @JavascriptInterface
				   public void sendEvent(String a){
					   System.out.println("sendEvent 详情页="+a);
					   
					   try {
						    // Unlike the list-page sendEvent, no itemid is needed and every parsed
						    // event is reported.
						    JSONObject dealform = new JSONObject(a);
						    String eventTag = dealform.getString("eventTag");
						    
						    // shareType is optional and defaults to null. Example:
						    // {"eventTag":"share","shareType":"shareByPop"} shows the share UI
						    // with a null channel; any other shareType, null included, is passed
						    // through as the channel.
						    String shareType = dealform.optString("shareType", null);
						    
						    if(eventTag.contains("close")){
						    	eventTag = "unlike";
						    }else if(eventTag.contains("share")){
						    	eventTag = "share";
						    	
						    	//自定义分享
						    	if("shareByPop".equals(shareType)){
						    		//分享
							    	LAgent.showShare(context, null,true, dealform);
						    	}else{
						    		//分享
							    	LAgent.showShare(context, shareType,true, dealform);
						    	}
						    }
						 
						    MAgent.onRecommCliEvent(context, eventTag, "Recomm_cli", a);
				           
					   } catch (JSONException e) {
						  e.printStackTrace();
					   }
				   
				}
    	        
    	        
    	        // Same flow as the list-page getItemInfo: posts a launch of cls with the uri, then
    	        // reports a click or a market event, returning "{}".
    	        @JavascriptInterface
    		   public String getItemInfo(String a){
    			   TLog.log("ttt getItemInfo a=" +a);
    			   
    			   try {
    				   JSONObject obj = new JSONObject(a);
    				   final String itemid  = obj.getString("itemid");
    				   final String uri =obj.getString("uri");
    				   
    		    	   System.out.println("itemid="+itemid+",uri="+uri);
    		    	   
    		    	   webView.post(new Runnable() {
    						public void run() {
    							Intent intent = new Intent();
    									
    							intent.setClass(context.getApplicationContext(), cls);
    					        intent.putExtra("uri", uri);
    					        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    					        context.getApplicationContext().startActivity(intent);
    						}
    					});
    		    	   
    		    	   //上报行为
    		    	   if(itemid!=null && !"".equals(itemid)){
    		    			
    		    		   //上报lmb 行为信息
    		    		    MAgent.onRecommCliEvent(context, "clk", "Recomm_cli", obj.toString());
    		    	   }else{
    		    			
    		    			String marketId = obj.getString("marketId");
    		    			//上报营销点行为信息
    		    			LAgent.onPushNotic(CPlusBJsLbmInterface.this.context, marketId, "", "market");
    		    	   }
    		    	   
    			   } catch (JSONException e) {
    					e.printStackTrace();
    			   }
    			   JSONObject dealform = new JSONObject();
    			   return dealform.toString();
    		    }
    	        
    	    	}, "_CPLUSB");
    	    
    	    webView.setWebChromeClient(new MaWebChromeClient(null));
	}
    
    
     
	/** 构造注册js方法
     * @param context
     *  @param webview
	 * @param js
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsLbmInterface(final Context context,final WebView webView ,WebChromeClient js) {
		
	     // Minimal variant: the page can only ask for the OS, and the caller's chrome client is
	     // kept.
	     webView.getSettings().setJavaScriptEnabled(true);
	     this.context = context; 
		
		 webView.addJavascriptInterface(new Object() {
 	        @JavascriptInterface
    	    public String _getOs() {
 	        	// Constant reply, independent of device state.
 	        	return "android";
		    	 }
 	    	}, "_CPLUSB");
		 
		 // The caller's client is wrapped, so a null js still yields a working default.
		 webView.setWebChromeClient(new MaWebChromeClient(js));
		}

}
