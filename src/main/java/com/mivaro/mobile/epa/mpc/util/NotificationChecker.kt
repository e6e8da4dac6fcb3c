package com.mivaro.mobile.epa.mpc.util

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationChecker {
    /**
     * 判断应用通知是否开启
     * 1. 8.0及以上版本通过反射调用areNotificationsEnabledForPackage()方法判断
     * 2. 4.4至8.0以下版本通过反射调用AppOpsManager的checkOpNoThrow()方法判断
     * @param context
     * *
     * @return false:通知未打开；true:通知已打开、查询异常或版本低于4.4
     */
    fun isNotificationEnabled(context: Context): Boolean {
        // On API 26 and above the hidden notification service is queried by reflection. Any
        // reflection failure falls through to true, so the check leans towards "enabled".
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val mServiceField = mNotificationManager.javaClass.getDeclaredMethod("getService")
                mServiceField.isAccessible = true
                val mNMS = mServiceField.invoke(mNotificationManager)
                // The check is made for this app's package and uid on the object returned by
                // getService.
                val checkOpMethod = mNMS.javaClass.getDeclaredMethod("areNotificationsEnabledForPackage",
                        String::class.java, Int::class.javaPrimitiveType)
                checkOpMethod.isAccessible = true
                // false 为通知未打开
                // true 为通知被打开
                return checkOpMethod.invoke(mNMS,
                        context.applicationContext.packageName,
                        context.applicationInfo.uid) as Boolean
            } catch (e: Exception) {
            }

            return true
        }

        // API 19 to 25 use AppOpsManager.checkOpNoThrow(op, uid, package).
        if (Build.VERSION.SDK_INT >= 19) {
            //在4.4至8.0以下的版本通过checkOpNoThrow()方式判断
            val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            try {
                val method = AppOpsManager::class.java.getMethod("checkOpNoThrow",
                        Integer.TYPE, Integer.TYPE, String::class.java)
                // 反射获取OP_POST_NOTIFICATION字段值
                val field = AppOpsManager::class.java.getDeclaredField("OP_POST_NOTIFICATION")

                // OP_POST_NOTIFICATION is static, so the object given to field.get is ignored.
                val mode = method.invoke(mAppOps, field.get(Integer::class.java),
                        context.applicationInfo.uid,
                        context.applicationContext.packageName)
                // 0 is AppOpsManager.MODE_ALLOWED. Every other mode counts as disabled.
                return mode == 0
            } catch (e: Exception) {

            }

            return true
        }

        //4.4以下视为通知为开启状态
        return true
    }
}
