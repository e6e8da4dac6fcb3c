package com.mivaro.mobile.epa.ui.mybills;

import android.view.View;

/**
 * The status bar of the bill list opens the filter panel on the bill status.
 */
class EditFocusListener implements View.OnClickListener {
    final MyBillsFragment fragment;

    EditFocusListener(MyBillsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openStatusFilter();
    }
}
