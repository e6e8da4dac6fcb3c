package com.mivaro.mobile.epa.sncard.home;

import android.view.View;

import com.mivaro.mobile.epa.sncard.barcode.ServerUrls;
import com.mivaro.mobile.epa.sncard.util.SnCardUtils;

/**
 * Opens homeUrl through SnCardUtils.sendGotoHost from the host activity.
 */
class OpenUrlClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    OpenUrlClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        SnCardUtils.sendGotoHost(fragment.getActivity(), ServerUrls.getInstance().homeUrl);
    }
}
