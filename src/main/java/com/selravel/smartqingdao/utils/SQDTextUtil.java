package com.selravel.smartqingdao.utils;

/**
 * Turns an image URL into the file name it is cached under: every character other than a
 * letter, digit, dot or underscore becomes "_". A null or empty URL gives "logo".
 */
public class SQDTextUtil {

	public static String formatName(String url) {
		if (url == null || url.trim().equals("")) {
			return "logo";
		}
		return url.trim().replaceAll("[^A-Za-z0-9._]", "_");
	}
}
