package com.mivaro.mobile.epa.ui.mybills;

import android.view.View;

/**
 * The condition bar of the bill list opens the filter panel on its type and amount conditions.
 */
class ResetClickListener implements View.OnClickListener {
    final MyBillsFragment fragment;

    ResetClickListener(MyBillsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openConditionFilter();
    }
}
