package com.mivaro.mobile.epa.sncard.home;

import android.view.View;

/**
 * Delegates to finishActivity, which ignores a detached fragment.
 */
class CloseClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    CloseClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishActivity();
    }
}
