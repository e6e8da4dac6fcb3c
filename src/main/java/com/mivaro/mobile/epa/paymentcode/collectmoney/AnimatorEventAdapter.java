package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.animation.AnimatorListenerAdapter;

/**
 * 金额输入后的倒计时动画事件监听器
 */
class AnimatorEventAdapter extends AnimatorListenerAdapter {
    final CollectMoneySetAmountActivity activity;

    AnimatorEventAdapter(CollectMoneySetAmountActivity activity) {
        this.activity = activity;
    }
}
