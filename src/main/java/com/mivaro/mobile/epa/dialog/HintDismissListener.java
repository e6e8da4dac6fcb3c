package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Dismisses the most recently shown HintDialog3; the dialog passed in is ignored.
 */
class HintDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        HintDialog3.dismissHintDialog();

    }

    HintDismissListener(HintDialog3 hintDialog) {

    }

}
