// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// DeviceUtils.getDeviceId: an id for this install, kept in the app's preferences.
package com.netease.nrtc.base.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("nrtc_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
