package com.mivaro.mobile.epa.ebuyredpacket.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入（digits 为 3）：只留一个小数点，小数点后至多两位，开头的点补成 "0."
 */
class DigitInputWatcher implements TextWatcher {

    final CommEditNew owner;

    DigitInputWatcher(CommEditNew owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        if (dot < 0) {
            return;
        }
        int second = text.indexOf('.', dot + 1);
        if (second >= 0) {
            s.delete(second, second + 1);
            return;
        }
        if (text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        }
    }
}
