package com.mivaro.mobile.mp.snmodule.device;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;

/**
 * Screen brightness (0 to 1) and keep-screen-on of the mini program's screen. The brightness set
 * here holds for that screen only; reading it without one set gives the system brightness.
 */
@ReactModule(name = SModuleConstants.MODULE_NAME_SSCREENBRIGHTMODULE)
public class ScreenBrightModule extends SBaseModule {

    public ScreenBrightModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SSCREENBRIGHTMODULE;
    }

    /**
     * A value outside 0..1 fails, as does a call with no screen.
     */
    @ReactMethod
    public void setScreenBrightness(final double value, final Callback success, final Callback fail) {
        final Activity activity = getCurrentActivity();
        if (activity == null || value < 0 || value > 1) {
            fail.invoke("setScreenBrightness:fail");
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.screenBrightness = (float) value;
                activity.getWindow().setAttributes(params);
                success.invoke();
            }
        });
    }

    @ReactMethod
    public void getScreenBrightness(Callback success, Callback fail) {
        Activity activity = getCurrentActivity();
        float brightness = activity == null ? -1
                : activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            try {
                brightness = Settings.System.getInt(getReactApplicationContext().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS) / 255f;
            } catch (Settings.SettingNotFoundException e) {
                fail.invoke("getScreenBrightness:fail");
                return;
            }
        }
        success.invoke((double) brightness);
    }

    @ReactMethod
    public void setKeepScreenOn(final boolean keepScreenOn, final Callback success, final Callback fail) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            fail.invoke("setKeepScreenOn:fail");
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (keepScreenOn) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                success.invoke();
            }
        });
    }
}
