package com.mivaro.mobile.epa.lifepaycost.dialog;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {

    final BaseFragment owner;

    TouchForwardListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.owner.handleTouch(event);
        // Returning true consumes every touch on the root, so touches never reach views behind the
        // fragment.
        return true;
    }

}
