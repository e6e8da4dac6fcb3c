package com.mivaro.mobile.epa.account.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入：单独的"."清空，小数点后最多保留两位（截断，不四舍五入）
 */
class CommEditTextWatcher implements TextWatcher {
    final CommEdit edit;

    CommEditTextWatcher(CommEdit edit) {
        this.edit = edit;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (!text.contains(".")) {
            return;
        }
        if (".".equals(text)) {
            edit.inputEdit.setText("");
            edit.inputEdit.setSelection(0);
            return;
        }
        int dotIndex = text.indexOf(".");
        if (text.length() - 1 > dotIndex + 2) {
            String trimmed = text.substring(0, dotIndex + 3);
            edit.inputEdit.setText(trimmed);
            edit.inputEdit.setSelection(trimmed.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
