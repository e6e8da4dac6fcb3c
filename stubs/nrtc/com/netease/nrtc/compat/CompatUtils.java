// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// CompatUtils: the compatibility profile id of this device, made from its make and model.
package com.netease.nrtc.compat;

import android.content.Context;
import android.os.Build;

public final class CompatUtils {
    private static CompatUtils instance;
    private final String compatId;

    private CompatUtils(Context context) {
        compatId = (Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT).replace(' ', '_');
    }

    public static synchronized CompatUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CompatUtils(context);
        }
        return instance;
    }

    public String getCompatId() {
        return compatId;
    }
}
