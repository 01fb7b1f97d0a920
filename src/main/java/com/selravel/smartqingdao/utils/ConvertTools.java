package com.selravel.smartqingdao.utils;

/**
 * Number conversion that never throws: text that is not a number gives 0.
 */
public class ConvertTools {

	public static long getLong(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
