package com.mivaro.mobile.epa.messagecenter;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.mivaro.mobile.epa.EPApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Checks whether this app may post notifications. Hidden platform methods are reached through
 * reflection.
 */
public class NotificationPermissionChecker {

    /**
     * Returns true only when the app op mode is MODE_ALLOWED. Any failure, including a class that
     * fails to load, goes to the fallback check.
     */
    public static boolean isNotificationEnabled(Context context) {
        try {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                    int.class, int.class, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            return isNotificationEnabledFallback();
        } catch (Exception e) {
            e.printStackTrace();
            return isNotificationEnabledFallback();
        }
    }

    /**
     * Asks INotificationManager through reflection, using the application instance rather than the
     * caller's context. Returns true if that reflection fails.
     */
    private static boolean isNotificationEnabledFallback() {
        Context context = EPApp.instance;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String pkg = context.getApplicationContext().getPackageName();
        boolean channelEnabled = true;
        try {
            Method mServiceNotificationManager = Class.forName(NotificationManager.class.getName()).getMethod("getService");
            Object sServiceNotificationManager = mServiceNotificationManager.invoke(mNotificationManager);
            Class<?> notificationManagerService = Class.forName("android.app.INotificationManager");
            Method mAreNotificationsEnabledForPackage = notificationManagerService.getMethod("areNotificationsEnabledForPackage", String.class);
            channelEnabled =  (boolean) mAreNotificationsEnabledForPackage.invoke(sServiceNotificationManager, pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelEnabled;
    }
}
