package com.mivaro.mobile.epa.fingerprintsdk;

import android.app.Application;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

public class FpApplication {
    private static Application mContext;

    public static Application getInstance() {
        // Falls back to EpaKitsApplication's instance until setFpApplication has supplied one.
        return mContext == null ? EpaKitsApplication.getInstance() : mContext;
    }

    public static void setFpApplication(Application context) {
        mContext = context;
        // The same context is also handed to NetKitApplication.
        NetKitApplication.getInstance().setmContext(context);
    }


}
