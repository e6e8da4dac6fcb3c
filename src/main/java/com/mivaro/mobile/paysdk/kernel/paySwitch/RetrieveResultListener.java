package com.mivaro.mobile.paysdk.kernel.paySwitch;

/**
 * 找回密码结果回调
 *
 */
public interface RetrieveResultListener {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onError(String errorInfo);

}
