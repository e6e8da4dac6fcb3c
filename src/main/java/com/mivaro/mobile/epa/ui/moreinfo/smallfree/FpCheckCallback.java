/*
 * Handles the fingerprint pay status that is queried when the user saves a small password-free
 * amount. It copies the token, open flag and switch flag into the fragment's fp fields, then
 * chooses between fingerprint verification (fragment.FpVerify) and the password flow
 * (fragment.requestPayAuth). Any condition that is not met falls back to the password flow, so the
 * user can still confirm the change.
 */
package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;

class FpCheckCallback implements FingerprintStatusManager.StatusCallback {
    final SmallFreeAmountFragment fragment;

    FpCheckCallback(SmallFreeAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusLoaded(FingerprintStatusManager.PayStatusInfo payStatusInfo) {
        fragment.fpUserId = payStatusInfo.token;
        fragment.fpEnrolled = payStatusInfo.isOpen;
        fragment.fpSupported = payStatusInfo.ftrSwitchStatus;
        // All three checks must pass: the switch flag and the open flag both equal "1", and a user
        // token is present. Otherwise the password path is used.
        if ("1".equals(fragment.fpSupported) && "1".equals(fragment.fpEnrolled) && !TextUtils.isEmpty(fragment.fpUserId)) {
            FpProxyUtils.UserStatus userStatus = FpProxyUtils.getInstance().checkUserStatus(fragment.fpUserId);
            if (userStatus.equals(FpProxyUtils.UserStatus.FP_REGISTERED)) {
                fragment.FpVerify(fragment.fpUserId);
            } else if (userStatus.equals(FpProxyUtils.UserStatus.FP_REGISTERED_NO_NATIVE)) {
                // The token is registered but has no native record, so the fingerprint pay binding
                // for it is closed before the user continues with a password.
                FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID, EpaUtils.getVersionName(EPApp.instance),
                        RequestManager.getInstance().getCookie(), DeviceInfoUtil.getDeviceId(EPApp.instance), false, fragment.fpUserId,null);
                fragment.requestPayAuth();
            } else {
                fragment.requestPayAuth();
            }
        } else {
            fragment.requestPayAuth();
        }
    }

    @Override
    public void onStatusFailed(FingerprintStatusManager.PayStatusInfo payStatusInfo) {
        // A null status ends the flow without showing any dialog. A failure that carries a
        // response code falls back to the password path, while one with an empty code also shows
        // nothing.
        if (payStatusInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(payStatusInfo.responseCode)) {
            fragment.requestPayAuth();
        }
    }
}
