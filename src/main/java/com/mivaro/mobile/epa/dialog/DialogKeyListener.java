package com.mivaro.mobile.epa.dialog;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key first closes the secure keyboard if it is open. Otherwise it returns false so
 * normal back handling runs.
 */
class DialogKeyListener implements View.OnKeyListener {
    final SmallFreeDialog dialog;

    DialogKeyListener(final SmallFreeDialog client) {
        dialog = client;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (dialog.keyboard != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog.keyboard.keyboardShown) {
                dialog.keyboard.hideKeyboard();
                return true;
            }
        }
        return false;
    }
}
