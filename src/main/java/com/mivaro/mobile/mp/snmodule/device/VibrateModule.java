package com.mivaro.mobile.mp.snmodule.device;

import android.content.Context;
import android.os.Vibrator;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;

/**
 * Short (15 ms) and long (400 ms) vibration; fail when the device has no vibrator.
 */
@ReactModule(name = SModuleConstants.MODULE_NAME_SVIBRATEMODULE)
public class VibrateModule extends SBaseModule {

    private static final long SHORT_MS = 15;
    private static final long LONG_MS = 400;

    public VibrateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SVIBRATEMODULE;
    }

    @ReactMethod
    public void vibrateShort(Callback success, Callback fail) {
        vibrate(SHORT_MS, success, fail);
    }

    @ReactMethod
    public void vibrateLong(Callback success, Callback fail) {
        vibrate(LONG_MS, success, fail);
    }

    private void vibrate(long ms, Callback success, Callback fail) {
        Vibrator vibrator = (Vibrator) getReactApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            if (fail != null) {
                fail.invoke("vibrate:fail no vibrator");
            }
            return;
        }
        vibrator.vibrate(ms);
        if (success != null) {
            success.invoke();
        }
    }
}
