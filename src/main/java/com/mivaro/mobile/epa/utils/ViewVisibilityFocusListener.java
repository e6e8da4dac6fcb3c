package com.mivaro.mobile.epa.utils;

import android.view.View;
import android.widget.EditText;

import lib.view.text.util.EditTextUtils;

final class ViewVisibilityFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final View targetView;

    ViewVisibilityFocusListener(EditText editText, View targetView) {
        this.editText = editText;
        this.targetView = targetView;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !EditTextUtils.isTextEmpty(editText)) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            targetView.setVisibility(View.GONE);
        }
    }
}
