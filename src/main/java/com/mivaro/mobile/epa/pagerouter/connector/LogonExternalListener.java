package com.mivaro.mobile.epa.pagerouter.connector;

import android.app.Activity;

/**
 * 外部登录接口
 *
 */

public interface LogonExternalListener {

    /**
     * 跳转至登录
     *
     * @param activity：      当前页面activity
     * @param listener：      登录结果回调
     * @param originRouterId：本次调用的来源
     */
    void gotoLogon(Activity activity, LogonExternalResultListener listener, String originRouterId);
}
