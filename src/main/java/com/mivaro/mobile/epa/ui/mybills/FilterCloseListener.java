package com.mivaro.mobile.epa.ui.mybills;

import android.view.View;

/**
 * A tap on the filter's empty area closes it without a result, like its close button.
 */
class FilterCloseListener implements View.OnClickListener {
    private final BillFilterFragment fragment;

    FilterCloseListener(BillFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback = null;
        fragment.getActivity().onBackPressed();
    }
}
