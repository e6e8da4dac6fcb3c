package com.mivaro.mobile.epa.lifepaycost.activity;

import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;

class HistoryAutoLoginListener implements AccountAutoLoginListener {

    final LifePaymentHistroyActivity.AccountListener holder;

    HistoryAutoLoginListener(LifePaymentHistroyActivity.AccountListener holder) {
        this.holder = holder;
    }

    @Override
    public void autoLoginCallBack(boolean isSuccess) {
        // History is requested again only after a successful auto-login; a failure does nothing.
        if (isSuccess) {
            holder.activity.paymentRequest.requestHistory();
        }
    }
}
