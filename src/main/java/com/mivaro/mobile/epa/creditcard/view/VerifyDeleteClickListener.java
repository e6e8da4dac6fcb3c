package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.model.verifyDeleteModel;

class VerifyDeleteClickListener implements View.OnClickListener {
    final CardDetailFragment fragment;
    final verifyDeleteModel model;

    VerifyDeleteClickListener(CardDetailFragment fragment, verifyDeleteModel verifydeletemodel) {
        this.fragment = fragment;
        model = verifydeletemodel;
    }

    @Override
    public void onClick(View v) {
        int passwordType = model.passwordType;
        if (passwordType > 0) {
            fragment.showPasswordDialog(false, passwordType == 1);
        } else {
            fragment.cancelAppointment(false, "", false);
        }
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
