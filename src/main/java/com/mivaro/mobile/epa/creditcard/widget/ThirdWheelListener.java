package com.mivaro.mobile.epa.creditcard.widget;

class ThirdWheelListener implements WheelChangeListener {

    final PickerDialog dialog;

    ThirdWheelListener(PickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Last column has nothing below it; only the index is stored.
        dialog.thirdIndex = newValue;
    }

}
