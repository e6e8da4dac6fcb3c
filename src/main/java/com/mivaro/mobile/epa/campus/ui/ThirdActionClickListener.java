package com.mivaro.mobile.epa.campus.ui;

import android.view.View;

/**
 * Any click calls the owner's submitQuery; the view argument is never inspected.
 */
class ThirdActionClickListener implements View.OnClickListener {
    final CampusQueryFragment owner;

    ThirdActionClickListener(CampusQueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitQuery();
    }
}
