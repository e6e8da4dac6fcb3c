package com.mivaro.mobile.epa.creditcard.widget;

import java.util.Map;

/**
 * Receives submitted picker values. WheelPickerDialog puts the chosen text under the key "data".
 */
public interface  OnSubmitListener {
    void onSubmit(Map<String,String> params);
}
