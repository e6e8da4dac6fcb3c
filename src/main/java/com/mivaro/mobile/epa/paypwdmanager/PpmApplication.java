package com.mivaro.mobile.epa.paypwdmanager;

import android.app.Application;
import android.util.DisplayMetrics;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.riskcheckmanager.AppDisplay;

/**
 * Application类
 */

public class PpmApplication {
    private static DisplayMetrics mDisplayMetrics;
    private static Application mContext;

    /**
     * Cached lazily. This returns null until an application exists and retries on each call until
     * then. Once set, it is never refreshed.
     */
    public static DisplayMetrics getDisplayMetrics() {
        if (mDisplayMetrics == null && EpaKitsApplication.getInstance() != null) {
            mDisplayMetrics = EpaKitsApplication.getInstance().getResources().getDisplayMetrics();
        }
        return mDisplayMetrics;
    }

    /**
     * This reads EpaKitsApplication, not the context passed to setPpmApplication.
     */
    public static Application getInstance() {
        return EpaKitsApplication.getInstance();
    }

    @Deprecated
    public static void setPpmApplication(Application context) {
        // A null context still reaches the network, fingerprint and display setup, but keeps any
        // previously cached metrics.
        mContext = context;
        NetKitApplication.getInstance().setmContext(context);
        if (mContext != null) {
            mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        }
        FpApplication.setFpApplication(mContext);
        AppDisplay.init(context);
    }
}
