package com.mivaro.mobile.epa.utils;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the bound field on click, which fires any text watchers attached to it.
 */
final class ClearTextClickListener implements View.OnClickListener {
    final EditText input;

    ClearTextClickListener(EditText input) {
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        this.input.setText("");
    }
}
