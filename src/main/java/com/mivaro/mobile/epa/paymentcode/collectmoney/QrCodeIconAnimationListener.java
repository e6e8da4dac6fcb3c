package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听器：动画期间隐藏主布局
 *
 */
 class QrCodeIconAnimationListener implements Animation.AnimationListener {
    final  CollectMoneyQrCodeActivity activity;
    QrCodeIconAnimationListener( CollectMoneyQrCodeActivity activity){
        this.activity  = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        activity.mainLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
