package com.mivaro.mobile.epa.ui.datepicker.widget;

import android.content.Context;

/**
 * 数字滚轮适配器：依次显示 minValue 到 maxValue 的整数。
 */
public class NumericWheelAdapter extends WheelAdapter {

    private int minValue;

    private int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    /**
     * 第 index 项的数值
     */
    public int getItemValue(int index) {
        return minValue + index;
    }

    /**
     * 数值 value 所在的项
     */
    public int getItemIndex(int value) {
        return value - minValue;
    }

    /**
     * 改变最大值，调用方随后刷新滚轮
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
