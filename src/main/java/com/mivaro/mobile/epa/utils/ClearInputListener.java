package com.mivaro.mobile.epa.utils;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the bound field on click, which fires any text watchers attached to it.
 */
final class ClearInputListener implements View.OnClickListener {
    final EditText editText;

    ClearInputListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        this.editText.setText("");
    }
}
