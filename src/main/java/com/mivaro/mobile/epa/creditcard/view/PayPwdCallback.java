package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog;

class PayPwdCallback implements PayPwdInputDialog.PasswordInputListener {
    final CardDetailFragment host;
    final boolean enabled;
    final boolean verbose;

    PayPwdCallback(CardDetailFragment host, boolean enabled, boolean verbose) {
        this.host = host;
        this.enabled = enabled;
        this.verbose = verbose;
    }

    @Override
    public void onPasswordInput(String password) {
        this.host.dismissPasswordDialog();
        this.host.cancelAppointment(this.enabled, password, this.verbose);
    }
}
