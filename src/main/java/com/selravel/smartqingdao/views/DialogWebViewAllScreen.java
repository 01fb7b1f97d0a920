/*
 * A WebView with JavaScript on, a WebInterfaceforJS bridge exposed to page scripts, and a fully
 * transparent background. All four constructors repeat that setup. Only the one taking a URL
 * stores it and starts loading it at once.
 */
package com.selravel.smartqingdao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.selravel.smartqingdao.Interface.WebInterfaceforJS;

public class DialogWebViewAllScreen extends WebView {

	String url;
	Context context;
	
	public DialogWebViewAllScreen(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		
		this.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach the bridge object under the global name BaseJSInterface.
		this.addJavascriptInterface(new WebInterfaceforJS(context), "BaseJSInterface");
		// Colour 0 is fully transparent ARGB. The background drawable's alpha is also zeroed so
		// whatever sits behind the view shows through.
		this.setBackgroundColor(0);
		this.getBackground().setAlpha(0);
	}

	public DialogWebViewAllScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.getSettings().setJavaScriptEnabled(true);
		this.addJavascriptInterface(new WebInterfaceforJS(context), "BaseJSInterface");
		this.setBackgroundColor(0);
		this.getBackground().setAlpha(0);
	}
	
public DialogWebViewAllScreen(Context context) {
	super(context);
	
	this.getSettings().setJavaScriptEnabled(true);
	this.addJavascriptInterface(new WebInterfaceforJS(context), "BaseJSInterface");
	this.setBackgroundColor(0);
	this.getBackground().setAlpha(0);
	}
	
public DialogWebViewAllScreen(Context context,String url) {
	super(context);
	
    this.url=url;
	this.getSettings().setJavaScriptEnabled(true);
	this.addJavascriptInterface(new WebInterfaceforJS(context), "BaseJSInterface");
	this.setBackgroundColor(0);
	this.getBackground().setAlpha(0);
	// Loading starts last, after JavaScript and the bridge are in place, so the first page can
	// already use them.
	this.loadUrl(url);
	}


}
