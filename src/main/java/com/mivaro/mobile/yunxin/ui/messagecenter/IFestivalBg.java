package com.mivaro.mobile.yunxin.ui.messagecenter;

/**
 * 消息中心背景图
 */
public interface IFestivalBg {
    /**
     * Called from onDraw each time the festival bitmap is drawn.
     */
    void loadSuccess();
}
