package com.mivaro.mobile.epa.picker;

import com.mivaro.mobile.epa.ui.datepicker.widget.WheelChangeListener;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

/**
 * Rebuilds the county wheel for the chosen city and always resets it to the first county.
 */
class CityScrollListener implements WheelChangeListener {

    final AddressPickerPopup dialog;

    CityScrollListener(AddressPickerPopup addressPickerPopup) {
        this.dialog = addressPickerPopup;
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        dialog.counties = dialog.cities.get(newIndex).getAreas();
        dialog.selectedCity = dialog.cities.get(newIndex).getName();
        dialog.countyWheel.setViewAdapter(dialog.new CountyAdapter(dialog.counties));
        dialog.countyWheel.setCurrentItem(0);
        // The city's area list must not be empty, because its first entry becomes the selected
        // county.
        dialog.selectedCounty = dialog.counties.get(0).getName();
    }
}
