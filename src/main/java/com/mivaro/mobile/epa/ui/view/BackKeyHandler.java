package com.mivaro.mobile.epa.ui.view;

import android.app.Activity;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Closes a flow of screens together on Back. Screens of a flow register themselves; the screens
 * ask handleKeyDown first in onKeyDown. While screens are registered, Back finishes all of them
 * and handleKeyDown returns false (the key is taken); otherwise it returns true and the screen
 * handles the key as usual.
 */
public class BackKeyHandler {

	private static BackKeyHandler instance;

	private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static synchronized BackKeyHandler getInstance() {
		if (instance == null) {
			instance = new BackKeyHandler();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		for (WeakReference<Activity> ref : activities) {
			if (ref.get() == activity) {
				return;
			}
		}
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * Same as addActivity.
	 */
	public void register(Activity activity) {
		addActivity(activity);
	}

	public synchronized boolean handleKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return true;
		}
		boolean finished = false;
		for (WeakReference<Activity> ref : activities) {
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
				finished = true;
			}
		}
		activities.clear();
		return !finished;
	}

	public synchronized void clear() {
		activities.clear();
	}
}
