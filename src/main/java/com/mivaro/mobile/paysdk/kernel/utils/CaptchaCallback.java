package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * 图形验证码回调接口
 */
public interface CaptchaCallback {
    /**
     * Receives the string given to snGetDialogResult.
     */
    void onSuccess(String result);
    void onCancel();
}
