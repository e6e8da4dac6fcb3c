package com.mivaro.mobile.epa.paypwdinputview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * PwdInputDialogFragment密码输入框监听器
 *
 *
 */
class PwdTextWatcher implements TextWatcher {
    /**
     * 当前输入长度
     */
    int length;
    final PwdInputDialogFragment dialog;

    PwdTextWatcher(final PwdInputDialogFragment dialog) {
        this.dialog = dialog;
        length = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only at 6 or more characters.
        dialog.submitButton.setEnabled(s != null && s.length() >= 6);
        if (s != null) {
            length = s.length();
            String temp = s.toString();
            // Past 20 characters the last one is cut. For example, 21 characters gives delete(20,
            // 21), which leaves 20. The delete calls this method again with the new length.
            if (temp.length() > 20) {
                s.delete(length - 1, length);
            }
        }
    }


}
