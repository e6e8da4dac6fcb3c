package com.mivaro.mobile.epa.picker;

import com.mivaro.mobile.epa.ui.datepicker.widget.WheelChangeListener;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

class ItemScrollListener implements WheelChangeListener {

    final CareerPickerPopup dialog;

    ItemScrollListener(CareerPickerPopup careerPickerPopup) {
        this.dialog = careerPickerPopup;
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        // newIndex indexes currentItems, the group DataScrollListener last put on the item wheel.
        dialog.selectedItem = dialog.currentItems.get(newIndex);
    }
}
