package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayStatusDispatcher;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.password.DirectPayFragment;
import com.mivaro.mobile.paysdk.pay.common.ContinuePayDialog;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Outcome handler for the pre-payment status check. Each outcome either moves the flow forward or
 * exits the SDK.
 */
class PayPrepareFailListener implements PayStatusDispatcher.PayStatusListener {
    final DirectPayPrepareActivity activity;
    final CashierResponseInfoBean responseInfo;

    PayPrepareFailListener(DirectPayPrepareActivity activity,
                           CashierResponseInfoBean responseInfo) {
        this.activity = activity;
        this.responseInfo = responseInfo;
    }

    @Override
    public void onOtherStatus(Bundle params) {
        Bundle outerParams = new Bundle();
        outerParams.putString("title", "任性付开通失败");
        int payColor = VoiceUtils.getPayColor(R.color.paysdk_text_color_blue);
        int bankNameColor = payColor;
        outerParams.putInt("bankNameColor", bankNameColor);
        outerParams.putString("bankName", "添加新卡支付");
        outerParams.putBoolean("markShow", true);
        outerParams.putBoolean("otherWayShow", true);
        outerParams.putString("payWay", "选择其他付款方式");
        ContinuePayDialog.setRecommendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContinuePayDialog.getInstance().dismissDialog();
                activity.toAddBankCard();
            }
        });
        ContinuePayDialog.setOtherWayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContinuePayDialog.getInstance().dismissDialog();
                // "Choose other payment method" exits the SDK reporting UPDATE, as the front cashier does.
                PayResultUtils.exitSdk(RenbeNix.SDKResult.UPDATE);
            }
        });

        // Set after the listeners and before showing, so back and outside taps cannot dismiss it.
        outerParams.putBoolean("isCancelable", false);
        ContinuePayDialog.showContinuePayDialog(activity.getSupportFragmentManager(), outerParams);
    }

    @Override
    public void onSuccess(Bundle params) {
        // Continues to password payment with the prepare response. Fingerprint and secondary
        // signing are both turned off.
        Fragment fragment = new DirectPayFragment();
        Bundle args = new Bundle();
        args.putParcelable("cashierPrepaResponseInfoBean", responseInfo);
        args.putBoolean("isFingerprint", false);
        args.putBoolean("isSecSign", false);
        fragment.setArguments(args);
        activity.addFragment(fragment, DirectPayFragment.class.getSimpleName(), true);
    }

    @Override
    public void onGoBack(Bundle params) {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
