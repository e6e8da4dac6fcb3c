package com.mivaro.mobile.epa.creditcard.widget;

class SecondWheelListener implements WheelChangeListener {

    final PickerDialog dialog;

    SecondWheelListener(PickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        dialog.secondIndex = newValue;
        // Reads firstIndex, so the first column must already be current.
        if (dialog.columns > 2) {
            // Rebuilds the third column from the chosen child's children and resets it to the top.
            dialog.thirdAdapter = new PickerDialog.PickerWheelAdapter(dialog.getContext(), null);
            dialog.thirdAdapter.setItems(dialog.items.get(dialog.firstIndex).children.get(dialog.secondIndex).children);
            dialog.thirdWheel.setViewAdapter(dialog.thirdAdapter);
            dialog.thirdWheel.setCurrentItem(0);
        }
    }

}
