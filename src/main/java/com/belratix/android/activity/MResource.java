package com.belratix.android.activity;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the app that holds them, as the SDK has no R class of its
 * own. Returns 0 when the app has no such resource.
 */
public class MResource {
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
