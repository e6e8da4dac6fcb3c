package com.uc.webview.export.internal.utility;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.lang.reflect.Method;

/**
 * 屏幕开关广播接收器 <code>ScreenReceiver.java</code>
 */
public final class ScreenReceiver extends BroadcastReceiver {

    /** 监听者 */
    private ScreenListener listener;

    /** 上下文 */
    private Context context;

    /** isScreenOn */
    private static Method screenOnMethod;

    /**
     * 屏幕开关监听接口 <code>ScreenListener</code>
     */
    public static interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * Keeps the application context, so the registration is not tied to the caller's lifetime. The
     * static method handle is looked up again on every construction, and a failed lookup leaves it
     * unchanged.
     */
    public ScreenReceiver(Context context) {
        super();
        this.context = context.getApplicationContext();
        try {
            screenOnMethod = PowerManager.class.getMethod("isScreenOn", new Class[] {});
        } catch (Exception e) {
        }
    }

    /**
     * 是否处于锁屏受限输入状态
     */
    public final static boolean isKeyguardLocked(Context ctx) {
        KeyguardManager k = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        return k.inKeyguardRestrictedInputMode();
    }

    /**
     * 注册屏幕开关广播接收器 <code>register</code>
     */
    public final void register(ScreenListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registering before reading the current state means a change right after the read is
        // still delivered.
        this.context.registerReceiver(this, filter);

        // 检查当前屏幕是否亮灭
        PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        // Defaults to off: if the reflective call fails for any reason, the listener is told the
        // screen is off.
        boolean isScreenOn = false;
        try {
            isScreenOn = (Boolean) (screenOnMethod.invoke(pm));
        } catch (Exception e) {
        }
        if (isScreenOn) {
            // The listener is told the current screen state once, right after registering.
            if (null != this.listener) {
                this.listener.onScreenOn();
            }
        } else {
            if (null != this.listener) {
                this.listener.onScreenOff();
            }
        }

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the three registered actions are handled; any other intent is ignored.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            this.listener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            this.listener.onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            this.listener.onUserPresent();
        }
    }

}
