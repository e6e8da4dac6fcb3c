package com.mivaro.mobile.epa.account.home;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;

class CopperPayFingerprintListener extends PaySettingFragment.FingerprintStatusListener {
    final PaySettingFragment this_;

    /**
     * FingerprintStatusListener is an inner class of PaySettingFragment, so fragment.super()
     * supplies its enclosing instance.
     */
    CopperPayFingerprintListener(PaySettingFragment fragment) {
        fragment.super();
        this_ = fragment;
    }

    @Override
    public void onStatusLoaded(FingerprintStatusManager.PayStatusInfo payStatusInfo) {
        // Runs the shared handling first so fpPayEnabled and fpPayId are updated, then starts the
        // fingerprint check for turning copper pay on.
        this_.handleFingerprintStatus(payStatusInfo);
        if ("1".equals(payStatusInfo.isOpen)) {
            if (!TextUtils.isEmpty(payStatusInfo.token)) {
                this_.fpPayId = payStatusInfo.token;
                FpProxyUtils.getInstance().veriyFpPay(FpProxyUtils.SourceType.EPP_ANDROID, EpaUtils.getVersionName(EPApp.instance), this_.getActivity(), RequestManager.getInstance().getCookieStore(), DeviceInfoUtil.getDeviceId(EPApp.instance), this_.fpPayId, this_.copperPayFpVerifyListener);
            } else {
                // isOpen "1" without a token cannot be verified, so only an error is shown.
                ToastUtil.showMessage(this_.getString(R.string.single_click_fp_error));
            }
        }
    }

    @Override
    public void onStatusFailed(FingerprintStatusManager.PayStatusInfo payStatusInfo) {
        // Unlike the base listener, a failed status load is shown to the user.
        ToastUtil.showMessage(this_.getString(R.string.single_click_fp_error));
    }
}
