package com.mivaro.mobile.epa.etc.recharge;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {

    final CheckDeviceDialog dialog;

    DismissTouchListener(CheckDeviceDialog checkDeviceDialog) {
        this.dialog = checkDeviceDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int y = (int) event.getY();
        // A touch above rootLayout's top dismisses the dialog; false is returned either way, so
        // the event keeps propagating.
        if (y < dialog.rootLayout.getTop()) {
            dialog.dismiss();
            return false;
        }
        return false;
    }
}
