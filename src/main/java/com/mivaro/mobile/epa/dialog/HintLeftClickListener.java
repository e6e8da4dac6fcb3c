package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Default left button action when no listener was given: closes the current hint dialog.
 */
class HintLeftClickListener implements View.OnClickListener {

    HintLeftClickListener(HintDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        HintDialog.dismissDialog();
    }
}
