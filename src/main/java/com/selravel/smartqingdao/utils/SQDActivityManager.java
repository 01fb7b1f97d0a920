package com.selravel.smartqingdao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every screen that registers itself, so a double back on a tab can close the whole app.
 * exit() finishes them in the order they were added and empties the list; screens that already
 * finished are skipped, and destroyed ones are dropped whenever a new one registers.
 */
public class SQDActivityManager {

	private static SQDActivityManager instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	private SQDActivityManager() {
	}

	public static synchronized SQDActivityManager getInstance() {
		if (instance == null) {
			instance = new SQDActivityManager();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).isDestroyed()) {
				activities.remove(i);
			}
		}
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void exit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
