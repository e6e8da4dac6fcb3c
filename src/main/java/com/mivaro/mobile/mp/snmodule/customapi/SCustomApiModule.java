package com.mivaro.mobile.mp.snmodule.customapi;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.HashMap;

public class SCustomApiModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mContext;
    private SCustomApiInterface customApiInterface;

    public SCustomApiModule(ReactApplicationContext reactContext, SCustomApiInterface interfaceObject) {
        super(reactContext);
        mContext = reactContext;
        this.customApiInterface = interfaceObject;
    }

    /**
     * With no interface registered the call is dropped, and the JS callback is never invoked.
     */
    private boolean absenceInterface() {
        if (customApiInterface == null) {
            SMPLog.e(getName(), "before invoke, by SMPManager, register interface first");
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return "SCustomApiModule";
    }

    @ReactMethod
    public void customAPI(String name, ReadableMap params, final Callback callback) {
        if (absenceInterface()) return;
        Activity activity = getCurrentActivity();
        // Runs only inside a PreLoadReactActivity. Otherwise the JS callback is never invoked.
        if (activity instanceof PreLoadReactActivity) {
            HashMap<String, Object> object = params.toHashMap();
            customApiInterface.customApi(activity, name, object, new SCustomApiCallback() {
                @Override
                public void invoke(int result, Bundle bundle) {
                    // All bundle entries are copied first, so the "result" key set below overrides
                    // a "result" from the bundle.
                    WritableMap writableMap = Arguments.makeNativeMap(bundle);
                    switch (result) {
                        case RESULT_SUCCESS:
                            writableMap.putString("result", "success");
                            // On success, switchValue is written again, read as a String.
                            if (bundle != null && bundle.containsKey("switchValue")) {
                                writableMap.putString("switchValue", bundle.getString("switchValue"));
                            }
                            break;
                        case RESULT_FAIL:
                            writableMap.putString("result", "fail");
                            break;
                        case RESULT_CANCEL:
                            writableMap.putString("result", "cancel");
                            break;
                    }
                    // A React Native callback may be invoked only once, and a second call throws.
                    // The error is logged, and rethrown only when logging is enabled.
                    try {
                        callback.invoke(writableMap);
                    } catch (Exception e) {
                        SMPLog.e("SCustomApiModule", e.getMessage());
                        if (SMPLog.logEnabled) {
                            throw new RuntimeException("Illegal callback invocation from native module. This callback type only permits a single invocation from native code.");
                        }
                    }
                }
            });
        }
    }
}
