package com.mivaro.mobile.epa.primaryrealname.base;

import android.app.Activity;

/**
 * Base of the real-name requesters: holds the activity their requests are sent for.
 */
public class ActivityHolder {

    protected Activity activity;
}
