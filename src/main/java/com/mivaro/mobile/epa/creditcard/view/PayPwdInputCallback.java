package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment;

class PayPwdInputCallback implements PwdInputDialogFragment.OnResetCallback {
    final CardDetailFragment fragment;

    PayPwdInputCallback(CardDetailFragment carddetailfragment) {
        fragment = carddetailfragment;
    }

    @Override
    public void onReset() {
        fragment.startResetPayPwd();
    }
}
