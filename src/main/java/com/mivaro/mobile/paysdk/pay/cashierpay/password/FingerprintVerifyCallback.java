/*
 * Handles the fingerprint check started in DirectPayFragment.onCreate and chooses that fragment's
 * next step. A success without a message, or a request for password entry, passes over to
 * DirectPayEnteryActivity; a cancel aborts the SDK.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

class FingerprintVerifyCallback implements FingerprintPayUtil.VerifyResultListener {
    final DirectPayFragment fragment;

    FingerprintVerifyCallback(DirectPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(String ifaaMessage) {
        // An empty ifaaMessage gets the same fallback as onInputPassword.
        if (TextUtils.isEmpty(ifaaMessage)) {
            this.fragment.isQPaySingCardInfoShowing();
            return;
        }
        // Stored before branching, because dismissDialogs adds it to the SMS request only when it
        // is non-empty.
        this.fragment.ifaaMessage = ifaaMessage;
        if (this.fragment.secSign) {
            this.fragment.dismissDialogs();
            return;
        }
        // Without a second sign, it shows the paying loader and pays at once with the stored
        // message.
        LoadingDialog2.getInstance().showProgressInParent(this.fragment.getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str), false, null);
        this.fragment.payWithCashier(this.fragment.cashierInfo);
    }

    @Override
    public void onInputPassword() {
        String pageAction = VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_finger_pwd_code);
        DeviceStatisticsUtil.reportPlainClick("clickno", pageAction);
        this.fragment.isQPaySingCardInfoShowing();
    }

    @Override
    public void onCancelled(int resultCode) {
        // Every cancel aborts the SDK, whatever the resultCode.
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
