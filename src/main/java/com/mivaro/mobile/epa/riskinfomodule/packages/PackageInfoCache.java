package com.mivaro.mobile.epa.riskinfomodule.packages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide cache: each list is queried once and the same instance is returned to every later
 * caller, so callers must not modify it.
 */
public class PackageInfoCache {
    private static List<ApplicationInfo> installedApplications = null;
    private static List<ResolveInfo> resolveInfoList = null;

    /**
     * The first result is kept regardless of the intent or flags passed later; flags is not
     * forwarded, 0 is used.
     */
    public static List<ResolveInfo> queryResolveInfos(final Context context, Intent intent, int flags) {
        synchronized (PackageInfoCache.class) {
            if (resolveInfoList != null) {
                return resolveInfoList;
            }
            // A null context returns a fresh empty list without caching, so a later call with a
            // context still queries.
            if (context == null) {
                return new ArrayList<>();
            }
            final PackageManager pm = context.getPackageManager();

            resolveInfoList = pm.queryIntentActivities(intent, 0);
            if (resolveInfoList == null) {
                resolveInfoList = new ArrayList<>();
            }
            return resolveInfoList;
        }
    }

    public static List<ApplicationInfo> queryInstalledApplications(final Context context, int flags) {
        synchronized (PackageInfoCache.class) {
            if (installedApplications != null) {
                return installedApplications;
            }
            if (context != null) {
                synchronized (PackageInfoCache.class) {
                    PackageManager pm = context.getPackageManager();
                    // A failure is logged and cached as an empty list, so it is never retried.
                    try {
                        installedApplications = pm.getInstalledApplications(128);
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                    if (installedApplications == null) {
                        installedApplications = new ArrayList<>();
                    }
                }
                return installedApplications;
            }

            return new ArrayList<>();
        }
    }

}
