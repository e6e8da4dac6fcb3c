package com.mivaro.mobile.epa.picker;

import com.mivaro.mobile.epa.ui.datepicker.widget.WheelChangeListener;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

/**
 * groups runs parallel to the data wheel's items. Each group needs at least one entry, because its
 * first is preselected.
 */
class DataScrollListener implements WheelChangeListener {

    final CareerPickerPopup dialog;

    DataScrollListener(CareerPickerPopup careerPickerPopup) {
        this.dialog = careerPickerPopup;
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        dialog.currentItems = dialog.groups.get(newIndex);
        dialog.itemWheel.setViewAdapter(dialog.new ItemAdapter(dialog.currentItems));
        dialog.itemWheel.setCurrentItem(0);
        dialog.selectedItem = dialog.currentItems.get(0);
    }
}
