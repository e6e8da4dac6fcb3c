package com.mivaro.mobile.epa.logon.auth;

/**
 * 移动一键登录取号结果
 */
public interface OneKeyLogonCallback {

    void onSuccess(String token);

    void onFail(String code, String message);
}
