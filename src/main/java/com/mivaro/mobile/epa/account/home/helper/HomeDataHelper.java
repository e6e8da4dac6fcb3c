package com.mivaro.mobile.epa.account.home.helper;

import android.app.Activity;

/**
 * The account settings page's data helper, bound to the page's activity when the page is built.
 */
public class HomeDataHelper {
    private Activity activity;

    public void init(Activity activity) {
        this.activity = activity;
    }
}
