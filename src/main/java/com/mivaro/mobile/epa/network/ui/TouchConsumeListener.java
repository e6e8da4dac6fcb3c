package com.mivaro.mobile.epa.network.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes every touch, so the attached view never reacts to taps or scrolling.
 */
class TouchConsumeListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
