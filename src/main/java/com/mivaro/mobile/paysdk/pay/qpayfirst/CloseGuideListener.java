package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

/**
 * Ignores the activity it is given and only dismisses the shared dialog, without leaving the SDK.
 */
class CloseGuideListener implements android.view.View.OnClickListener {

    CloseGuideListener(QPayDelegateGuideActivity qpaydelegateguideactivity) {
    }

    @Override
    public void onClick(View view) {
        CustomDialog2.dismissDialog();
    }
}
