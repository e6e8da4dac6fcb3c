package com.mivaro.mobile.epa.pagerouter.connector;

/**
 * 回调数据
 */
public interface ICallBack {
    /**
     * RouterResult returns "" rather than null for both getters.
     */
    String getCode();

    String getMsg();
}
