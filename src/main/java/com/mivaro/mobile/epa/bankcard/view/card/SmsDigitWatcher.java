package com.mivaro.mobile.epa.bankcard.view.card;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies keyboard input from the hidden edit into the digit view. Each change compares the length
 * before and after; only growth adds a digit, and deletions are left to SmsDeleteListener.
 */
class SmsDigitWatcher implements TextWatcher {
    final SnbcSmsVerifyFragment fragment;
    int beforeLength = 0;
    int afterLength = 0;

    SmsDigitWatcher(SnbcSmsVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (s != null && s.length() > 0) {
            beforeLength = s.length();
        } else {
            beforeLength = 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s != null) {
            String temp = s.toString();
            if(temp != null && temp.length() > 0) {
                afterLength = temp.length();
            } else {
                afterLength = 0;
            }

            if(afterLength > beforeLength) {
                // Only the last character is forwarded: "12" becoming "123" adds "3". If several
                // characters arrive at once, only the final one is added.
                String digit = String.valueOf(temp.charAt(afterLength - 1));
                fragment.digitView.input(digit);
            }
        }
    }
}
