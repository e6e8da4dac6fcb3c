package com.mivaro.mobile.epa.utils;

import android.app.Activity;

import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;

/**
 * Records the pay-password result on the random-pass info. randomPassInfo must be an
 * ExchangeRmdNumBean, or the casts throw.
 */
final class SetPayPwdListenerImpl implements PayPwdDialogHelper.PayPwdResultCallback {
    final Activity activity;
    final RandomPassInfo randomPassInfo;

    SetPayPwdListenerImpl(RandomPassInfo randomPassInfo, Activity activity) {
        this.randomPassInfo = randomPassInfo;
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean success) {
        String resultLog = "set pay password return result: " + success;
        // Success stores "1" and continues the post-set flow. Failure stores "-1" and stops.
        if (success) {
            ((ExchangeRmdNumBean) this.randomPassInfo).setSimplepwdStatus("1");
            EpaUtils.afterPayPwdSet(this.activity);
            return;
        }
        ((ExchangeRmdNumBean) this.randomPassInfo).setSimplepwdStatus("-1");
    }

    @Override
    public void onCancel() {
    }
}
