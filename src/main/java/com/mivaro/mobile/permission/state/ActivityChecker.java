package com.mivaro.mobile.permission.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A permission request run from an activity.
 */
public class ActivityChecker extends PermissionChecker {

    private final Activity activity;

    public ActivityChecker(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
