package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.view.View;

/**
 * 设置金额页面返回键点击事件监听器
 */
class CollectMoneyBackListener implements View.OnClickListener {
    final CollectMoneySetAmountActivity activity;

    CollectMoneyBackListener(CollectMoneySetAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
