package com.mivaro.mobile.epa.riskinfomodule.util.xposed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.mivaro.mobile.epa.riskinfomodule.packages.PackageInfoCache;

import java.util.List;

public class XposedAppScanner {

    private static boolean xposedInstalled = false;
    private static boolean vaInstalled = false;

    /**
     * Flags are only ever set to true. A null or empty list, or a later scan, never clears them.
     */
    public static void scanInstalledApps(final Context context) {
        List<ApplicationInfo> applications = PackageInfoCache.queryInstalledApplications(context, PackageManager.GET_META_DATA);
        if (null == applications || applications.isEmpty()) return;

        for (ApplicationInfo applicationInfo : applications) {
            if ("de.robv.android.xposed.installer".equals(applicationInfo.packageName)) {
                xposedInstalled = true;
            } else if ("io.va.exposed".equals(applicationInfo.packageName)) {
                vaInstalled = true;
            }
        }
    }

    public static boolean isVaInstalled(Context context) {
        return vaInstalled;
    }

    public static boolean isXposedInstalled() {
        return xposedInstalled;
    }


}
