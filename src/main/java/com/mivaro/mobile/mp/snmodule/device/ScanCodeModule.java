package com.mivaro.mobile.mp.snmodule.device;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;

/**
 * Opens the scan screen; the code it reads goes to success as {result, scanType}, a scan left
 * without a code goes to fail. options.onlyFromCamera hides the album button.
 */
@ReactModule(name = SModuleConstants.MODULE_NAME_SCANCODEMODULE)
public class ScanCodeModule extends SBaseModule {

    static final int REQUEST_SCAN = 50010;

    private Callback pendingSuccess;
    private Callback pendingFail;

    public ScanCodeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode == REQUEST_SCAN) {
                    onScanResult(resultCode, data);
                }
            }
        });
    }

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SCANCODEMODULE;
    }

    @ReactMethod
    public void scanCode(ReadableMap options, Callback success, Callback fail) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            fail.invoke("scanCode:fail");
            return;
        }
        pendingSuccess = success;
        pendingFail = fail;
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("onlyFromCamera", options != null && options.hasKey("onlyFromCamera") && options.getBoolean("onlyFromCamera"));
        activity.startActivityForResult(intent, REQUEST_SCAN);
    }

    void onScanResult(int resultCode, Intent data) {
        Callback success = pendingSuccess;
        Callback fail = pendingFail;
        pendingSuccess = null;
        pendingFail = null;
        if (success == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            WritableMap result = Arguments.createMap();
            result.putString("result", data.getStringExtra("result"));
            result.putString("scanType", data.getStringExtra("scanType"));
            success.invoke(result);
        } else {
            fail.invoke("scanCode:fail cancel");
        }
    }
}
