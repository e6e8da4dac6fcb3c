package com.mivaro.mobile.epa.collectmoney;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

class ActivationClickListener implements View.OnClickListener {

    ActivationClickListener(final CollectMoneyPayActivity activity) {
    }

    @Override
    public void onClick(final View leftView) {
        HotLineDialog.dismissDialog();
    }

}
