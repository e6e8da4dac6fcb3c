package com.mivaro.mobile.epa.riskcheckmanager;

import android.app.Application;
import android.util.DisplayMetrics;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Static holder for display metrics. Once metrics are cached they are never refreshed, and the
 * getter can return null before any application instance is available.
 */
public class AppDisplay {
    private static Application application = null;
    private static DisplayMetrics displayMetrics = null;

    public static DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null && EpaKitsApplication.getInstance() != null) {
            displayMetrics = EpaKitsApplication.getInstance().getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    @Deprecated
    public static void init(Application application) {
        // Forwards the application to NetKitApplication even when it is null, but only overwrites
        // the cached metrics when it is non-null.
        AppDisplay.application = application;
        NetKitApplication.getInstance().setmContext(application);
        if (application != null) {
            displayMetrics = application.getResources().getDisplayMetrics();
        }
    }
}
