package com.mivaro.mobile.epa.campus.ui;

import android.widget.CompoundButton;

/**
 * Any toggle makes CampusConfirmFragment recompute its submit state. The checked value itself is
 * ignored.
 */
class CampusCheckedListener
   implements CompoundButton.OnCheckedChangeListener {

    CampusCheckedListener(CampusConfirmFragment confirmFragment) {
        fragment = confirmFragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.updateSubmitState();
    }

    final CampusConfirmFragment fragment;
}
