package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.view.View;

import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics;

/**
 * 收款码使用介绍帮助点击事件监听器
 *
 */
class IntroHelpClickListener implements View.OnClickListener {
    final CollectMoneyCodeIntroductionActivity activity;
    IntroHelpClickListener(CollectMoneyCodeIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringsm", "gatheringsmhelp");
        activity.share();
    }
}
