package com.mivaro.fpcore;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivaro.fpcore.mode.FeatureFlags;

/**
 * The device's ids (IMEI, both slots' IMEI, MEID), read once they can be read and then kept.
 */
public class DeviceIdCache {

    private static String[] deviceIds;

    public static synchronized String[] getDeviceIds(Context context) {
        if (deviceIds != null) {
            return deviceIds;
        }
        String imei = DeviceInfoUtil2.getImei(context);
        String dualImei = DeviceInfoUtil2.getDualImei(context);
        String meid = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && FeatureFlags.hasPhoneStatePermission(context)) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                meid = tm.getMeid();
            }
        } catch (Exception e) {
        }
        String[] ids = new String[]{imei, dualImei, meid};
        // Ids read without the permission are empty: they are read again on the next call.
        if (!TextUtils.isEmpty(imei)) {
            deviceIds = ids;
        }
        return ids;
    }
}
