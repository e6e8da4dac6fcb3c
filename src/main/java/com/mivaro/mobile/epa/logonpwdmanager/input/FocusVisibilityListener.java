package com.mivaro.mobile.epa.logonpwdmanager.input;

import android.view.View;
import android.widget.EditText;

import text.CommonUtils2;

final  class FocusVisibilityListener implements View.OnFocusChangeListener {
    final EditText editText;
    final View view;

    FocusVisibilityListener(EditText editText, View view) {
        this.editText = editText;
        this.view = view;
    }

    /**
     * Shows the delete icon only when the field gains focus and already holds text. Losing focus
     * always hides it with GONE, which frees its layout space.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !CommonUtils2.isTextEmpty(editText)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
