package com.mivaro.mobile.epa.ui.mybills;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps an amount field of the filter in form (BillFilterFragment.formatAmount) and shows its
 * delete icon only while it holds text.
 */
class AmountTextWatcher implements TextWatcher {
    private final BillFilterFragment fragment;
    private final View deleteIcon;

    AmountTextWatcher(BillFilterFragment fragment, View deleteIcon) {
        this.fragment = fragment;
        this.deleteIcon = deleteIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.formatAmount(s);
        deleteIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
