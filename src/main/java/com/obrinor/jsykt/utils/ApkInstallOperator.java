package com.obrinor.jsykt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a companion app (a wallet) is on the phone.
 */
public class ApkInstallOperator {

    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
