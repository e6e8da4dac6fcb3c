package com.mivaro.mobile.epa.register.dialog;

import android.view.View;

/**
 * Default right-button action; closes the current shared instance, not the argument.
 */
class RightDismissListener implements View.OnClickListener {
    RightDismissListener(MyHintDialog myHintDialog) {

    }

    @Override
    public void onClick(View v) {
        MyHintDialog.dismissInstance();
    }
}
