package com.mivaro.mobile.epa.riskcontrolkba.utils.fenshen;

import android.content.Context;

public class FenShenUtils {

    private static boolean checked;
    private static boolean appDividing;

    public static boolean isAppDividing() {
        return appDividing;
    }

    public static String getAppDividing() {
        return String.valueOf(appDividing);
    }

    /**
     * Synchronized so that detection starts only once per process. Until the thread finishes,
     * isAppDividing returns false.
     */
    public synchronized static void startCheck(final Context context, final String expectedPkg) {
        if (checked) {
            return;
        }
        checked = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                appDividing = FenShenRecog.check(context, expectedPkg, null);
            }
        });
        t.start();
    }
}
