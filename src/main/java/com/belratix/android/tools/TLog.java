package com.belratix.android.tools;

import android.util.Log;

/**
 * The SDK's log. Plain messages show only in debug mode (MAgent.setDebugMode); errors always show.
 */
public class TLog {
	private static final String TAG = "belratix";
	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void log(String msg) {
		if (debug) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void log(String msg, Throwable e) {
		Log.e(TAG, String.valueOf(msg), e);
	}
}
