/*
 * Last step of the success animation. It shows successText as its fade begins and, when the fade
 * ends, chooses how to leave. If singleClickResult or its success info is null, the SDK exits at
 * once through finishSuccess. Otherwise a single-click toast with the promotion description and
 * final pay channel shows for 3000 ms, and PaySuccessDismissListener then exits with SUCCESS.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.common.SingleClickPayToastDialog;

class SuccessTextAnimListener implements Animation.AnimationListener {

    final PaySuccessFragment fragment;

    SuccessTextAnimListener(PaySuccessFragment paySuccessFragment) {
        fragment = paySuccessFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.successText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        SingleClickPayResult singleClickResult = fragment.singleClickResult;
        if (singleClickResult == null) {
            fragment.finishSuccess();
        } else {
            SingleClickPaySuccessInfo successInfo = singleClickResult.getPaySuccessInfo();
            if (successInfo != null) {
                Bundle args = new Bundle();
                args.putString("money", successInfo.getPromotionDesc());
                args.putString("channel", successInfo.getFinalPayChannel());
                // 3000L is the toast's display time in milliseconds. The exit happens in the
                // dismiss listener, not here.
                SingleClickPayToastDialog.showSingleClickToast(fragment.getFragmentManager(), args, 3000L, new PaySuccessDismissListener(fragment));
            } else {
                fragment.finishSuccess();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Do nothing
    }
}
