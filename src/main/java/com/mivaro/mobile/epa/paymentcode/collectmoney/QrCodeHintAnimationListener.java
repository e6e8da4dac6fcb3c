package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.view.View;
import android.view.animation.Animation;

/**
 * 提示动画监听器，动画结束时隐藏提示布局
 *
 */
class QrCodeHintAnimationListener implements Animation.AnimationListener {
    final CollectMoneyQrCodeActivity  activity;
    QrCodeHintAnimationListener(CollectMoneyQrCodeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.successLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
