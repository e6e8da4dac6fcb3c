package com.mivaro.mobile.epa.kits.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用信息：版本、宿主应用、某应用是否已安装、小程序框架（SNF）是否在运行。
 */
public class AppInfoUtil {
    /** 本应用（金融应用）的包名；在它里面时路由等功能走应用自己的入口，在别的宿主里交给外部处理。 */
    private static final String SN_FINANCE_PACKAGE = "com.mivaro.mobile.epa";

    private static volatile boolean snfAppRun;

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    public static String getVerName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVerCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** 宿主是金融应用。 */
    public static boolean isSnFinanceApp(Context context) {
        return context != null && SN_FINANCE_PACKAGE.equals(context.getPackageName());
    }

    public static boolean isInstallApp(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 处于前台的进程的包名，取不到时为本应用的包名。 */
    public static String getTopPackage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null && process.pkgList.length > 0) {
                    return process.pkgList[0];
                }
            }
        }
        return context.getPackageName();
    }

    /** 程序是否在运行（首页打开时与退出时设置）。 */
    public static boolean isSNFAppRun() {
        return snfAppRun;
    }

    public static void setSNFAppRun(boolean run) {
        snfAppRun = run;
    }
}
