package com.mivaro.mobile.mp.sloader.utils;

import android.app.Activity;

import com.mivaro.mobile.mp.R;

/**
 * The transition of a mini program screen: it rises from the bottom while the screen under it
 * stays.
 */
public class SnmpActivityAnimUtil {

    public static void animInFromBotoom(Activity activity) {
        activity.overridePendingTransition(R.anim.smp_slide_in_bottom, R.anim.smp_stay);
    }
}
