package com.mivaro.mobile.yunxin.ui.view.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择（如免打扰的时、分）：循环滚动的一列文字，停下的那一项即选中项
 */
public class YXLoopView extends NumberPicker {

    private YXOnItemSelectedListener mListener;

    public YXLoopView(Context context) {
        this(context, null);
    }

    public YXLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    mListener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setListener(YXOnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The texts of the wheel; the first is selected.
     */
    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            setDisplayedValues(items.toArray(new String[0]));
        }
        setWrapSelectorWheel(true);
        setValue(0);
    }

    /**
     * Shows the item at the position; one outside the items is ignored.
     */
    public void setCurrentPosition(int position) {
        if (position >= getMinValue() && position <= getMaxValue()) {
            setValue(position);
        }
    }

    public interface YXOnItemSelectedListener {
        void onItemSelected(int index);
    }
}
