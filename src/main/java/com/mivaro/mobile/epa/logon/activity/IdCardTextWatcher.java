package com.mivaro.mobile.epa.logon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors typed characters into fourDigitView. Only growing text forwards its last character, e.g.
 * "12" to "123" forwards "3". Shrinking text forwards nothing.
 */
class IdCardTextWatcher implements TextWatcher {

    final LogonCsiIDCardVerifyActivity activity;
    int beforeLength;
    int afterLength;

    IdCardTextWatcher(LogonCsiIDCardVerifyActivity activity) {
        this.activity = activity;
        beforeLength = 0;
        afterLength = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (null != s && s.length() > 0) {
            beforeLength = s.length();
        } else {
            beforeLength = 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            String str = s.toString();
            if (str != null && str.length() > 0) {
                afterLength = str.length();
            } else {
                afterLength = 0;
            }
            if (afterLength > beforeLength) {
                int index = afterLength - 1;
                String changeString = String.valueOf(str.charAt(index));
                activity.fourDigitView.inputChar(changeString);
            }
        }

    }
}
