package com.belratix.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belratix.android.tools.TLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's settings (MAgent.chghd): the meta-data of the app's manifest, such as MANA_APPKEY,
 * recommadspot and subadspot. A key the app does not set reads "".
 */
public class CfgHolder {
	private final Map<String, String> cfg = new HashMap<String, String>();

	void load(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null) {
				for (String key : metaData.keySet()) {
					cfg.put(key, String.valueOf(metaData.get(key)));
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			TLog.log("CfgHolder.load", e);
		}
	}

	public String getCfgByKey(String key) {
		String value = cfg.get(key);
		return value == null ? "" : value;
	}
}
