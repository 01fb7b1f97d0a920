/*
 * Formats the current date as "yyyy-MM-dd" or "MM-dd". Each string is computed on its first call
 * and then returned unchanged for the rest of the process's life.
 */
package com.melnedor.activity.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	
	private static String ds_MMdd = null;
	private static String ds_yyyyMMdd = null;


	public static String getyyyy_MM_dd_now() {
		if (ds_yyyyMMdd == null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			ds_yyyyMMdd = simpleDateFormat.format(new Date());
		}
		return ds_yyyyMMdd;
	}

	public static String getMM_dd_now() {
		if (ds_MMdd == null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
			ds_MMdd = simpleDateFormat.format(new Date());
		}
		return ds_MMdd;
	}

}
