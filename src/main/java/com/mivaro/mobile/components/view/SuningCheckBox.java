package com.mivaro.mobile.components.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The check box of the app's lists (placed in layouts).
 */
public class SuningCheckBox extends CheckBox {

    public SuningCheckBox(Context context) {
        super(context);
    }

    public SuningCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuningCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
