package com.mivaro.mobile.epa.mobilerecharge.common;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPSinglePayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPSuningPayInfo;

/**
 * 普通支付点击监听
 */
final class NormalPayClickListener implements View.OnClickListener {
    /**
     * Shares its fields with OneKeyPayClickListener; the two listeners differ in text, tag and
     * arrow visibility.
     */
    final TextView payTypeTextView;
    final View normalPayView;
    final View oneKeyPayView;
    final ImageView arrowImage;
    final FragmentActivity hostActivity;
    final TextView amountView;
    final TextView feeView;
    final TextView discountView;
    final TextView totalView;
    final PaySdkFPSinglePayInfo singlePayInfo;
    final PaySdkFPSuningPayInfo walletPayInfo;

    NormalPayClickListener(TextView payTypeTextView, View normalPayView, View oneKeyPayView, ImageView arrowImage, FragmentActivity hostActivity, TextView amountView, TextView feeView, TextView discountView, TextView totalView, PaySdkFPSinglePayInfo singlePayInfo, PaySdkFPSuningPayInfo walletPayInfo) {
        this.payTypeTextView = payTypeTextView;
        this.normalPayView = normalPayView;
        this.oneKeyPayView = oneKeyPayView;
        this.arrowImage = arrowImage;
        this.hostActivity = hostActivity;
        this.amountView = amountView;
        this.feeView = feeView;
        this.discountView = discountView;
        this.totalView = totalView;
        this.singlePayInfo = singlePayInfo;
        this.walletPayInfo = walletPayInfo;
    }

    @Override
    public void onClick(View view) {
        // The tag "0" is what PayTypeClickListener reads to route the pay button to its first
        // action.
        payTypeTextView.setText("示例钱包");
        payTypeTextView.setTag("0");
        normalPayView.setSelected(true);
        oneKeyPayView.setSelected(false);
        // The arrow is hidden for this choice and shown for one-key pay.
        arrowImage.setVisibility(View.GONE);
        // Called last, after the text, tag, selection and arrow have been set for this choice.
        ChargeHelper.updatePayButtons(hostActivity, payTypeTextView, amountView, feeView, discountView, totalView,
                singlePayInfo, walletPayInfo);
    }
}
