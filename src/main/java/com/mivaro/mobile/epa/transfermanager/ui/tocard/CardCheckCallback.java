package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import com.mivaro.mobile.epa.transfermanager.callback.TransferMarker;

/**
 * 卡类型
 */
class CardCheckCallback implements TransferMarker {

    final TransferToCardFillInfoFragment owner;

    CardCheckCallback(TransferToCardFillInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCardBinChecked(boolean isDebitCard) {
        if (isDebitCard) {
            owner.showFeeConfirmOrSubmit();
        }
    }
}
