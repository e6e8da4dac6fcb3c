package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;

/**
 * Hides the fragment's ad layout, which must be set before the first click.
 */
class CloseClickListener implements View.OnClickListener {

    final UnjoinedHallFragment fragment;

    CloseClickListener(UnjoinedHallFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.adLayout.setVisibility(View.GONE);
    }
}
