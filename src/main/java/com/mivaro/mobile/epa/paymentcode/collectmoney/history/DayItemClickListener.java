package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import android.view.View;

import com.mivaro.mobile.epa.paymentcode.collectmoney.response.TransferItem;

/**
 * Keeps the tapped transfer and its binder. A click opens that transfer's detail through the
 * binder's outer activity.
 */
class DayItemClickListener  implements View.OnClickListener {

    final CollectMoneyHistoryDayActivity.TransferItemBinder parentBinder;
    final TransferItem item;

    DayItemClickListener(CollectMoneyHistoryDayActivity.TransferItemBinder binder, TransferItem item) {
        this.parentBinder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        parentBinder.outer.openBillDetail(item);
    }
}
