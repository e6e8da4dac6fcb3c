package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.FeeTipDialog;

/**
 * 交易dialog
 */
class DialogActionCallback implements FeeTipDialog.FeeTipCallback {

    final TransferToCardFillInfoFragment owner;

    DialogActionCallback(TransferToCardFillInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onContinueClick() {
        StatisticsTracker.sendClick("", "", "");// 埋点
        owner.submitTransferInfo();
    }

    @Override
    public void onToefClick() {
        StatisticsTracker.sendClick("", "", "");// 埋点
        owner.openEfbPage();
    }

    @Override
    public void onCloseClick() {
        StatisticsTracker.sendClick("", "", "");// 埋点
    }
}
