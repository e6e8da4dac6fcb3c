package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.view.View;

class SlideAwardScratchListener implements ScratchView.ScratchListener {
    final SlideAwardLayout slideLayout;

    SlideAwardScratchListener(SlideAwardLayout slideAwardLayout) {
        slideLayout = slideAwardLayout;
    }

    public void onScratchFinished(View view) {

    }

    /**
     * From 30 percent on, every progress update hides the hint and calls handleScratched again,
     * not just the first one.
     */
    public void onScratchProgress(int n) {
        if (n >= 30) {
            slideLayout.hintView.setVisibility(View.GONE);
            SlideAwardLayout.handleScratched(slideLayout);
        }
    }
}
