package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the phone input shows the delete icon for a filled input and, while the number is
 * not complete (13 characters with spaces), the list of recent numbers under it.
 */
class SpellTouchListener implements View.OnTouchListener {

    final SpellChargeFragment owner;

    SpellTouchListener(SpellChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (owner.mobileInput.getText() != null && owner.mobileInput.getText().length() > 0) {
                owner.deleteIcon.setVisibility(View.VISIBLE);
            }
            if (owner.contactPopup != null && owner.contactPopup.isShowing()) {
                return false;
            }
            if (SpellChargeFragment.contactList != null && SpellChargeFragment.contactList.size() > 0
                    && owner.mobileInput.getText().length() != 13) {
                owner.showContactPopup();
            }
        }
        return false;
    }
}
