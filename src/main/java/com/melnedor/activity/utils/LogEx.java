/*
 * Holds a debug switch and the logging helpers; L writes a verbose log line under a fixed tag only
 * while debug is true.
 */
package com.melnedor.activity.utils;

import android.util.Log;

public class LogEx {

	/** 调试日志标识位 */
	public static boolean debug = true;

	public static void show(String log) {
		String file = log.trim();
		int index = 0;
		int maxLength = 4000;
		String sub;
		while (index < file.length()) {
			if (file.length() <= index + maxLength) {
				sub = file.substring(index);
			} else {
				sub = file.substring(index, index + maxLength);
			}

			index += maxLength;
		}
	}

	public static void L(String s) {
		if (debug) {
			Log.v("PQDAPPDEBUG", s);
		}
	}
}
