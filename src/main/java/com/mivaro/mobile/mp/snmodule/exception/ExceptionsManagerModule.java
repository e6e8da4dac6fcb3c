package com.mivaro.mobile.mp.snmodule.exception;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.ReactConstants;
import com.facebook.react.util.JSStackTrace;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * Exception Manager Module
 */
@ReactModule(name = ExceptionsManagerModule.NAME, canOverrideExistingModule = true)
public class ExceptionsManagerModule extends SBaseModule implements LifecycleEventListener {
    protected static final String NAME = "ExceptionsManager";

    /**
     * Null until the first onHostResume; every use checks for null, so reports before then are
     * only logged.
     */
    private DevSupportManager mDevSupportManager;

    /**
     * constructor
     * @param context react context
     */
    public ExceptionsManagerModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public String getName() {
        return NAME;
    }

    private void showOrThrowError(String title, ReadableArray details, int exceptionId) {
        if (mDevSupportManager != null && mDevSupportManager.getDevSupportEnabled()) {
            mDevSupportManager.showNewJSError(title, details, exceptionId);
        } else {
            SMPLog.e(ReactConstants.TAG, JSStackTrace.format(title, details));
        }
    }

    /**
     * report Soft Exception
     * @param message    error message
     * @param stack      stack details
     * @param exceptionId exception id
     */
    @ReactMethod
    public void reportSoftException(String message, ReadableArray stack, int exceptionId) {
        // Soft exceptions take the same path as fatal ones.
        if (mDevSupportManager != null && mDevSupportManager.getDevSupportEnabled()) {
            mDevSupportManager.showNewJSError(message, stack, exceptionId);
        } else {
            SMPLog.e(ReactConstants.TAG, JSStackTrace.format(message, stack));
        }
    }

    /**
     * report Fatal Exception
     * @param message    error message
     * @param stack      stack details
     * @param exceptionId exception id
     */
    @ReactMethod
    public void reportFatalException(String message, ReadableArray stack, int exceptionId) {
        showOrThrowError(message, stack, exceptionId);
    }

    /**
     * update Exception Message
     * @param message    error message
     * @param stack      stack details
     * @param exceptionId exception id
     */
    @ReactMethod
    public void updateExceptionMessage(String message, ReadableArray stack, int exceptionId) {
        // Without dev support nothing is shown, so there is nothing to update or hide.
        if (mDevSupportManager != null && mDevSupportManager.getDevSupportEnabled()) {
            mDevSupportManager.updateJSError(message, stack, exceptionId);
        }
    }

    /**
     * dismiss Redbox
     */
    @ReactMethod
    public void dismissRedbox() {
        if (mDevSupportManager != null && mDevSupportManager.getDevSupportEnabled()) {
            mDevSupportManager.hideRedboxDialog();
        }
    }

    @Override
    public void initialize() {
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        // If the lookup throws, the error is logged and the previous manager, null on first
        // resume, stays in place.
        try {
            mDevSupportManager = SMPContext.getSMPNativeHost(getReactApplicationContext()).getReactInstanceManager().getDevSupportManager();
        } catch (IllegalStateException e) {
            SMPLog.e(e.toString());
        }
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
    }
}
