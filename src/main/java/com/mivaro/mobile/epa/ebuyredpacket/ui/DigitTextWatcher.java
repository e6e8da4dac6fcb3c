package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 短信监听
 */
class DigitTextWatcher implements TextWatcher {

    int previousLength;
    int currentLength;
    final SmsCodeCheckFragment fragment;

    DigitTextWatcher(SmsCodeCheckFragment fragment) {
        this.fragment = fragment;
        previousLength = 0;
        currentLength = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null == s) {
            return;
        }
        String txtNow = s.toString();
        currentLength = txtNow != null && txtNow.length() > 0 ? txtNow.length() : 0;
        // Only growth appends, and only the last character. For example, "12" becoming "123"
        // appends "3". Shrinking, such as the reset to "" after a failed check, leaves digitView
        // unchanged.
        if (currentLength > previousLength) {
            // 添加
            String add = String.valueOf(txtNow.charAt(currentLength - 1));
            fragment.digitView.appendDigit(add);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Records the length before the edit so afterTextChanged can compare against it.
        previousLength = s != null && s.length() > 0 ? s.length() : 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
