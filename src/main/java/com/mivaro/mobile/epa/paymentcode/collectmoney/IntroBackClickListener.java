package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.view.View;

import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics;

/**
 * 收款码使用介绍返回键点击事件监听器
 *
 */
class IntroBackClickListener implements View.OnClickListener {
    final CollectMoneyCodeIntroductionActivity activity;
    IntroBackClickListener(CollectMoneyCodeIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringsm", "gatheringsmback");
        activity.finish();
    }
}
