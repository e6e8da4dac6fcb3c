package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import com.mivaro.mobile.epa.transfermanager.paging.PageState;

class VerifyCallback implements PageState {

    final TransferToCardFillInfoFragment owner;

    VerifyCallback(TransferToCardFillInfoFragment createOrderFragment) {
        owner = createOrderFragment;
    }


    @Override
    public void onResult(boolean isOkay, String reason) {
        if (isOkay) owner.checkCardType();
    }
}
