package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * The fast-pay state of the number opens the pay popup for the chosen group.
 */
class FastPayQueryListener implements FastPayQueryCallback {

    final SpellQuickFragment fragment;
    final GroupProductDetail detail;

    FastPayQueryListener(SpellQuickFragment fragment, GroupProductDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onQueryResult(PaySdkFPQueryResult fastPayResult) {
        SpellQuickFragment.showPayWindow(fragment, fastPayResult, detail);
    }
}
