package com.belratix.android;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.belratix.android.itf.CPlusBJsLbmInterface;
import com.belratix.android.thread.BehSendThreadMk;
import com.belratix.android.tools.FileUtils;
import com.belratix.android.tools.TLog;
import com.belratix.android.tools.UpdateUtils;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The marketing (lbm) agent: the ad spots shown as tabs by TabLayoutActivity, the lbm template
 * (a zip of web pages) that lists each spot's content, and the marketing records.
 */
public class LAgent {
	/** The recommendation and marketing service of the SDK. */
	static final String SERVER = "http://rev.uar.hubpd.com";

	/** Set false when a template check starts, true once a new lbm template is unzipped. */
	public static volatile boolean isDownloadSucc = false;

	private static JSONArray adspots;

	/** Run by MAgent.init: checks the lbm template and fetches the ad spots. */
	static void init(final Context context) {
		UpdateUtils.templetChecked(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String body = httpGet(SERVER + "/lbm/adspots?appkey="
							+ URLEncoder.encode(MAgent.chghd.getCfgByKey("MANA_APPKEY"), "UTF-8")
							+ "&uuid=" + URLEncoder.encode(MAgent.getUuid(), "UTF-8"));
					adspots = new JSONArray(body);
					FileUtils.saveProperties("adspots.properties", "key", body, context);
				} catch (Exception e) {
					TLog.log("LAgent ad spots", e);
				}
			}
		}).start();
	}

	static String httpGet(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			if (con.getResponseCode() != 200) {
				throw new java.io.IOException("HTTP " + con.getResponseCode() + " " + url);
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}

	/** The ad spots ([{adname, adspot}]), or null until they are fetched. */
	public static JSONArray getAdspots() {
		return adspots;
	}

	/** The root of the behaviour records' receive URL (…/lbm/m). */
	public static String getBehsRootUrlForMk() {
		return SERVER;
	}

	public static String getTplPath_lbm() {
		return MAgent.getRootPath() + MAgent.getLbmTemplateXml() + File.separator;
	}

	/** The URL of the text file holding the current lbm template's version. */
	public static String getTplVerson_lbm() {
		return SERVER + "/tpl/" + MAgent.getLbmTemplateXml() + ".version";
	}

	public static String getTplZip_lbm() {
		return SERVER + "/tpl/" + MAgent.getLbmTemplateXml() + ".zip";
	}

	/** Sends one marketing record: market arrival, click, message arrival or return visit. */
	public static void onPushNotic(Context context, String mkId, String event, String type) {
		new BehSendThreadMk(context, mkId, event, type).sendOneBeh();
	}

	/**
	 * Shows the lbm template page of the ad spot in the web view; its items open in cls. If the
	 * template is not there yet, the page loads once its download ends (or after 30 s).
	 */
	public static void showWebViewLbm(FragmentActivity activity, final WebView webView, Class<?> cls, String adspot) {
		MAgent.init(activity);
		new CPlusBJsLbmInterface(activity, webView, cls, adspot);
		final File page = new File(getTplPath_lbm() + MAgent.getLbmTemplateXml() + File.separator + "index.html");
		if (page.exists()) {
			webView.loadUrl(Uri.fromFile(page).toString());
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 150 && !isDownloadSucc; i++) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						return;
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

	/** Shows the item of the activity's "uri" extra, with the lbm detail page's interface. */
	public static void showDetailContent(WebView webView, Activity activity, ImageView waiting) {
		new CPlusBJsLbmInterface(activity, webView, 1, activity, activity.getClass());
		UAgent.loadDetail(webView, activity, waiting);
	}

	public static void showShare(Context context, String platform, boolean fromPage, JSONObject data) {
		UAgent.showShare(context, platform, fromPage, data);
	}
}
