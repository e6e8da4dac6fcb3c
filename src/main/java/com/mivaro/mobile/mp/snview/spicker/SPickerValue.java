package com.mivaro.mobile.mp.snview.spicker;

import com.facebook.react.bridge.WritableArray;

import java.util.List;

/**
 * A picker's value as a form submits it. type: 0 a number (selector index), 1 a string (date or
 * time), 2 an array (multiSelector indexes).
 */
public class SPickerValue {

    private int type;
    private int valueInt;
    private String valueString;
    private WritableArray valueArray;
    private List<Integer> valueArrayIndex;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public WritableArray getValueArray() {
        return valueArray;
    }

    public void setValueArray(WritableArray valueArray) {
        this.valueArray = valueArray;
    }

    public List<Integer> getValueArrayIndex() {
        return valueArrayIndex;
    }

    public void setValueArrayIndex(List<Integer> valueArrayIndex) {
        this.valueArrayIndex = valueArrayIndex;
    }
}
