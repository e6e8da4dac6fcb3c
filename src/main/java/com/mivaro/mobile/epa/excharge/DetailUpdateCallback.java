package com.mivaro.mobile.epa.excharge;

import com.mivaro.mobile.epa.excharge.model.BankPriceQuotes;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

class DetailUpdateCallback implements UpdateCallback {

    final ExchargeDetailActivity activity;

    DetailUpdateCallback(ExchargeDetailActivity exchargeDetailActivity) {
        activity = exchargeDetailActivity;
    }

    @Override
    public void onUpdate(Object quoteData) {
        BankPriceQuotes quotes = (BankPriceQuotes) quoteData;
        if (!ActivityLifeCycleUtil.isActivityDestory(this.activity) && quotes != null) {
            ProgressDialogManager.getInstance().dismissProgress();
            activity.pagerAdapter.updateRatePrices(quotes);
        }
    }
}
