package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment;

class PwdCloseCallback implements PwdInputDialogFragment.OnCloseListener {
    final CardDetailFragment fragment;

    PwdCloseCallback(CardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void close() {
        this.fragment.dismissPasswordDialog();
    }
}
