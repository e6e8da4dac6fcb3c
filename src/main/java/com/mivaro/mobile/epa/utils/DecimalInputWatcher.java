package com.mivaro.mobile.epa.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class DecimalInputWatcher implements TextWatcher {
    final View view;
    final EditText input;

    DecimalInputWatcher(View view, EditText input) {
        this.view = view;
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // view is visible whenever the field has any text.
        if (editable.toString().length() > 0) {
            this.view.setVisibility(View.VISIBLE);
        } else {
            this.view.setVisibility(View.GONE);
        }

        String text = editable.toString();
        if (text.contains(".")) {
            // A lone "." is cleared rather than kept as an amount.
            if (".".equals(text)) {
                this.input.setText("");
                this.input.setSelection(0);
            } else {
                // keep at most two digits after the decimal point
                int dotIndex = text.indexOf(".");
                // Truncates without rounding, so "12.345" becomes "12.34". The setText call
                // re-enters this method, but the trimmed text passes the check, so it does not
                // loop.
                if (text.length() - 1 > dotIndex + 2) {
                    String trimmed = text.substring(0, dotIndex + 3);
                    this.input.setText(trimmed);
                    this.input.setSelection(trimmed.length());
                }
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
