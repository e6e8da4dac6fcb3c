package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

/**
 * 回调
 *
 */
public interface SafeInputCallback {
}
