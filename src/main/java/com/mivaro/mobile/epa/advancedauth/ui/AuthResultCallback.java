package com.mivaro.mobile.epa.advancedauth.ui;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

class AuthResultCallback implements ExchangeRandomNumUtils.ResultCallback {
    final AdvancedAuthActivity activity;

    AuthResultCallback(AdvancedAuthActivity advancedAuthActivity) {
        this.activity = advancedAuthActivity;
    }

    @Override
    public void callBack(ExchangeRandomNumUtils.ResultCode resultCode, RandomPassInfo info, String reason) {
        switch (resultCode.ordinal()) {
            case 0:
                AdvancedAuthActivity.initAuthService(this.activity);
                return;
            case 1:
                ProgressViewDialog.getInstance().dismissProgressDialog();
                this.activity.setResultCode(2);
                this.activity.finish();
                return;
            case 2:
                ProgressViewDialog.getInstance().dismissProgressDialog();
                this.activity.setResultCode(3);
                this.activity.finish();
                return;
            case 3:
                ProgressViewDialog.getInstance().dismissProgressDialog();
                this.activity.setResultCode(2);
                this.activity.finish();
                return;
            default:
                ProgressViewDialog.getInstance().dismissProgressDialog();
                this.activity.setResultCode(2);
                this.activity.finish();
                return;
        }
    }
}
