package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.captcha.SnCaptchaApp;

/**
 * 图形验证码监听器
 */
final class CaptchaListener implements SnCaptchaApp.SnListener {
    /**
     * The result is delivered only at close, and only if snGetDialogResult came first.
     */
    private String result;
    final CaptchaCallback outer;
    private boolean success;

    CaptchaListener(CaptchaCallback outer){
        this.outer = outer;
        success = false;
    }

    @Override
    public void snCancelDialog() {
        LogUtils2.logInfo("SnCaptchaApp","---------snCancelDialog-------");
        // A cancel notifies onCancel directly, whatever result arrived.
        outer.onCancel();
    }

    @Override
    public void snDialogClose() {
        LogUtils2.logInfo("SnCaptchaApp","-------snDialogClose---------");
        if(!success){
            outer.onCancel();
        } else {
            outer.onSuccess(result);
        }
    }

    @Override
    public void snDialogOnError() {

        // Errors are only logged; the caller hears nothing until close.
        LogUtils2.logInfo("SnCaptchaApp","--------snDialogOnError--------");
    }

    @Override
    public void snDialogReady() {
        LogUtils2.logInfo("SnCaptchaApp","-------snDialogReady--------");
    }

    @Override
    public void snDialogSuccess() {
        LogUtils2.logInfo("SnCaptchaApp","-------snDialogSuccess---------");
    }

    @Override
    public void snGetDialogResult(String s) {
        LogUtils2.logInfo("SnCaptchaApp","--------snGetDialogResult--------");
        success = true;
        result = s;
    }
}
