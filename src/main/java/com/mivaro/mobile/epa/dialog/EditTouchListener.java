package com.mivaro.mobile.epa.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the input moves the caret to the end and may open the secure keyboard.
 */
class EditTouchListener implements View.OnTouchListener {
    final SmallFreeDialog dialog;

    EditTouchListener(final SmallFreeDialog client) {
        dialog = client;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Turning enabled and focusable off and then on again resets the field's focus state
        // before the caret is moved.
        SmallFreeDialog.inputView.setEnabled(false);
        SmallFreeDialog.inputView.setFocusable(false);
        SmallFreeDialog.inputView.setFocusableInTouchMode(false);
        SmallFreeDialog.inputView.setEnabled(true);
        SmallFreeDialog.inputView.setFocusable(true);
        SmallFreeDialog.inputView.setFocusableInTouchMode(true);
        SmallFreeDialog.inputView.setSelection(SmallFreeDialog.inputView.getText().length());
        SmallFreeDialog.inputView.requestFocus();
        // The keyboard opens only when the finger lifts and it is not already up. Returning false
        // lets the field handle the touch too.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // show secure keyboard
            if (dialog.keyboard != null && !dialog.keyboard.isShown()) {
                if (!dialog.keyboard.keyboardShown) {
                    dialog.keyboard.showKeyboard();
                }
            }
        }
        return false;
    }
}
