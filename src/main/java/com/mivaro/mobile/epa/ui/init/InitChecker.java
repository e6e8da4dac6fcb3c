package com.mivaro.mobile.epa.ui.init;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * The start's check run again by a screen that can open without the splash (the log-on): offers
 * the update the version switch reported, at most once a session (AppUpdateManager keeps that).
 */
public class InitChecker {
    private final Activity activity;

    public InitChecker(Activity activity) {
        this.activity = activity;
    }

    public void check(FragmentManager fragmentManager) {
        new AppUpdateManager(activity).checkUpdate(fragmentManager);
    }
}
