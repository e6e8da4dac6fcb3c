/*
 * Callback the host implements to report whether the app is currently in the background.
 */
package com.mivaro.mobile.yunxin.depend;

public interface YunXinAppStatus {
    /**
     * 判断App是否处于后台
     */
    boolean appIsBackground();
}
