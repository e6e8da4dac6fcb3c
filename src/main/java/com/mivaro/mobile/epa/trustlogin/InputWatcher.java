package com.mivaro.mobile.epa.trustlogin;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.EpaUtils;

class InputWatcher implements TextWatcher {
    final ReverseRegisterActivity activity;
    
    InputWatcher(ReverseRegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int count,
                                  int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
        // Checked on every text change. The submit button follows whether the whole current text
        // is a valid email.
        if (EpaUtils.isValidEmail(charSequence.toString())) {
            CommonUtils2.setButtonWhiteText(activity.submitButton, true);
        } else {
            CommonUtils2.setButtonWhiteText(activity.submitButton, false);
        }
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
    
    }
}
