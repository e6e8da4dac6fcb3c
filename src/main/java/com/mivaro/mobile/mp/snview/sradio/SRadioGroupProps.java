package com.mivaro.mobile.mp.snview.sradio;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * Per-group tag. value is the value of the radio chosen last; the chosen SRadio writes it before
 * the group sends onbindchange.
 */
public class SRadioGroupProps extends SBaseViewTag {
    //当前选中的value值
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
