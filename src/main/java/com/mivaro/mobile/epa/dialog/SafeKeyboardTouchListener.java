package com.mivaro.mobile.epa.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Requires PwdConfirmDialog.safeEditText to be set before any touch arrives. The constructor
 * argument is not kept.
 */
class SafeKeyboardTouchListener implements View.OnTouchListener {
    SafeKeyboardTouchListener(PwdConfirmDialog pwdConfirmDialog) {
    }

    @Override
    public boolean onTouch(View v,
                           MotionEvent event) {
        // Turning the field off and back on resets its enabled and focus state before focus is
        // requested again. The cursor is moved to the end of the current text.
        PwdConfirmDialog.safeEditText.setEnabled(false);
        PwdConfirmDialog.safeEditText.setFocusable(false);
        PwdConfirmDialog.safeEditText.setFocusableInTouchMode(false);
        PwdConfirmDialog.safeEditText.setEnabled(true);
        PwdConfirmDialog.safeEditText.setFocusable(true);
        PwdConfirmDialog.safeEditText.setFocusableInTouchMode(true);
        PwdConfirmDialog.safeEditText.setSelection(PwdConfirmDialog.safeEditText
                .getText().length());
        PwdConfirmDialog.safeEditText.requestFocus();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (PwdConfirmDialog.safeEditText != null) {
                PwdConfirmDialog.safeEditText.showKeyboard();
            }

        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
