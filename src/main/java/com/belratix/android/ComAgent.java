package com.belratix.android;

import android.content.Context;

import com.belratix.android.tools.FileUtils;
import com.belratix.android.tools.TLog;

import org.json.JSONObject;

/** The pages' cache on the app, for lists shown again offline. */
public class ComAgent {

	/**
	 * json is {"tm": "<time>_<adspot>", "data": list}. With data, the list (a JSON object whose
	 * "jsoninfo" items carry "picList" image URLs) is stored under tm in the data folder's file,
	 * its images fetched to local files, and "" is returned. Without data, the list stored for tm
	 * is returned: the newest for time "0", else the latest before that time (FileUtils.readCache);
	 * "" or null when there is none. method is the page's call, for the log.
	 */
	public static String CacheOnApp(Context context, String json, String method, String filename) {
		TLog.log("CacheOnApp " + method + " " + json);
		try {
			JSONObject request = new JSONObject(json);
			String tm = request.getString("tm");
			if (request.has("data")) {
				FileUtils.saveCache(filename, tm, request.optString("data"), context);
				return "";
			}
			return FileUtils.readCache(filename, tm, context);
		} catch (Exception e) {
			TLog.log("CacheOnApp " + method, e);
			return "";
		}
	}
}
