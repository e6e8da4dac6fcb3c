package com.mivaro.mobile.epa.creditcard.widget;

/**
 * Keeps the dialog's selectedItem in step with the wheel. j is the new index and must be valid for
 * items.
 */
class PickerChangeListener implements WheelChangeListener {
    final WheelPickerDialog owner;

    PickerChangeListener(WheelPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int i, int j) {
        owner.selectedItem = owner.items.get(j);
    }
}
