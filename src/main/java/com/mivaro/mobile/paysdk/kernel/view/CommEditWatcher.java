package com.mivaro.mobile.paysdk.kernel.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Amount input (CommEdit type 3, digits and '.'): one decimal point at most, two decimals at
 * most, and a leading point gets a "0" before it.
 */
class CommEditWatcher implements TextWatcher {

    final CommEdit edit;

    CommEditWatcher(CommEdit edit) {
        this.edit = edit;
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
        int dot = text.indexOf('.');
        if (dot < 0) {
            return;
        }
        if (dot == 0) {
            s.insert(0, "0");
            return;
        }
        int second = text.indexOf('.', dot + 1);
        if (second >= 0) {
            s.delete(second, second + 1);
        } else if (text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        }
    }
}
