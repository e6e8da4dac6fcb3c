package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;

class OpenButtonClickListener implements View.OnClickListener {
    final FastPayOpenPaySheetFragment fragment;

    OpenButtonClickListener(FastPayOpenPaySheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //SA埋点
        DeviceStatisticsUtil.reportClickMap(fragment.openTrackParams());
        // security comes from the fragment arguments and must be present before the button is
        // clicked.
        SingleClickPayPwdInfo pwdInfo = fragment.security.getOcpayPwd();
        FastPayVerifyCallback callback = new FastPayVerifyCallback(fragment, pwdInfo);

        FragmentActivity activity = fragment.getActivity();

        //满足指纹支付条件时先校验指纹，否则直接提交
        boolean needIfaaChecking = pwdInfo.isFingerprint();
        if (needIfaaChecking && IfaaSdkHelper.isEnrolled() &&
                2 == IfaaSdkHelper.checkUserStatus(1, pwdInfo.getFingerPrintToken()) &&
                !TextUtils.isEmpty(pwdInfo.getIfaaServerResponse())) {
            FingerprintPayUtil.getInstance().verifyFingerprint(activity, pwdInfo.getIfaaServerResponse(),
                    new FastPayVerifyListener(fragment, callback));
        } else {
            callback.onRetry();
        }
    }
}
