package com.mivaro.mobile.epa.excharge.common;

/**
 * 回调用于信息返回
 */

public interface ResultCallback {
    void onResult(String data);

}
