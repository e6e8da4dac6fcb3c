package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Default right button action when no listener was given: closes the current hint dialog.
 */
class HintRightClickListener implements View.OnClickListener {

    HintRightClickListener(HintDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        HintDialog.dismissDialog();
    }
}
