package com.mivaro.epa.sminip.snf.module.interfaces;

import android.content.Context;

import com.facebook.react.bridge.Callback;

public interface SNFSwitchInterface {
    /**
     * Failure messages for a missing implementation, a failed server fetch and empty switch data.
     */
    String FAIL_INFO_NONE_IMP = "请实现开关接口!";
    String FAIL_INFO_FAILED_FROM_SERVICE = "从服务器取开关失败!";
    String FAIL_INFO_EMPTY = "获取到的开关数据为空!";


    /**
     * @param context
     * @param success    返回开关数据
     * @param failure    返回具体错误
     */
    void getSwitchInfo(Context context, Callback success, Callback failure);
}
