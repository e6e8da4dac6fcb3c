package com.mivaro.mobile.mp.snmodule.exception;

import android.content.Context;

import java.util.Map;

/** 异常接口 */
public interface ExceptionsInterface {
    /**
     * 上报小程序异常
     * @param context 上下文
     * @param map 异常信息
     */
    void miniProgramError(Context context, Map<String, String> map);
}
