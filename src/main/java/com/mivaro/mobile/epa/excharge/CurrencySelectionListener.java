package com.mivaro.mobile.epa.excharge;

import com.mivaro.mobile.epa.excharge.adapter.CurrencyListAdapter;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemInfo;

/**
 * 选中一个货币：交回首页并关闭切换页。
 */
class CurrencySelectionListener implements CurrencyListAdapter.OnCurrencySelectedListener {

    final ExchargeSwitchActivity activity;

    CurrencySelectionListener(ExchargeSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrencySelected(CurrencyItemInfo currencyItemInfo) {
        activity.returnCurrency(currencyItemInfo);
    }
}
