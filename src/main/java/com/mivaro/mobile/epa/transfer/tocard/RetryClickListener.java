package com.mivaro.mobile.epa.transfer.tocard;

import android.view.View;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.dialog.ConfirmSimpleDialog;

class RetryClickListener implements View.OnClickListener {

    private final TransferOrderDetailFragment fragment;

    RetryClickListener(TransferOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfirmSimpleDialog.dismissAndReset();
        if (null == fragment.queryCallback) {
            fragment.queryCallback = fragment.new QueryCallback();
            fragment.presenter.setQueryCallback(fragment.queryCallback);
        }

        ExchangeRmdNumBean infoObj = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        String cardId = infoObj.getAccountNo();
        fragment.presenter.queryFee(cardId, fragment.orderNo);
    }
}
