package com.mivaro.epa.sminip.snf.module.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * The notification permission of the app, as the mini programs ask for it.
 */
public class PermissionUtil {

    public static boolean checkNotify(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings, or its details page where the system has no
     * notification page for apps.
     */
    public static void openNotifySetting(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
