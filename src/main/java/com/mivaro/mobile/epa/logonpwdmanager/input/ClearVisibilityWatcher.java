package com.mivaro.mobile.epa.logonpwdmanager.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import text.CommonUtils2;

/**
 * Shows the delete icon while the focused field holds text, as FocusVisibilityListener does on
 * focus changes.
 */
final class ClearVisibilityWatcher implements TextWatcher {
    final EditText editText;
    final View view;

    ClearVisibilityWatcher(EditText editText, View view) {
        this.editText = editText;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.hasFocus() && !CommonUtils2.isTextEmpty(editText)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
