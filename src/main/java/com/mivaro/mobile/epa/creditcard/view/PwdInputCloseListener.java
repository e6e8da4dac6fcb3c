package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog;

/**
 * Closing the pay password dialog cancels the detail fragment's pending network loading.
 */
class PwdInputCloseListener implements PayPwdInputDialog.CloseListener {

    final CardDetailFragment fragment;

    PwdInputCloseListener(CardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void close() {
        fragment.dismissPasswordDialog();
    }
}
