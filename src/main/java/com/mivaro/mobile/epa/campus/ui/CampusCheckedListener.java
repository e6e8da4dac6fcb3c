package com.mivaro.mobile.epa.campus.ui;

import android.widget.CompoundButton;

/**
 * Any toggle makes CampusConfirmFragment recompute its submit state. The checked value itself is
 * ignored.
 */
class CampusCheckedListener
   implements CompoundButton.OnCheckedChangeListener {

    CampusCheckedListener(CampusConfirmFragment paramCampusConfirmFragment) {
        fragment = paramCampusConfirmFragment;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        fragment.updateSubmitState();
    }

    final CampusConfirmFragment fragment;
}
