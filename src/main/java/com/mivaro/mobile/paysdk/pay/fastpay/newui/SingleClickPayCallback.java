package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;

/**
 * 快捷支付回调
 */
class SingleClickPayCallback implements FastPayGuideFragment.FastPayListener {
    /**
     * Carries out the outcome of fingerprint checking: either password entry or a fingerprint
     * payment request.
     */
    final FastPayGuideFragment fragment;

    final SingleClickPayPwdInfo pwdInfo;

    SingleClickPayCallback(FastPayGuideFragment fragment, SingleClickPayPwdInfo info) {
        this.fragment = fragment;
        this.pwdInfo = info;
    }

    @Override
    public void proceedSingleClickPay() {
        // This is the fallback path, which shows the password fragment.
        fragment.showPwdFragment(pwdInfo);
    }

    @Override
    public void startFingerprintPay(String ifaaMessage) {
        String tips = VoiceUtils.getPayString(R.string.paysdk_loading);
        // A modal loading dialog covers the request. The response goes to a new
        // CashierResponseListener of the fragment.
        LoadingDialog2.getInstance().showProgressModal(fragment.getActivity(), tips);
        Bundle params = new Bundle();
        params.putString("ifaaMessage", ifaaMessage);
        params.putString("singleClickPaySerialNo", fragment.leadInfo.getSingleClickPaySerialNo());

        FastPayNetHelper<FastPaymentResponse> helper = new FastPayNetHelper<FastPaymentResponse>();
        // Action 1026 sends the fingerprint message together with the single-click serial number
        // from leadInfo.
        helper.requestByAction(params, 1026,
                fragment.new PaymentResultCallback(), FastPaymentResponse.class);
    }
}
