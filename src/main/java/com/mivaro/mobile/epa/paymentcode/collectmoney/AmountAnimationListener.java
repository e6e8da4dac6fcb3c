package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.animation.ValueAnimator;

/**
 * 金额输入后的倒计时动画监听器，页面关闭后停止动画
 */
class AmountAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final CollectMoneySetAmountActivity activity;

    AmountAnimationListener(CollectMoneySetAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (activity.isFinishing()) {
            animation.cancel();
        }
    }
}
