package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.common.view.DealInfoDialog;

/**
 * Shows the protocol list of the owner's selected card in a dialog over its root view.
 */
class ShowDealInfoClickListener implements View.OnClickListener {

    final QPayAddCardFragment2 owner;

    ShowDealInfoClickListener(QPayAddCardFragment2 owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        // dismissKeyboard closes both the system input method and the safe keyboard, so neither
        // covers the dialog.
        owner.dismissKeyboard();
        DeviceStatisticsUtil.reportClickMap(owner.getStatParams());

        DealInfoDialog dialog = new DealInfoDialog(owner.activity);
        dialog.showProtocols(owner.getContext(), owner.selectedRcs.getDealInfo());
        dialog.show(owner.rootView);
    }
}
