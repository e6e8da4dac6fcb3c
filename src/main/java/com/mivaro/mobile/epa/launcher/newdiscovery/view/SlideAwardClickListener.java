package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.view.View;

class SlideAwardClickListener implements View.OnClickListener {
    final SlideAwardLayout slideLayout;

    SlideAwardClickListener(SlideAwardLayout slideAwardLayout) {
        slideLayout = slideAwardLayout;
    }

    /**
     * Every click is forwarded to the owning layout, whichever view was clicked.
     */
    public void onClick(View v) {
        SlideAwardLayout.handleClick(slideLayout);
    }
}
