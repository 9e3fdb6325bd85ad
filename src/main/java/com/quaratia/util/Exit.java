/*
 * Collects activities in one process-wide list and finishes them together; callers register each
 * screen with addActivity, then call exit once.
 */
package com.quaratia.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that register themselves, so that exit can finish them all at once.
 */
public class Exit {

	private static Exit instance;
	private List<Activity> activities = new ArrayList<Activity>();

	private Exit() {
	}

	/**
	 * Created lazily on first call; synchronized so concurrent first calls still share one
	 * instance.
	 */
	public static synchronized Exit getInstance() {
		if (instance == null) {
			instance = new Exit();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Finishes every registered activity; the process itself is left to Android. */
	public void exit(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Emptied after finishing, so later registrations start a fresh list.
		activities.clear();
	}
}
