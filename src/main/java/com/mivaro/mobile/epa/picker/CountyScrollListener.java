package com.mivaro.mobile.epa.picker;

import com.mivaro.mobile.epa.ui.datepicker.widget.WheelChangeListener;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

class CountyScrollListener implements WheelChangeListener {

    final AddressPickerPopup dialog;

    CountyScrollListener(AddressPickerPopup addressPickerPopup) {
        this.dialog = addressPickerPopup;
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        // Only the name is kept. newIndex must index the counties list currently on the wheel.
        dialog.selectedCounty = dialog.counties.get(newIndex).getName();
    }
}
