package com.mivaro.mmds.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false leaves the event unconsumed, so the view's normal touch handling still runs.
 */
public class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
