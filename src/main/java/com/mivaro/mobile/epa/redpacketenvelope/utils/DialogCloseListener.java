package com.mivaro.mobile.epa.redpacketenvelope.utils;

import android.view.View;

import com.mivaro.mobile.epa.redpacketenvelope.widget.HintDialogFragment;

/**
 * Closes the hint dialog. The helper passed in is not kept.
 */
class DialogCloseListener implements View.OnClickListener {

    DialogCloseListener(PayPwdDialogHelper helper) {
    }

    @Override
    public void onClick(View v) {
        HintDialogFragment.dismissInstance();

    }

}
