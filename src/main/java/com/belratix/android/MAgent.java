package com.belratix.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.belratix.android.handle.BehaviorHandle;
import com.belratix.android.pojo.BehaviorMk;
import com.belratix.android.tools.FileUtils;
import com.belratix.android.tools.TLog;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's main agent: its settings, the device's uuid, its folders, and the behaviour records
 * of recommended content (clicks and other events from the pages, reading time of a detail
 * screen).
 */
public class MAgent {
	/** The settings. */
	public static final CfgHolder chghd = new CfgHolder();
	/** The id of the item last opened from a list page. */
	public static String itemid = "";

	private static Context appContext;
	private static String uuid = "";
	private static String rootPath = "";
	private static final BehaviorHandle behHandle = new BehaviorHandle();

	private static long resumeTime;
	private static String readUri;
	private static String readItemid;
	private static String readTitle;

	/**
	 * Loads the settings and the uuid (made once and kept in the app's preferences), sets the
	 * folders and starts the marketing part (LAgent). Later calls do nothing.
	 */
	public static synchronized void init(Context context) {
		if (appContext != null) {
			return;
		}
		appContext = context.getApplicationContext();
		chghd.load(appContext);
		SharedPreferences sp = appContext.getSharedPreferences("belratix", Context.MODE_PRIVATE);
		uuid = sp.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			sp.edit().putString("uuid", uuid).commit();
		}
		File dir = appContext.getExternalFilesDir(null);
		if (dir == null) {
			dir = appContext.getFilesDir();
		}
		rootPath = dir.getAbsolutePath() + File.separator + "belratix" + File.separator;
		TLog.log("MAgent.init uuid=" + uuid + " root=" + rootPath);
		LAgent.init(appContext);
	}

	static Context getContext() {
		return appContext;
	}

	public static void setDebugMode(boolean debug) {
		TLog.setDebug(debug);
	}

	public static String getUuid() {
		return uuid;
	}

	/** The app's package name. */
	public static String getAppId() {
		return appContext == null ? "" : appContext.getPackageName();
	}

	/** The SDK's folder, ending with a separator ("" before init). */
	public static String getRootPath() {
		return rootPath;
	}

	/** The folder of the pages' cached lists and the other property files. */
	public static String getDataPath() {
		return rootPath + "data" + File.separator;
	}

	/** The folder of the images of the cached lists, one folder a day below it. */
	public static String getImgPath() {
		return rootPath + "img" + File.separator;
	}

	/** The name of the marketing template: its folder in the zip and its version file. */
	public static String getLbmTemplateXml() {
		return "lbm";
	}

	/** The name of the recommendation list template (UAgent.showWebView's flag "recomm"). */
	public static String getRemTemplateXml() {
		return "recomm";
	}

	/** The name of the subscription list template (UAgent.showWebView's flag "subscribe"). */
	public static String getSubTemplateXml() {
		return "subscribe";
	}

	/** A screen showing no particular item (or the one last opened from a list) comes up. */
	public static void onResume(Context context) {
		onResume(context, "", itemid, "");
	}

	/** A screen showing the given item comes up; onPause reports how long it was read. */
	public static void onResume(Context context, String uri, String itemid, String title) {
		resumeTime = System.currentTimeMillis();
		readUri = uri;
		readItemid = itemid;
		readTitle = title;
	}

	/** Sends a "read" record of the screen that onResume started, with its duration in ms. */
	public static void onPause(Context context) {
		if (resumeTime == 0) {
			return;
		}
		JSONObject extra = new JSONObject();
		try {
			extra.put("behname", "Recomm_read");
			extra.put("duration", System.currentTimeMillis() - resumeTime);
		} catch (JSONException e) {
			TLog.log("MAgent.onPause", e);
		}
		resumeTime = 0;
		BehaviorMk beh = new BehaviorMk(context, "read").setUri(readUri).setItemid(readItemid).setTitle(readTitle);
		beh.setExtra(extra);
		behHandle.send(beh);
	}

	/** The app closes: the cached list images older than three days are deleted. */
	public static void onAppDestroy(Context context) {
		if (appContext == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileUtils.deleteFileByDate(getImgPath());
			}
		}).start();
	}

	/**
	 * Sends a record of an event on recommended content: eventTag (clk, unlike, share...), the
	 * behaviour's name and the item as JSON (itemid, uri, and tt or title).
	 */
	public static void onRecommCliEvent(Context context, String eventTag, String behName, String json) {
		init(context);
		JSONObject item;
		try {
			item = new JSONObject(json);
			item.put("behname", behName);
		} catch (JSONException e) {
			TLog.log("MAgent.onRecommCliEvent " + json, e);
			return;
		}
		BehaviorMk beh = new BehaviorMk(context, eventTag).setItemid(item.optString("itemid"))
				.setUri(item.optString("uri"))
				.setTitle(item.has("tt") ? item.optString("tt") : item.optString("title"));
		beh.setExtra(item);
		behHandle.send(beh);
	}
}
