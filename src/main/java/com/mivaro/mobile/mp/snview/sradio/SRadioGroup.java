package com.mivaro.mobile.mp.snview.sradio;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * Marker type that SRadio searches for among its ancestors. Its tag holds SRadioGroupProps.
 */
public class SRadioGroup extends ReactViewGroup {

    public SRadioGroup(Context context) {
        super(context);
    }
}
