package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * The constructor argument is not kept. A click dismisses whichever HintDialog2 is currently
 * stored, not a particular instance.
 */
class LeftDismissListener implements View.OnClickListener {
    LeftDismissListener(HintDialog2 h) {
    }

    @Override
    public void onClick(View v) {
        HintDialog2.dismissDialog();
    }
}
