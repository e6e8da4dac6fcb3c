package com.mivaro.mobile.mp.snmodule.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

@ReactModule(name = "SMPShareModule")
public class ShareModule extends SBaseModule implements ActivityEventListener {

    private ShareInterface shareInterface;
    /**
     * Set just before handing off to shareInterface.share and cleared by the next
     * onActivityResult. Results that arrive while no share is pending are not forwarded.
     */
    private boolean shareFlag; // 分享标记

    public ShareModule(ReactApplicationContext reactContext, ShareInterface shareInterface) {
        super(reactContext);
        this.shareInterface = shareInterface;
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "SMPShareModule";
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!shareFlag) {
            // 不是share调用产生的回调，直接返回
            return;
        }
        // Cleared before forwarding, so at most one result is forwarded per share call.
        shareFlag = false;
        shareInterface.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 分享小程序
     *
     * @param shareUrl        小程序URL
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    @ReactMethod
    public void share(String shareUrl, Callback successCallback, Callback failCallback) {
        if (absenceInterface()) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            // The fail callback is invoked with no arguments, both here and for an empty URL.
            failCallback.invoke();
            return;
        }

        if (TextUtils.isEmpty(shareUrl)) {
            failCallback.invoke();
            SMPLog.e("SMPShareModule", "shareUrl is null or empty");
            return;
        }

        // Armed only after every check has passed, so a rejected call never causes a later
        // activity result to be forwarded.
        shareFlag = true;
        shareInterface.share(activity, shareUrl, successCallback, failCallback);
    }

    private boolean absenceInterface() {
        if (shareInterface == null) {
            SMPLog.e("SMPShareModule", "before invoke, by SMPManager, register interface first");
            return true;
        }

        return false;
    }

}
