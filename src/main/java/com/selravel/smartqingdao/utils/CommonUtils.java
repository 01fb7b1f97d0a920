package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: unit and number conversion that never throws, date
 * formatting, and the client values sent with login and registration.
 */
public class CommonUtils {

	/** dp to pixels, rounded to the nearest pixel. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** Text to int; anything that is not a number gives 0. */
	public static int getInt(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(value.trim());
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	/** Text to float; anything that is not a number gives 0. */
	public static float getFloat(String value) {
		if (value == null) {
			return 0f;
		}
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	/** Text to double; anything that is not a number gives 0. */
	public static double getDouble(String value) {
		if (value == null) {
			return 0d;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" to a Date. Text in another form gives the current time, so the chart
	 * that calls this still gets a value.
	 */
	public static Date strToDateLong(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			return formatter.parse(strDate);
		} catch (Exception e) {
			return new Date();
		}
	}

	/**
	 * A Unix time (seconds, or milliseconds when it has more than 11 digits) as "yyyy-MM-dd HH:mm".
	 * Text that is not a number is returned unchanged.
	 */
	public static String timestampToStr(String timestamp) {
		if (timestamp == null) {
			return "";
		}
		long time;
		try {
			time = Long.parseLong(timestamp.trim());
		} catch (NumberFormatException e) {
			return timestamp;
		}
		if (timestamp.trim().length() <= 11) {
			time = time * 1000;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	/**
	 * "yyyyMMddHHmmss" (the recommendation service's time) as "yyyy-MM-dd HH:mm:ss". Text in
	 * another form is returned unchanged.
	 */
	public static String YYYYMMDDmmss2format(String time) {
		if (time == null) {
			return "";
		}
		try {
			Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(time.trim());
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/** The external storage root with a trailing "/". */
	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The app's versionName, or "" when it cannot be read. */
	public static String getAppVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The client token sent as "sqtoken" with login and registration: made once per install from
	 * a random UUID and kept in the "sqd_client" preferences.
	 */
	public static String getSQToken(Context context) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sqd_client", Context.MODE_PRIVATE);
		String token = prefs.getString("sqtoken", "");
		if (token.equals("")) {
			token = java.util.UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("sqtoken", token).commit();
		}
		return token;
	}

	/**
	 * The check value sent as "sqcode": the hex MD5 of the client token followed by the install's
	 * squuid, so the server can tell that both come from the same install.
	 */
	public static String getSQCode(Context context) {
		try {
			return MD5.getMD5Password(getSQToken(context) + UUID.getValue(context));
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}
}
