package com.mivaro.mobile.paysdk.pay.pdp.channel;

import android.view.View;

class RxfDescClickListener implements View.OnClickListener {
    final InstallmentListFragment fragment;

    RxfDescClickListener(InstallmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Attached only to the list header, which exists only outside mode 3.
        fragment.openDescPage();
    }
}
