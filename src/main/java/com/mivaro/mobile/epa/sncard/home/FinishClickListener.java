package com.mivaro.mobile.epa.sncard.home;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Finishes the host activity; does nothing when the fragment is detached.
 */
class FinishClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    FinishClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Fragment localFragment = fragment;
        if (localFragment.getActivity() != null) {
            localFragment.getActivity().finish();
        }
    }
}
