package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.mobilerecharge.model.FaceValueItem;

/**
 * A tapped face value is selected and paid: the one-key pay state of the number is queried first
 * (pay mode "01"). A face that is not available does nothing.
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {
    private final FastPayActivity2 host;

    FaceItemClickListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FaceValueItem item = (FaceValueItem) parent.getItemAtPosition(position);
        if (item == null || !item.available) {
            return;
        }
        host.faceAdapter.clearSelection();
        item.checked = true;
        host.faceAdapter.notifyDataSetChanged();
        host.selectedFace = item.facePrice;
        host.reportFaceClick(position);
        host.startPay("01", item.facePrice);
    }
}
