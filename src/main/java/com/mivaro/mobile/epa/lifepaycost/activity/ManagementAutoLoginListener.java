package com.mivaro.mobile.epa.lifepaycost.activity;

import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;

class ManagementAutoLoginListener implements AccountAutoLoginListener {

    final LifePaymentManagementActivity.ListLoadCallback holder;

    ManagementAutoLoginListener(LifePaymentManagementActivity.ListLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void autoLoginCallBack(boolean success) {
        // History is reloaded only after a successful auto-login; a failure does nothing.
        if (success) {
            holder.activity.serviceManager.requestHistory();
        }
    }
}
