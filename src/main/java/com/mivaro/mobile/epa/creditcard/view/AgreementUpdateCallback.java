package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.callback.UpdateCallback;

/**
 * 还款支付回调：记录协议已同意并进入还款结果页
 */
class AgreementUpdateCallback implements UpdateCallback {

   final CreditCardRepaymentFragment repaymentFragment;

    AgreementUpdateCallback(CreditCardRepaymentFragment owner) {
        this.repaymentFragment = owner;
    }

    @Override
    public void onUpdata() {
        // Nothing is recorded if the fragment or its activity is already gone.
        if (EpaCommonUtils.isHostGone(repaymentFragment.getActivity(), repaymentFragment)) {
            return;
        }
        // Agreement is stored only after a payment reaches this callback. The result page opens
        // afterwards.
        repaymentFragment.protocolPrefs.setProtocolAgreed(true);
        CreditCardRepaymentFragment.onPayFinished(repaymentFragment);
    }
}
