package com.mivaro.mobile.epa.creditcard.widget;

class FirstWheelListener implements WheelChangeListener {

    final PickerDialog dialog;

    FirstWheelListener(PickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Stores the new index first, because rebuilding the second column reads it.
        dialog.firstIndex = newValue;
        if (dialog.columns > 1) {
            // Rebuilds the second column from the new parent's children and resets it to the top.
            dialog.secondAdapter = new PickerDialog.PickerWheelAdapter(dialog.getContext(), null);
            dialog.secondAdapter.setItems(dialog.items.get(dialog.firstIndex).children);
            dialog.secondWheel.setViewAdapter(dialog.secondAdapter);
            dialog.secondWheel.setCurrentItem(0);
        }
    }

}
