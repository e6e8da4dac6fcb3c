package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PayPwdSetNewSimpleWatcher implements TextWatcher {
    final PayPwdSetNewActivity activity;

    PayPwdSetNewSimpleWatcher(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips the empty change caused by the delete below.
        if (s.toString().length() == 0) {
            return;
        }
        // Appends only while under six characters and calls onPwdFull after every append. The
        // field is always cleared afterwards.
        if (activity.pwdBuilder.length() < 6) {
            activity.pwdBuilder.append(s.toString(), 0, Math.min(s.length(), 6 - activity.pwdBuilder.length()));
            activity.onPwdFull();
        }
        s.delete(0, s.length());
    }
}
