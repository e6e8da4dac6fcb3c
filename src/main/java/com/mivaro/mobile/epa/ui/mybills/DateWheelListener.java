package com.mivaro.mobile.epa.ui.mybills;

import com.mivaro.mobile.epa.ui.datepicker.widget.WheelChangeListener;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

/**
 * Shared by the year, month and day wheels: a turned wheel first keeps the three wheels on a valid
 * date no later than today, then writes that date into the field being edited and shows it.
 */
class DateWheelListener implements WheelChangeListener {
    final BillDateSelectFragment fragment;

    DateWheelListener(BillDateSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        fragment.syncWheelDates();
        BillDateSelectFragment.applyWheelSelection(fragment);
        fragment.refreshDateButtons();
    }
}
