package com.mivaro.mobile.epa.lifepaycost.activity;

import android.view.View;

import com.mivaro.mobile.epa.lifepaycost.dialog.DialogHelper;

class DialogDismissListener implements View.OnClickListener {
    DialogDismissListener(LifePaymentHistroyActivity activity) {
    }

    @Override
    public void onClick(View v) {
        // Cancel action: closes the dialog and sends no request.
        DialogHelper.dismissDialog();
    }
}
