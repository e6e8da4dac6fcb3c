package com.mivaro.mobile.epa.ui.moreinfo.account;

import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;

/**
 * The pay password step before the advanced identity check: once a password is set the check
 * starts; the outcome is recorded as the simple password status "1" or "-1", as the face log-on
 * screen records it.
 */
class PayPasswordResultListener implements PayPwdDialogHelper.PayPwdResultCallback {

    final AccountInfoFragment fragment;
    final RandomPassInfo passInfo;

    PayPasswordResultListener(AccountInfoFragment fragment, RandomPassInfo passInfo) {
        this.fragment = fragment;
        this.passInfo = passInfo;
    }

    @Override
    public void onResponse(boolean hasSetPwd) {
        if (hasSetPwd) {
            ((ExchangeRmdNumBean) passInfo).setSimplepwdStatus("1");
            fragment.doAdvancedAuth();
        } else {
            ((ExchangeRmdNumBean) passInfo).setSimplepwdStatus("-1");
        }
    }

    @Override
    public void onCancel() {
    }
}
