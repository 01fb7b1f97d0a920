package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The install's own id (the "squuid" and "uuid" request parameters). It is made once, from a
 * random java.util.UUID without dashes, and kept in the "sqd_uuid" preferences, so it stays the
 * same across restarts until the app's data is cleared.
 */
public class UUID {

	private static final String PREFS = "sqd_uuid";
	private static final String KEY = "uuid";
	private static String value;

	public static synchronized String getValue(Context context) {
		if (value == null) {
			SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			value = prefs.getString(KEY, "");
			if (value.equals("")) {
				value = java.util.UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString(KEY, value).commit();
			}
		}
		return value;
	}
}
