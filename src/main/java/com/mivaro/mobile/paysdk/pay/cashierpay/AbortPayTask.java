package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

/**
 * Runs 1 second after a scene "3" failure. Type "1" shows an error using the server title, or the
 * default text when the title is empty; any other type reports ABORT. The host activity is
 * finished in both cases.
 */
class AbortPayTask implements Runnable {
    final SingleClickPayResult result;
    final SingleClickPayFragment.PaymentResultCallback owner;

    AbortPayTask(SingleClickPayFragment.PaymentResultCallback paymentResultCallback, SingleClickPayResult singleClickPayResult) {
        owner = paymentResultCallback;
        result = singleClickPayResult;
    }

    @Override
    public void run() {
        PayDialogFacade.getInstance().showProgress();
        // resultScene 为3时 是 支付失败
        String callCashierType = result.getCallCashierType();
        if ("1".equals(callCashierType)) {
            String message = VoiceUtils.getPayString(R.string.paysdk_fastpay_failed);
            if (result.getCyclePayFailInfo() != null && !TextUtils.isEmpty(result.getCyclePayFailInfo().getCyclePayFailTiTle())) {
                message = result.getCyclePayFailInfo().getCyclePayFailTiTle();
            }
            PayResultUtils.handleSingleClickError(message, true);
        } else {
            FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, owner.fragment.arguments);
        }
        owner.fragment.getActivity().finish();
    }
}
