package com.mivaro.mobile.epa.pagerouter.connector;

/**
 * 登录结果监听器,外部调用路由时登录完成后的监听器
 */
public interface LogonExternalResultListener {
    // 登录成功
    void success();

    // 登录失败
    void fail();
}
