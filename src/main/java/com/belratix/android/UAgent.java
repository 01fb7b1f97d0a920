package com.belratix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.belratix.android.itf.CPlusBJsInterface;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.TLog;
import com.belratix.android.tools.UpdateUtilsUar;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.json.JSONObject;

/**
 * The recommendation (UAR) agent: the list templates (zips of web pages, "recomm" and
 * "subscribe") that list recommended content in a web view, and the detail screen of an item.
 */
public class UAgent {

	/** Checks both list templates and downloads the ones that changed. */
	public static void init(Context context) {
		MAgent.init(context);
		UpdateUtilsUar.templetChecked(context);
	}

	public static String getRemPath() {
		return MAgent.getRootPath() + "rem" + File.separator;
	}

	public static String getSubPath() {
		return MAgent.getRootPath() + "sub" + File.separator;
	}

	public static String getRemVersionUrl() {
		return LAgent.SERVER + "/tpl/" + MAgent.getRemTemplateXml() + ".version";
	}

	public static String getRemZipUrl() {
		return LAgent.SERVER + "/tpl/" + MAgent.getRemTemplateXml() + ".zip";
	}

	public static String getSubVersionUrl() {
		return LAgent.SERVER + "/tpl/" + MAgent.getSubTemplateXml() + ".version";
	}

	public static String getSubZipUrl() {
		return LAgent.SERVER + "/tpl/" + MAgent.getSubTemplateXml() + ".zip";
	}

	/** The device's last known position, "longitude,latitude" ("" when unknown). */
	public static String getLocation() {
		Context context = MAgent.getContext();
		return context == null ? "" : AndroidUtils.getGpsInfo(context);
	}

	/**
	 * Shows the list template named by flag ("subscribe", else "recomm") for the ad spot in the
	 * web view; the page asks the SDK for the uuid, app key and ad spot through the _CPLUSB
	 * interface, fetches the list and opens a clicked item in cls. A template that is not there
	 * yet is downloaded first.
	 */
	public static void showWebView(final Activity activity, final WebView webView, Class<?> cls, String flag, String adspot) {
		MAgent.init(activity);
		new CPlusBJsInterface(activity, webView, flag, cls, adspot, 1);
		final boolean sub = MAgent.getSubTemplateXml().equals(flag);
		final String path = sub ? getSubPath() : getRemPath();
		final String tpl = sub ? MAgent.getSubTemplateXml() : MAgent.getRemTemplateXml();
		final File page = new File(path + tpl + File.separator + "index.html");
		if (page.exists()) {
			webView.loadUrl(Uri.fromFile(page).toString());
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (UAgent.class) {
					if (!page.exists()) {
						String version = UpdateUtilsUar.versionCheck(activity, sub ? getSubVersionUrl() : getRemVersionUrl(), path, tpl);
						if (version != null && !"".equals(version)) {
							UpdateUtilsUar.updateTemplet(version, activity, path, sub ? getSubZipUrl() : getRemZipUrl(), tpl);
						}
					}
				}
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl(Uri.fromFile(page).toString());
					}
				});
			}
		}).start();
	}

	/**
	 * Shows the item of the activity's "uri" extra in the web view, with the detail page's
	 * interface; the waiting image hides once the page has loaded.
	 */
	public static void showDetailContent(WebView webView, Activity activity, ImageView waiting) {
		new CPlusBJsInterface(activity, webView, 1, activity, activity.getClass());
		loadDetail(webView, activity, waiting);
	}

	static void loadDetail(WebView webView, Activity activity, final ImageView waiting) {
		MAgent.init(activity);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				waiting.setVisibility(View.GONE);
			}
		});
		String uri = activity.getIntent().getStringExtra("uri");
		TLog.log("showDetailContent uri=" + uri);
		if (uri != null) {
			webView.loadUrl(uri);
		}
	}

	/**
	 * Shares an item's title and link (data's "title" and "uri") through the system's share
	 * chooser; there is no platform SDK, so a platform named by the page (Wechat, ...) gets the
	 * same chooser.
	 */
	public static void showShare(Context context, String platform, boolean fromPage, JSONObject data) {
		String text = (data.optString("title") + " " + data.optString("uri")).trim();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, data.optString("title"));
		send.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(send, null);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
