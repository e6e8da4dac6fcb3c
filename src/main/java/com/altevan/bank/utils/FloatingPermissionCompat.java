package com.altevan.bank.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class FloatingPermissionCompat {

    /**
     * FHLiveActivity matches this code in onActivityResult.
     */
    private static final int REQUEST_CODE = 101;

    private static FloatingPermissionCompat instance;

    public static synchronized FloatingPermissionCompat get() {
        if (instance == null) {
            instance = new FloatingPermissionCompat();
        }
        return instance;
    }

    public boolean check(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public void apply(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
