package com.mivaro.mobile.epa.paypwdmanager.c;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.fingerprintsdk.model.IFpStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;

/**
 * Maps the fingerprint SDK result into PayStatusInfo for the callback. owner is needed because
 * PayStatusInfo is an inner class.
 */
class FpPayStatusListener implements FpProxyUtils.QueryFpPayStatusListener {
   private final FingerprintPayManager owner;
   private final FingerprintPayManager.PayStatusCallback callback;


    FpPayStatusListener(FingerprintPayManager owner,FingerprintPayManager.PayStatusCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void callBack(FpProxyUtils.QueryFpPayStatusResult queryFpPayStatusResult, IFpStatusBean ipStatusBean, String message) {
        LogUtils.i("","queryFingerprintPayStatus  "+queryFpPayStatusResult+": msg"+message);
        // Result values other than SUCCESS and FAIL invoke no callback.
        switch (queryFpPayStatusResult) {
            case SUCCESS:
                // SUCCESS relies on a non-null status bean. errorMessage is set to "" to mark that
                // there is no error.
                FingerprintPayManager.PayStatusInfo payStatusInfo = owner.new PayStatusInfo();
                payStatusInfo.ftrSwitchStatus = ipStatusBean.getFtrSwitchStatus();
                payStatusInfo.isOpen = ipStatusBean.getIsOpen();
                payStatusInfo.responseCode = ipStatusBean.getResponseCode();
                payStatusInfo.message = message;
                payStatusInfo.token = ipStatusBean.getToken();
                payStatusInfo.errorMessage = "";
                if (callback != null) {
                    callback.onSuccess(payStatusInfo);
                }
                break;
            case FAIL:
                FingerprintPayManager.PayStatusInfo payStatusInfoFailure = owner.new PayStatusInfo();
                // Without a server response code, the SDK message is treated as a local error in
                // errorMessage. Otherwise it travels as message alongside the server code.
                if (ipStatusBean == null || TextUtils.isEmpty(ipStatusBean.getResponseCode())) {
                    payStatusInfoFailure.errorMessage = message;
                } else {
                    payStatusInfoFailure.responseCode = ipStatusBean.getResponseCode();
                    payStatusInfoFailure.message = message;
                }

                if (callback != null) {
                    callback.onFailure(payStatusInfoFailure);
                }
                break;
        }
    }
}
