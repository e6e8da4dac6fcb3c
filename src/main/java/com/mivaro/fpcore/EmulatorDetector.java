package com.mivaro.fpcore;

import android.content.Context;
import android.os.Build;

import com.mivaro.fpcore.util.PackageHelper;

/**
 * Tells an emulator from a device by its build, or by packages the caller names.
 */
public class EmulatorDetector {

    public static boolean isEmulator(Context context, String[] emulatorPackages) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.equals("goldfish") || hardware.equals("ranchu")
                || product.equals("sdk") || product.startsWith("sdk_") || product.contains("_sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))) {
            return true;
        }
        if (emulatorPackages != null) {
            for (String pkg : emulatorPackages) {
                if (PackageHelper.isPackageInstalled(context, pkg)) {
                    return true;
                }
            }
        }
        return false;
    }
}
