package com.mivaro.mobile.epa.picker;

import com.mivaro.mobile.epa.ui.datepicker.widget.WheelChangeListener;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

/**
 * Keeps the popup's province selection, city list and city wheel in step with the province wheel.
 */
class ProvinceScrollListener implements WheelChangeListener {

    final AddressPickerPopup dialog;

    ProvinceScrollListener(AddressPickerPopup addressPickerPopup) {
        this.dialog = addressPickerPopup;
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        dialog.selectedProvince = dialog.provinces.get(newIndex).getName();
        dialog.cities = dialog.provinces.get(newIndex).getCities();
        dialog.cityWheel.setViewAdapter(dialog.new CityAdapter(dialog.cities));
        // Move the selection away and back to the first city
        dialog.cityWheel.setCurrentItem(1);
        dialog.cityWheel.setCurrentItem(0);
    }
}
