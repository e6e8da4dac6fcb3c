package com.mivaro.mobile.epa.ebuyredpacket.helper;

import android.view.View;

import com.mivaro.mobile.epa.ebuyredpacket.widget.HintDialogFragment;

class CloseDialogClickListener implements View.OnClickListener {

    CloseDialogClickListener(PayPwdDialogHelper helper) {
    }

    @Override
    public void onClick(View v) {
        // Closes the hint dialog only; nothing reaches the password result callback.
        HintDialogFragment.dismissInstance();
    }
}
