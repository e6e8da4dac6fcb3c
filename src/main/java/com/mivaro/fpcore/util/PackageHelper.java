package com.mivaro.fpcore.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageHelper {

    private static PackageInfo cachedPackageInfo;
    private static List<PackageInfo> installedPackages = new ArrayList<PackageInfo>();

    /**
     * Only these fields are carried over; signatures and applicationInfo are shared by reference.
     */
    private static PackageInfo copyPackageInfo(final PackageInfo info) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = info.packageName;
        packageInfo.versionName = info.versionName;
        packageInfo.versionCode = info.versionCode;
        packageInfo.signatures = info.signatures;
        packageInfo.firstInstallTime = info.firstInstallTime;
        packageInfo.lastUpdateTime = info.lastUpdateTime;
        packageInfo.applicationInfo = info.applicationInfo;
        return packageInfo;
    }

    /**
     * Returns the cached list itself, so changes made by a caller alter the cache. Once non-empty,
     * it is never refreshed. An empty query result or a failure leaves it empty, so the next call
     * queries again.
     */
    public static List<PackageInfo> getInstalledPackages2(final Context context) {
        List<PackageInfo> packageInfos;
        synchronized (PackageHelper.class) {
            try {
                packageInfos = installedPackages;
                if (installedPackages.size() > 0) {
                    return packageInfos;
                }
                try {
                    final PackageManager packageManager = context.getPackageManager();
                    final List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
                    for (final PackageInfo info : packages) {
                        final PackageInfo copy = copyPackageInfo(info);
                        installedPackages.add(copy);
                    }
                } catch (Exception e) {
                }
            } finally {
                packageInfos = installedPackages;
            }
        }
        return packageInfos;
    }

    public static boolean isPackageInstalled(final Context context, final String packageName) {
        PackageManager packageManager;
        ApplicationInfo applicationInfo;

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        synchronized (PackageHelper.class) {
            applicationInfo = null;
            try {
                packageManager = context.getPackageManager();
                // 128 is PackageManager.GET_META_DATA; any failure, including an unknown package,
                // yields false.
                applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            } catch (Exception e) {
            }
        }
        return applicationInfo != null;
    }

    /**
     * A failed lookup returns null and is not cached, so a later call retries. A successful result
     * is kept for the process lifetime.
     */
    public static PackageInfo getPackageInfo2(final Context context) {
        if (cachedPackageInfo != null) {
            return cachedPackageInfo;
        }
        synchronized (PackageHelper.class) {
            PackageManager packageManager;
            try {
                packageManager = context.getPackageManager();
                final PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                cachedPackageInfo = copyPackageInfo(info);
                return cachedPackageInfo;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * The size in bytes of the app's installed package file.
     */
    public static String getApkSize(final Context context) {
        return String.valueOf(new java.io.File(context.getPackageCodePath()).length());
    }

    public static native String d(Context context);

    public static native int c(Context context);

    /**
     * Falls back to the "app_name" string resource when the label resource is missing or empty.
     */
    public static String getAppLabel(final Context context) {
        String appLabel = null;
        final PackageInfo packageInfo = getPackageInfo2(context);
        if (packageInfo != null) {
            try {
                final int labelRes = packageInfo.applicationInfo.labelRes;
                appLabel = context.getResources().getString(labelRes);
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(appLabel)) {
            return getAppName(context);
        }
        return appLabel;
    }

    /**
     * Returns null only for a null context; otherwise the package name is the last fallback.
     */
    private static String getAppName(final Context context) {
        if (context == null) {
            return null;
        }
        String appName = null;
        try {
            final Resources resources = context.getResources();
            final int labelIndentifier = resources.getIdentifier("app_name", "string",
                    context.getPackageName());
            appName = context.getString(labelIndentifier);
        } catch (Exception e) {
        }
        return TextUtils.isEmpty(appName) ? context.getPackageName() : appName;
    }
}
