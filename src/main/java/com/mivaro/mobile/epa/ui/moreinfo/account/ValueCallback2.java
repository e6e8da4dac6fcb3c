package com.mivaro.mobile.epa.ui.moreinfo.account;

/**
 * 实名认证状态查询结果：认证标志及认证状态
 */
public interface ValueCallback2 {

    void onValueChanged(String flag, int status);
}
