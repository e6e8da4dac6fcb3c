package com.mivaro.mobile.epa.campus.ui;

import android.view.View;

/**
 * Delegates to the static runSecondAction with the owner; the clicked view is unused.
 */
class SecondActionClickListener implements View.OnClickListener {
    final CampusQueryFragment owner;

    SecondActionClickListener(CampusQueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CampusQueryFragment.runSecondAction(owner);
    }
}
