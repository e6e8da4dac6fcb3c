package com.mivaro.mobile.epa.rxdplatformloansdk.entry;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * The loan platform SDK's entry: the host fills getParams(), applies them, then calls launch.
 * The SDK's entry screen is not in this app, so launch opens nothing.
 */
public final class LoanSdkLauncher {
    static LoanSdkParams applied;

    private LoanSdkLauncher() {
    }

    /** A fresh params object for the host to fill and apply. */
    public static LoanSdkParams getParams() {
        return new LoanSdkParams();
    }

    public static void launch(Activity activity) {
        LogUtils.i("pfl", "loan platform entry screen is not in this app; params applied: " + (applied != null));
    }
}
