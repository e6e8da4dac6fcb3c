package com.mivaro.mobile.epa.ui.mybills;

import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Sends the barcode click for tracking, then asks the owning fragment to show the payment code for
 * it.
 */
class BarcodeClickListener implements android.view.View.OnClickListener {

    final BillDetailFragment owner;
    final String barcode;

    BarcodeClickListener(BillDetailFragment owner, String barcode) {
        this.owner = owner;
        this.barcode = barcode;
    }

    @Override
    public void onClick(View view) {
        CommonUtils2.trackCommonClick("billingdetail", "clickarea", "barcode", null, null, null, null);
        owner.showPaymentCode(barcode);
    }
}
