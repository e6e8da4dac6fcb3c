package com.mivaro.mobile.epa.riskcheckmanager.activity;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;

class BankCheckKeyboardListener implements NewSafeKeyboard.ConfirmListener {

    final RcmBankCheckActivity activity;

    BankCheckKeyboardListener(RcmBankCheckActivity activity) {

        this.activity = activity;
    }

    @Override
    public void OnConfirmClicked() {

        // Each confirm on the bank card keyboard turns disorder mode on, then reports click index
        // six.
        activity.bankCardKeyboard.setShuffled(true);
        RiskClickTracker.reportClickNo(activity, RiskClickTracker.ClickIndex.INDEX_SIX);
    }
}
