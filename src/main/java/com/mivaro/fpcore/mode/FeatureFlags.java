package com.mivaro.fpcore.mode;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

public class FeatureFlags {

    /**
     * The native methods receive version and mode values only as arguments; setType assigns mode
     * from the server's settings.
     */
    private static int version = 419;
    
    private static ConnectionModes.ConnectionMode mode = ConnectionModes.ConnectionMode.CLIENT_SERVER;

    /** Features the host or the server has forbidden, one bit a feature. */
    private static int forbid = 0;

    /** Features the server forbids by default. */
    private static int defaultForbid = 0;

    public static void setType(int type) {
        mode = ConnectionModes.ConnectionMode.fromCode(type);
    }

    public static void setForbid(int flags, boolean isForbid) {
        if (isForbid) {
            forbid |= flags;
        } else {
            forbid &= ~flags;
        }
    }

    public static void setDefaultForbid(int flags) {
        defaultForbid = flags;
    }

    public static int getForbid() {
        return forbid | defaultForbid;
    }

    /**
     * A feature is collected unless one of its bits is forbidden.
     */
    public static boolean isEnabled(int feature) {
        return (getForbid() & feature) == 0;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Scan results need the Wi-Fi state and a location permission, and Wi-Fi on or scanning
     * always available.
     */
    public static boolean canScanWifi(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE) || !hasLocationPermission(context)) {
            return false;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && (wm.isWifiEnabled() || wm.isScanAlwaysAvailable());
    }

    public static native void a(int version, boolean server);

    public static native int a();

    public static native void a(int version);

    public static native boolean a(Context context);

    public static native boolean a(Context context, String packageName);

    public static native boolean a(Context context, String[] packageList);

    public static native void b(int mode);

    private static native void b(int mode, boolean safe);

    public static native boolean b(Context context);

    public static native boolean c(int mode);

    public static native boolean c(Context context);

    public static native boolean d(Context context);

    public static native boolean e(Context context);
}
