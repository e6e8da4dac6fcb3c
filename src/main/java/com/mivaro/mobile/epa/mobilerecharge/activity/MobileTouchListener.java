package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the phone input shows the recent numbers under it while the number is not complete
 * (13 characters with spaces).
 */
class MobileTouchListener implements View.OnTouchListener {
    private final FastPayActivity2 host;

    MobileTouchListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && FastPayActivity2.recentContacts != null && FastPayActivity2.recentContacts.size() > 0
                && FastPayActivity2.phoneInput.getText().length() != 13
                && (host.suggestPopup == null || !host.suggestPopup.isShowing())) {
            host.showSuggestPopup();
        }
        return false;
    }
}
