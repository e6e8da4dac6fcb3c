package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment;

class PwdInputCallback implements PwdInputDialogFragment.OnPasswordSubmitListener {
    final CardDetailFragment fragment;
    final boolean cancelable;
    final boolean dismissOnTouch;

    PwdInputCallback(CardDetailFragment fragment, boolean cancelable, boolean dismissOnTouch) {
        this.fragment = fragment;
        this.cancelable = cancelable;
        this.dismissOnTouch = dismissOnTouch;
    }

    @Override
    public void onPasswordSubmit(String password) {
        this.fragment.dismissPasswordDialog();
        this.fragment.cancelAppointment(this.cancelable, password, this.dismissOnTouch);
    }
}
