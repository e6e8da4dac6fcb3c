package com.mivaro.mobile.epa.mobilerecharge.common;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPSinglePayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPSuningPayInfo;

/**
 * 一键支付点击监听
 */
final class OneKeyPayClickListener implements View.OnClickListener {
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

    OneKeyPayClickListener(TextView payTypeTextView, View normalPayView, View oneKeyPayView, ImageView arrowImage, FragmentActivity hostActivity, TextView amountView, TextView feeView, TextView discountView, TextView totalView, PaySdkFPSinglePayInfo singlePayInfo, PaySdkFPSuningPayInfo walletPayInfo) {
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
        // The tag "1" makes PayTypeClickListener route the pay button to its second action.
        payTypeTextView.setText("一键付");
        payTypeTextView.setTag("1");
        normalPayView.setSelected(true);
        oneKeyPayView.setSelected(false);
        // The arrow is visible for this choice and hidden for the normal choice.
        arrowImage.setVisibility(View.VISIBLE);
        // Called last, after the text, tag, selection and arrow have been set for this choice.
        ChargeHelper.updatePayButtons(hostActivity, payTypeTextView, amountView, feeView, discountView, totalView,
                singlePayInfo, walletPayInfo);
    }
}
