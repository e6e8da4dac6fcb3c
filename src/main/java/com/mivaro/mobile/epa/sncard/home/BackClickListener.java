package com.mivaro.mobile.epa.sncard.home;

import android.view.View;

/**
 * Routes the title bar click to the fragment's back handling.
 */
class BackClickListener implements View.OnClickListener {
    final ChooseCardFragment owner;

    BackClickListener(ChooseCardFragment chooseCardFragment) {
        owner = chooseCardFragment;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
