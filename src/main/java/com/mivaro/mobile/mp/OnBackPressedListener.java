package com.mivaro.mobile.mp;

/**
 * Description: 小程序界面back键监听接口类
 */
public interface OnBackPressedListener {
    /**
     * Takes no arguments; the receiver decides how back is handled.
     */
    void onBackPressed();
}
