package com.mivaro.mobile.epa.lifepaycost.dialog;

import com.mivaro.mobile.epa.lifepaycost.util.DateUtils;
import com.mivaro.mobile.epa.lifepaycost.view.DatePickerDialog;

class DateSelectListener implements DatePickerDialog.AmountListener {

    final SdmPaymentFragment owner;
    DateSelectListener(SdmPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAmountChanged(long time) {
        // The raw time is stored first; the label shows only the month and day.
        owner.currentTime = time;
        owner.reminderDateView.setText(DateUtils.formatMonthDay(DateUtils
                .formatTime(owner.currentTime, true)));
    }
}
