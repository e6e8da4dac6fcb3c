package com.mivaro.mobile.epa.transfer.tocard;

import android.view.View;

import org.json.JSONObject;

class OrigOrderClickListener implements View.OnClickListener {

    JSONObject orderData;
    TransferOrderDetailFragment presenter;

    @Override
    public void onClick(View v) {
        // Both fields must be set before a click. The original order number is read from
        // "origOrderNo", or is empty if absent.
        presenter.openBillDetailPage(orderData.optString("origOrderNo"));
    }
}
