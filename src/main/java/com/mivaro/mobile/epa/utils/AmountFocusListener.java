package com.mivaro.mobile.epa.utils;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class AmountFocusListener implements View.OnFocusChangeListener {
    final EditText input;
    final View targetView;

    AmountFocusListener(EditText input, View targetView) {
        this.input = input;
        this.targetView = targetView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus with text shows targetView. Losing focus, or having empty text, hides it.
        if (!hasFocus || TextUtils.isEmpty(this.input.getText().toString().trim())) {
            if (!hasFocus && !TextUtils.isEmpty(this.input.getText().toString().trim())) {
                String text = this.input.getText().toString().trim();
                // A lone "." returns early, leaving both the text and targetView visibility
                // unchanged.
                if (".".equals(text)) {
                    return;
                }

                double amount;
                try {
                    amount = Double.valueOf(text);
                } catch (NumberFormatException e) {
                    // Unparseable text is shown as "0.00".
                    amount = 0.0D;
                }

                String formatted = CommonUtils2.formatAmount(amount);
                InputFilter[] previousFilters = this.input.getFilters();
                if (formatted != null) {
                    // Sizes the filter to the formatted length so "12.5" becomes "12.50"; the
                    // earlier filters are put back once the formatted text is set.
                    InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(formatted.length())};
                    this.input.setFilters(filters);
                }

                this.input.setText(formatted);
                this.input.setFilters(previousFilters);
            }

            this.targetView.setVisibility(View.GONE);
        } else {
            this.targetView.setVisibility(View.VISIBLE);
        }

    }
}
