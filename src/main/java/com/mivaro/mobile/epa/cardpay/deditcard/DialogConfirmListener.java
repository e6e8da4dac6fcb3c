package com.mivaro.mobile.epa.cardpay.deditcard;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * The constructor argument is ignored. A click only dismisses the HotLineDialog.
 */
class DialogConfirmListener implements View.OnClickListener {
    DialogConfirmListener(TransferQRCodeActivity transferQRCodeActivity) {
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
    }
}
