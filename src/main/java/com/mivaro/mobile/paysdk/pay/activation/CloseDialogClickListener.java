package com.mivaro.mobile.paysdk.pay.activation;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

/**
 * Only dismisses the shared CustomDialog2 and takes no further action.
 */
class CloseDialogClickListener implements View.OnClickListener {
    CloseDialogClickListener(BindPhoneFragment.NextStepCallback nextStepCallback) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
    }
}
