package com.mivaro.mobile.epa.mobilerecharge.common;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

/**
 * Holds the builder itself rather than a copy, so text appended after construction counts at click
 * time.
 */
final class PayInputClickListenerAlt implements View.OnClickListener {
    final StringBuilder inputBuilder;
    final FragmentActivity hostActivity;
    final com.mivaro.mobile.epa.mobilerecharge.view.SaleDialog dialogHolder;

    PayInputClickListenerAlt(StringBuilder rawSaleInfo, FragmentActivity hostActivity, com.mivaro.mobile.epa.mobilerecharge.view.SaleDialog dialog) {
        this.inputBuilder = rawSaleInfo;
        this.hostActivity = hostActivity;
        this.dialogHolder = dialog;
    }

    @Override
    public void onClick(View view) {
        // An empty builder makes the click do nothing.
        if (TextUtils.isEmpty(inputBuilder.toString())) {
            return;
        }
        dialogHolder.show(hostActivity.getSupportFragmentManager(), "SaleDialog");
    }
}
