package com.mivaro.mobile.mp.snmodule.navigator;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.sloader.SMPInfo;
import com.mivaro.mobile.mp.sloader.SMPLoader;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * React Native bridge module that exposes the current mini-program's appId, path and extra data to
 * JS, and starts navigation.
 */
public class SNavigatorModule extends SBaseModule {
    private static final String PATH = "PATH";
    private static final String APPID = "APPID";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    private ReactApplicationContext mContext;
    private NativeNavigatorInterface mNativeNavigatorInterface;

    public SNavigatorModule(ReactApplicationContext reactContext, NativeNavigatorInterface navigatorInterface) {
        super(reactContext);
        mContext = reactContext;
        mNativeNavigatorInterface = navigatorInterface;
    }

    /**
     * Returns true and logs when no navigator interface was supplied; navigateTo then returns
     * without invoking either callback.
     */
    private boolean absenceInterface() {
        if (mNativeNavigatorInterface == null) {
            SMPLog.e(SNavigatorModule.class.getSimpleName(), "before invoke, by SMPManager, register interface first");
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return SNavigatorModule.class.getSimpleName();
    }

    /**
     * appId is always put; path and extraData only when non-empty, so JS must treat a missing key
     * as absent.
     */
    private WritableMap getCurrentNavigatorData() {
        WritableMap map = Arguments.createMap();

        map.putString("appId", getAppId());
        PreLoadReactActivity activity = SMPContext.getPreLoadReactActivity(mContext);

        if (activity != null) {
            String path = activity.getPath();
            if (!TextUtils.isEmpty(path)) {
                map.putString("path", path);
            }

            Bundle bundle = activity.getExtraData();
            if (bundle != null && !bundle.isEmpty()) {
                map.putMap("extraData", Arguments.fromBundle(bundle));
            }
        }

        return map;
    }

    @javax.annotation.Nullable
    @Override
    public Map<String, Object> getConstants() {
        PreLoadReactActivity activity = SMPContext.getPreLoadReactActivity(mContext);

        if (activity != null) {
            SMPInfo info = activity.getSMPInfo();
            Map<String, Object> constants = new HashMap<>();

            if (!TextUtils.isEmpty(info.getAppId())) {
                constants.put(APPID, info.getAppId());
            } else {
                constants.put(APPID, "");
            }

            if (!TextUtils.isEmpty(info.getPath())) {
                constants.put(PATH, info.getPath());
            } else {
                constants.put(PATH, "");
            }

            Bundle extraData = info.getExtraData();
            if (extraData != null && !extraData.isEmpty()) {
                constants.put(EXTRA_DATA, Arguments.fromBundle(extraData));
            } else {
                constants.put(EXTRA_DATA, Arguments.createMap());
            }

            return constants;
        }

        return null;
    }

    @ReactMethod
    public void getCurrentSnmpNavigatorData(Callback callSuccess, Callback callFail) {
        // Any exception while building the map goes to callFail with its message appended.
        try {
            callSuccess.invoke(getCurrentNavigatorData());
        } catch (Exception e) {
            SMPLog.e(e.toString());
            callFail.invoke(CommonUtils2.appendExceptionMessage(e, CommonUtils2.newBuilderString("failed to getCurrentSnmpNavigatorData.")));
        }
    }

    /**
     * Blocks the JS thread until it returns; an error yields an empty map instead of a failure
     * signal.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getCurrentSnmpNavigatorDataSync() {
        WritableMap writableMap;

        try {
            writableMap = getCurrentNavigatorData();
        } catch (Exception e) {
            writableMap = Arguments.createMap();
            SMPLog.e(e.toString());
        }
        
        return writableMap;
    }

    @ReactMethod
    public void navigateTo(final String url, final Callback success, final Callback fail) {
        if (absenceInterface()) {
            return;
        }
        final Activity activity = getCurrentActivity();

        // Checked on the calling thread before the UI hop; fail gets no arguments here.
        if (activity == null) {
            fail.invoke();
            return;
        }

        if (TextUtils.isEmpty(url)) {
            fail.invoke();
            SMPLog.e(SNavigatorModule.class.getSimpleName(), "navigateTo url is null or empty");
            return;
        }

        // The interface runs on the UI thread and is responsible for invoking success or fail.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeNavigatorInterface.navigateTo(activity, url, success, fail);
            }
        });
    }

    @ReactMethod
    public void startNextSnmp(final String appId, final String path, final ReadableMap extraData, final Callback success, final Callback fail) {
        // Only this check passes a message to fail; every other failure invokes it with no
        // arguments.
        if (TextUtils.isEmpty(appId)) {
            fail.invoke("appId is empty");
            return;
        }

        try {
            final Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                // The try only covers posting the runnable; exceptions thrown inside run() are not
                // caught here.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean loadOK = SMPLoader.loadWithAppId(currentActivity, appId, path, extraData);
                        if (loadOK) {
                            success.invoke();
                        } else {
                            fail.invoke();
                        }
                    }
                });
            } else {
                fail.invoke();
            }
        } catch (Exception e) {
            fail.invoke();
            if (SMPLog.logEnabled) SMPLog.e(getName(), e.toString());
        }

    }
}
