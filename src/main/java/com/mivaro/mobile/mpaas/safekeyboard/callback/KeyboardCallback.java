package com.mivaro.mobile.mpaas.safekeyboard.callback;

/**
 * 密码键盘回调
 */

public interface KeyboardCallback {
    /**
     * 接收输入结果
     */
    void onResult(String key, String data);
}
