package com.mivaro.mobile.epa.campus.ui;

import android.view.View;

/**
 * Forwards any click to the owner's showCityList; the clicked view is ignored.
 */
class FirstActionClickListener implements View.OnClickListener {
    final CampusQueryFragment owner;

    FirstActionClickListener(CampusQueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showCityList();
    }
}
