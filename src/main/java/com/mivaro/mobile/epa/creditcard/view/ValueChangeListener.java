package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.creditcard.widget.PickerDialog;

/** Shows the picked reminder day and updates it when it differs from the original */
class ValueChangeListener implements PickerDialog.OnResultListener {
    final CardDetailFragment owner;
    final String originalValue;

    ValueChangeListener(CardDetailFragment p1, String v) {
        owner = p1;
        originalValue = v;
    }

    @Override
    public void onPicked(int i, String remindDate, int j, String s, int k, String s2) {
        // Show the modified value directly
        owner.remindDateText.setText(String.format("", remindDate));

        if (!remindDate.equals(originalValue)) {
            // If the value actually changed, update the action and the day
            owner.remindAction = "alter";
            owner.updateRemindDay(remindDate);
        }
    }
}
