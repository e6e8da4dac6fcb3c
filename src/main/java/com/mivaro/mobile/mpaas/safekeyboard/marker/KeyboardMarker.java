package com.mivaro.mobile.mpaas.safekeyboard.marker;

/**
 * 键盘标志位
 */

public interface KeyboardMarker {
}
