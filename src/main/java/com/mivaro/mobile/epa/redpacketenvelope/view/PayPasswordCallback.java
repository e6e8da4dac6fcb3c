package com.mivaro.mobile.epa.redpacketenvelope.view;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacketenvelope.utils.PayPwdDialogHelper;

class PayPasswordCallback implements PayPwdDialogHelper.PayPwdDialogCallback {

    PayPasswordCallback(RedEnvelopeMainFragment fragment) {}

    @Override
    public void onCancel() {
        LogUtils.d("RedEnvelopeFragment", "set pay password cancel");
    }

    @Override
    public void onResponse(boolean succ) {
        LogUtils.d("RedEnvelopeFragment", "set pay password return result: " + succ);
        // Saves the outcome on the current session bean: "1" on success, "-1" on failure. A cancel
        // leaves the status unchanged.
        if (succ) {
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
        } else {
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("-1");
        }
    }
}
