package com.mivaro.mobile.epa.accountmodule.accountdagger;

/**
 * 自动登录结果回调
 */
public interface AccountAutoLoginListener {
    void autoLoginCallBack(boolean isLoginSuccess);
}
