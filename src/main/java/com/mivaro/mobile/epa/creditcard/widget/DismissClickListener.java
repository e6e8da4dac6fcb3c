package com.mivaro.mobile.epa.creditcard.widget;

import android.view.View;

/**
 * Closes the picker without calling the result listener.
 */
class DismissClickListener implements View.OnClickListener {

    final PickerDialog dialog;

    DismissClickListener(PickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }

}
