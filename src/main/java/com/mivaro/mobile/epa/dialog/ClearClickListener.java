package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Hides the message and brings back an empty, focused input field.
 */
class ClearClickListener implements View.OnClickListener {

    ClearClickListener(SmallFreeDialog dialog) {
    }

    @Override
    public void onClick(View view) {
        SmallFreeDialog.messageView.setVisibility(View.GONE);
        SmallFreeDialog.inputView.setVisibility(View.VISIBLE);
        SmallFreeDialog.inputView.getText().clear();
        SmallFreeDialog.inputView.requestFocus();
    }
}
