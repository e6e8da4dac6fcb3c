package com.mivaro.mobile.mp.snview.spicker;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * The view behind SMPPicker. Its tag is the SPickerTag the manager builds; the value is the last
 * one set from JS or confirmed in the popup, which a form reads on submit.
 */
public class SPicker extends ReactViewGroup {

    private SPickerValue value;

    public SPicker(Context context) {
        super(context);
    }

    public SPickerValue getValue() {
        return value;
    }

    public void setValue(SPickerValue value) {
        this.value = value;
    }
}
