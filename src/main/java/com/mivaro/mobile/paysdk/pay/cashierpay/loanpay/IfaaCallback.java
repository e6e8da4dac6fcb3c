package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Receives the fingerprint result for IfaaPayFragment. sheetActivity must be a
 * LoanPayEnterActivity for the password fallbacks.
 */
class IfaaCallback implements FingerprintPayUtil.VerifyResultListener {
    final IfaaPayFragment fragment;

    IfaaCallback(IfaaPayFragment frag) {
        fragment = frag;
    }


    @Override
    public void onInputPassword() {
        ((LoanPayEnterActivity) fragment.sheetActivity).showFragmentBySimplePass(fragment.cashierBean3.getSimplePass());
    }

    @Override
    public void onCancelled(int errorFlag) {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }

    @Override
    public void success(String ifaaData) {
        // Empty fingerprint data falls back to the password screen, the same as onInputPassword.
        if (TextUtils.isEmpty(ifaaData)) {
            ((LoanPayEnterActivity) fragment.sheetActivity).showFragmentBySimplePass(fragment.cashierBean3.getSimplePass());
        } else {
            LoadingDialog2.getInstance().showProgressCancelable(fragment.getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str), false);
            // Stored before submitting so that onPayFailed can pass it on to the result handler.
            fragment.ifaaMessage = ifaaData;
            fragment.setLoanResponseInfo(fragment.cashierBean3);
            fragment.submitLoanPayment();
        }
    }
}
