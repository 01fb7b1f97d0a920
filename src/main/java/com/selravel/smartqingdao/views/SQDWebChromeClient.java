package com.selravel.smartqingdao.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of the web views that show a detail page's HTML text: a web link tapped in the text
 * opens in the same web view instead of leaving the app for a browser; any other link (a phone
 * number, a mail address) goes to the app of the system that handles it.
 */
public class SQDWebChromeClient extends WebViewClient {

	private final Context context;

	public SQDWebChromeClient(Context context) {
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
			return true;
		}
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		return true;
	}
}
