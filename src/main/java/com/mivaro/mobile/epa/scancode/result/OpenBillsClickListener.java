package com.mivaro.mobile.epa.scancode.result;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.lifepayment.LifePaymentSource;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;

/**
 * Close button of the order info page. It opens the bills list with source "QRCode_POSPay", then
 * finishes the current activity.
 */
class OpenBillsClickListener implements View.OnClickListener {

    final OrderInfoFragment fragment;

    OpenBillsClickListener(OrderInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MyBillsMainActivity.class);
        intent.putExtra(LifePaymentSource.class.getSimpleName(), "QRCode_POSPay");
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().finish();
    }
}
