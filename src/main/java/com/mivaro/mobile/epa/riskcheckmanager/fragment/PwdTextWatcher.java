package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class PwdTextWatcher implements TextWatcher {

    final SimplePwdCheckNewFragment fragment;

    PwdTextWatcher(SimplePwdCheckNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String newWord = s.toString();
        if (newWord.length() == 0) {
            return;
        }
        if (fragment.pwdBuilder.length() < 6) {
            fragment.pwdBuilder.append(s.toString(), 0, Math.min(s.length(), 6 - fragment.pwdBuilder.length()));
            fragment.onPasswordChanged();
        }
        s.delete(0, s.length());
    }
}
