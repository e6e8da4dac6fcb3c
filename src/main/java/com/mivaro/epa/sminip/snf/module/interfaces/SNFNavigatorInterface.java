package com.mivaro.epa.sminip.snf.module.interfaces;

import android.app.Activity;

import com.facebook.react.bridge.Callback;

/**
 * 集成路由管理器的时候实现此接口
 */

public interface SNFNavigatorInterface {
    /**
     * Shared failure messages for an empty url and a missing router implementation.
     */
    String FAIL_INFO_EMPTY_PARAMS = "url不能为空!";
    String FAIL_INFO_NONE_IMP = "请实现路由接口!";

    /**
     * 跳转到指定路由地址
     *
     * @param url      路由地址
     * @param callback 回调
     */
    void navigateTo(Activity currentActivity, String url, Callback callback);
}
