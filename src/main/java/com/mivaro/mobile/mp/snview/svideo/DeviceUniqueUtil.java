package com.mivaro.mobile.mp.snview.svideo;

import android.os.Build;

import com.mivaro.mobile.mp.util.SMPLog;

import java.lang.reflect.Method;

/**
 * Mobile Device's Unique Serial Number
 */
public class DeviceUniqueUtil {
    // intro: Mobile Device's Unique Serial Number
    public static String getUniqueSerialNumber() {
        String serialNumber = "";

        String model = android.os.Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        SMPLog.d("",manufacturer + "" +
                model + "" +
                getSerialNumber());

        // with "-" to link the model, manufacturer, serial number
        serialNumber = manufacturer + "-" +
                model + "-" +
                getSerialNumber();
        return serialNumber;
    }

    // intro: Mobile Device Serial Number
    public static String getSerialNumber() {
        String serialNumber;
        try {
            Class<?> cloc = Class.forName("android.os.SystemProperties");
            Method mGet = cloc.getMethod("get", String.class);
            String o = (String) mGet.invoke(cloc, "ro.serialno");
            serialNumber = (String) o;
        } catch (Exception e) {
            SMPLog.e(e.toString());
            serialNumber = null;
        }
        return serialNumber;
    }

}
