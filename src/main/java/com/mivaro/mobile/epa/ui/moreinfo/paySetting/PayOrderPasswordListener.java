package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import android.text.TextUtils;

import com.mivaro.mobile.epa.dialog.SimplePwdConfirmDialog;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;

class PayOrderPasswordListener implements SimplePasswordEditText.PasswordCompleteListener {
    final PayOrderActivity activity;

    PayOrderPasswordListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNumCompleted(String s) {
        if (!TextUtils.isEmpty(s)) {
            this.activity.presenter.defineUserPayTypesWithInfo("01", s, this.activity.payOrderBeans, "0");
            SimplePwdConfirmDialog.dismissAndReset();
        }

    }
}
