package com.mivaro.mobile.yunxin.ui.view.fullbackground;

/**
 * @des 背景加载回调
 */
public interface BackgroundLoadListener {
    /**
     * Called on every draw that paints a background, so it may fire many times.
     */
    void onLoadSuccess(boolean isSpecialStyle);
}
