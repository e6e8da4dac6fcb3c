package com.mivaro.mobile.components.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * System Toast fallback. Each call builds a SuningToast only for its inflated view and shows that
 * view in a Toast posted to the main thread.
 */
public class ToasterUtil {
    /**
     * API level 29.
     */
    private static final int ANDROID_Q = 29;

    @Nullable
    private static Handler sMainHandler;

    public static void runOnUiThread(Runnable action) {
        // The main-thread handler is created lazily under the class lock; posting happens outside
        // the lock.
        synchronized (ToasterUtil.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(action);
    }

    public static void showGravityToast(final Context context, final CharSequence message, final int gravity, final int xOffset, final int yOffset, final int durations) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                View suningToastView = SuningToast.create(context, message, durations).getView();
                Toast toast = new Toast(context);
                // Toast has only two lengths: above 1500 gives LENGTH_LONG, so 2000 is long and
                // 1500 is short.
                toast.setDuration(durations > 1500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setView(suningToastView);
                toast.setGravity(gravity, xOffset, yOffset);
                showToast(context, toast);
            }
        });
    }

    /**
     * 无通知权限时通过反射显示Toast
     *
     * @param toast
     */
    public static void showNoPermissionToast(Toast toast) {
        try {
            // From API 29 on, the toast is shown directly.
            if (Build.VERSION.SDK_INT >= ANDROID_Q) {
                toast.show();
            } else {
                Method getService = Toast.class.getDeclaredMethod("getService");
                getService.setAccessible(true);
                final Object iNotificationManager = getService.invoke(null);
                // hook sService
                Class iNotificationManagerCls = Class.forName("android.app.INotificationManager");
                Object iNotificationManagerProxy = Proxy.newProxyInstance(toast.getClass().getClassLoader(), new Class[]{iNotificationManagerCls}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
                        SuningLog.e(this, method.getName());
                        if ("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName())) {
                            args[0] = "android";
                        }
                        return method.invoke(iNotificationManager, args);
                    }
                });

                Field sServiceFiled = Toast.class.getDeclaredField("sService");
                sServiceFiled.setAccessible(true);
                sServiceFiled.set(null, iNotificationManagerProxy);
                toast.show();
            }
        } catch (Exception e) {
            SuningLog.e("SuningToster", e.getMessage());
        }
    }

    /**
     * 根据系统版本和通知权限选择Toast显示方式
     * @param context
     * @param toast
     */
    public static void showToast(Context context, Toast toast) {
        if (context == null) {
            return;
        }

        // SDK 25 and 28 go through ToastCompatApi25. API 29 and up show directly. Other versions
        // show directly when notifications are enabled and use showNoPermissionToast otherwise.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == 25 || sdkInt == 28) {
            ToastCompatApi25.show(context, toast);
        } else if (sdkInt >= ANDROID_Q) {
            toast.show();
        } else {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                toast.show();
            } else {
                showNoPermissionToast(toast);
            }
        }
    }

    public static void showToastWithImage(final Context context, final CharSequence message, final Drawable drawable, final int durations){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(context == null){
                    return;
                }
                // The SuningToast's own window queue is not used here, only its view.
                View suningToastView = SuningToast.createWithImage(context, message, drawable, durations).getView();
                Toast toast = new Toast(context);
                toast.setDuration(durations > 1500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setView(suningToastView);
                showToast(context, toast);
            }
        });
    }

    public static void showToastWithTick(final Context context, final CharSequence message, final int durations) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                // createWithTick has already attached the layout listener, so the tick animation
                // starts when the Toast lays out this view.
                View suningToastView = SuningToast.createWithTick(context, message, durations).getView();
                Toast toast = new Toast(context);
                toast.setDuration(durations > 1500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setView(suningToastView);
                showToast(context, toast);
            }
        });
    }

    public static void showToastWithTick(final Context context, final CharSequence message, final int durations,final int gravity,final int xOffset,final int yOffset) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                // The tick animation starts the same way, on the view's first layout inside the
                // Toast.
                View suningToastView = SuningToast.createWithTick(context, message, durations).getView();
                Toast toast = new Toast(context);
                toast.setDuration(durations > 1500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setView(suningToastView);
                // Gravity is applied before showToast, so the Toast appears at the caller's
                // position.
                toast.setGravity(gravity, xOffset, yOffset);
                showToast(context, toast);
            }
        });
    }

    public static void showToast(final Context context, final CharSequence message, final int durations) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                // Plain text variant; the image and tick areas stay as the layout defines them.
                View suningToastView = SuningToast.create(context, message, durations).getView();
                Toast toast = new Toast(context);
                toast.setDuration(durations > 1500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setView(suningToastView);
                showToast(context, toast);
            }
        });
    }
}
