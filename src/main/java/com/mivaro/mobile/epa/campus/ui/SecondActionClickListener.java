package com.mivaro.mobile.epa.campus.ui;

import android.view.View;

/**
 * Forwards any click to the owner's showSchoolList; the clicked view is ignored.
 */
class SecondActionClickListener implements View.OnClickListener {
    final CampusQueryFragment owner;

    SecondActionClickListener(CampusQueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showSchoolList();
    }
}
