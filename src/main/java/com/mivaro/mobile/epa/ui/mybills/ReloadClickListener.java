package com.mivaro.mobile.epa.ui.mybills;

import android.view.View;

/**
 * Reloads the bill list from the first page with a progress dialog.
 */
class ReloadClickListener implements View.OnClickListener {
    final MyBillsFragment fragment;

    ReloadClickListener(MyBillsFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.loadBills(true, true);
    }
}
