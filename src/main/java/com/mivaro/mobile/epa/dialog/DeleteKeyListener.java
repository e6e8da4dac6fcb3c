package com.mivaro.mobile.epa.dialog;

import android.view.View;

import com.mivaro.mobile.mpaas.safekeyboard.safeinput.DeleteClickListener;

/**
 * Sends the secure keyboard's delete key to the owner, which removes the last digit it holds.
 */
class DeleteKeyListener implements DeleteClickListener {
    final SimpleNewPwdDialog owner;

    DeleteKeyListener(SimpleNewPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDelClicked(View v) {
        this.owner.deleteLastDigit();
    }
}
