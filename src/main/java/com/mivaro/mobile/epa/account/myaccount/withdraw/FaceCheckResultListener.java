package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.facecheck.FaceCheckCallback;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

/**
 * The face check of a withdraw that the server asked to confirm by face (code 3610): a passed
 * check submits its token with the withdraw's order ids, the check's time and serial number; the
 * reply is handled as the withdraw's own reply. Any other outcome leaves the withdraw unconfirmed.
 */
class FaceCheckResultListener implements FaceCheckCallback {
    final WithdrawFragment fragment;
    final String faceTime;
    final String serialNo;

    FaceCheckResultListener(WithdrawFragment fragment, String faceTime, String serialNo) {
        this.fragment = fragment;
        this.faceTime = faceTime;
        this.serialNo = serialNo;
    }

    @Override
    public void onResult(FaceCheckResult result, String desc) {
        if (result != FaceCheckResult.SUCCESS || fragment.getActivity() == null || fragment.isDetached()) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("payOrderId", fragment.payOrderId);
        params.putString("acqOrderId", fragment.acqOrderId);
        params.putString("faceTime", faceTime);
        params.putString("deviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));
        params.putString("faceSerialNo", serialNo);
        params.putString("faceToken", desc);
        ProgressDialogManager.getInstance().showProgressDialog(fragment.getActivity(), -1, false);
        fragment.mNetHelper.sendVerifyFaceOrder(params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                fragment.mWithdrawBindBankCardObserver.onUpdate(response);
            }
        });
    }
}
