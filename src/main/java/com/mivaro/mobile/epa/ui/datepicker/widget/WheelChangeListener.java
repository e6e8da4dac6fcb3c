package com.mivaro.mobile.epa.ui.datepicker.widget;

/**
 * 滚轮选中项变化监听
 */
public interface WheelChangeListener {

    /**
     * @param wheel    变化的滚轮
     * @param oldValue 原选中项下标
     * @param newValue 新选中项下标
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
