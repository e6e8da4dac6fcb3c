package com.mivaro.mobile.epa.excharge;

import com.mivaro.mobile.epa.excharge.model.BankPriceQuotes;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

/**
 * 详细页刷新
 */
class DetailRefreshCallback implements UpdateCallback {

    final ExchargeDetailActivity activity;

    DetailRefreshCallback(ExchargeDetailActivity exchargeDetailActivity) {
        activity = exchargeDetailActivity;
    }

    @Override
    public void onUpdate(Object quoteData) {
        BankPriceQuotes quotes = (BankPriceQuotes) quoteData;
        if (!ActivityLifeCycleUtil.isActivityDestory(this.activity) && quotes != null) {
            activity.refreshCurrencyViews();
            activity.pagerAdapter.refreshAll(quotes);
        } else {
            ProgressDialogManager.getInstance().dismissProgress();
        }
    }

}
