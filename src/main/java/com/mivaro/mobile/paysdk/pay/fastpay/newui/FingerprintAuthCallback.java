package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;

class FingerprintAuthCallback implements FingerprintPayUtil.VerifyResultListener {
    final Activity activity;

    final FastPayGuideFragment.FastPayListener listener;

    FingerprintAuthCallback(FastPayGuideFragment fragment, Activity activity,
                            FastPayGuideFragment.FastPayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void success(String message) {
        // The fingerprint statistic is logged before either branch runs.
        DeviceStatisticsUtil.pausePage(activity, VoiceUtils.getPayString(R.string.paysdk_static_singlepay_standard_finger_pay),
                "FastPayNewFragment");
        // An empty message cannot drive a fingerprint payment, so it falls back to password pay.
        if (!TextUtils.isEmpty(message)) {
            listener.startFingerprintPay(message);
        } else {
            listener.proceedSingleClickPay();
        }
    }

    @Override
    public void onCancelled(int errType) {
        // Cancelling and choosing password input both fall back to password pay, whatever the
        // error type.
        listener.proceedSingleClickPay();
    }

    @Override
    public void onInputPassword() {
        listener.proceedSingleClickPay();
    }
}
