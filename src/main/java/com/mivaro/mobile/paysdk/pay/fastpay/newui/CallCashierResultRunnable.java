package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * 根据支付结果的唤起收银台类型处理后续流程
 */
class CallCashierResultRunnable implements Runnable {
    final FastPayOpenPaySheetFragment.CashierResponseListener outer;
    final SingleClickPayResult result;

    CallCashierResultRunnable(final FastPayOpenPaySheetFragment.CashierResponseListener outer,
                              final SingleClickPayResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        // Progress is shown before either branch runs.
        PayDialogFacade.getInstance().showProgress();
        // For callCashierType "1", isEbuy is set and a single-click error is reported using the
        // cycle-pay failure title, or the default text when that title or the failure info is
        // missing. Any other type, including null, clears isEbuy and cancels the payment.
        if ("1".equals(result.getCallCashierType())) {
            outer.fragment.isEbuy = true;
            String defaultTip = VoiceUtils.getPayString(R.string.paysdk_fastpay_failed);
            String errMsg = result.getCyclePayFailInfo() == null || TextUtils.isEmpty(result.getCyclePayFailInfo().getCyclePayFailTiTle())
                    ? defaultTip : result.getCyclePayFailInfo().getCyclePayFailTiTle();
            PayResultUtils.handleSingleClickError(errMsg, true);
        } else {
            outer.fragment.isEbuy = false;
            outer.fragment.cancelPayment();
        }
    }
}
