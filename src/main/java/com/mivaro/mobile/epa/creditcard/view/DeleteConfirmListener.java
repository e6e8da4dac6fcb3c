package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.model.verifyDeleteModel;

/**
 * The user confirmed deleting the card: with a password when the check asked for one.
 */
class DeleteConfirmListener implements View.OnClickListener {
    final CardDetailFragment fragment;
    final verifyDeleteModel model;

    DeleteConfirmListener(CardDetailFragment fragment, verifyDeleteModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.passwordType > 0) {
            fragment.showPasswordDialog(true, model.passwordType == 1);
        } else {
            fragment.cancelAppointment(true, "", false);
        }
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
