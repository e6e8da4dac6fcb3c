package com.mivaro.mobile.epa.register.dialog;

import android.view.View;

/**
 * Default left-button action; closes the current shared instance, not the argument.
 */
class LeftDismissListener implements View.OnClickListener {

    LeftDismissListener(MyHintDialog myHintDialog) {
    }

    @Override
    public void onClick(View v) {
        MyHintDialog.dismissInstance();
    }

}
