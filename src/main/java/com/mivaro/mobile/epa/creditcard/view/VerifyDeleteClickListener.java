package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.model.verifyDeleteModel;

class VerifyDeleteClickListener implements View.OnClickListener {
    final CardDetailFragment.CardDetailCallback owner;
    final verifyDeleteModel model;

    VerifyDeleteClickListener(CardDetailFragment.CardDetailCallback verifyDeleteCallback, verifyDeleteModel verifydeletemodel) {
        owner = verifyDeleteCallback;
        model = verifydeletemodel;
    }

    @Override
    public void onClick(View v) {
        int passwordType = model.passwordType;
        if (passwordType > 0) {
            CardDetailFragment.handleDeletePassword(owner.fragment, false, passwordType == 1);
        } else {
            owner.fragment.cancelAppointment(false, "", false);
        }
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
