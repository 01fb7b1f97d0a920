package com.belratix.android.tools;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AndroidUtils {

	/** "wifi", "mobile", "other" for another network, or "none" when offline. */
	public static String getNettype(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "none";
			}
			switch (info.getType()) {
				case ConnectivityManager.TYPE_WIFI:
					return "wifi";
				case ConnectivityManager.TYPE_MOBILE:
					return "mobile";
				default:
					return "other";
			}
		} catch (Exception e) {
			TLog.log("getNettype", e);
			return "none";
		}
	}

	/**
	 * The last known position as "longitude,latitude", the newest of the enabled providers' fixes;
	 * "" when there is none or the app may not read the location.
	 */
	public static String getGpsInfo(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location best = null;
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
			return best == null ? "" : best.getLongitude() + "," + best.getLatitude();
		} catch (Exception e) {
			TLog.log("getGpsInfo", e);
			return "";
		}
	}
}
