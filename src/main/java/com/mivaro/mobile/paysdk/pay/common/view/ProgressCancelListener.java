package com.mivaro.mobile.paysdk.pay.common.view;

import android.view.View;

class ProgressCancelListener implements View.OnClickListener {
    final LoadingDialog2 owner;

    ProgressCancelListener(LoadingDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Tapping the backdrop dismisses only while the owner's cancelable flag is false.
        if (!this.owner.cancelable) {
            this.owner.dismiss();
        }

    }
}
