/*
 * Callback for the secure keyboard that only writes each method name and result code to the debug
 * log.
 */
package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.mpaas.safekeyboard.callback.KeyboardCallback;

final class SafeKeyboardLogger implements KeyboardCallback {
    SafeKeyboardLogger() {
    }

    @Override
    public void onResult(String method, String code) {
        LogUtils.d("MyTEst", "安全键盘====》 " + method + "=====" + code);
    }
}
