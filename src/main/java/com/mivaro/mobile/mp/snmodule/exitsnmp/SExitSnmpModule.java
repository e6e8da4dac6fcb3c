package com.mivaro.mobile.mp.snmodule.exitsnmp;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;

/**
 * Lets the mini program close itself: its screen finishes, and SMPManager then tells the host's
 * ExitListener.
 */
@ReactModule(name = SModuleConstants.MODULE_NAME_SEXITSNMPMODULE)
public class SExitSnmpModule extends SBaseModule {

    public SExitSnmpModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SEXITSNMPMODULE;
    }

    @ReactMethod
    public void exitSnmp() {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
