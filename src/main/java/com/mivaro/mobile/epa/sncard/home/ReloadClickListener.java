package com.mivaro.mobile.epa.sncard.home;

import android.view.View;

/**
 * Asks HomeFragment to request the code again.
 */
class ReloadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ReloadClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestCode();
    }
}
