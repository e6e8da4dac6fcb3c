package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

/**
 * A tap on the error view asks for the price tabs again.
 */
class QuickTourErrorClickListener implements View.OnClickListener {
    private final SpellQuickTourListActivity activity;

    QuickTourErrorClickListener(SpellQuickTourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadTabs();
    }
}
