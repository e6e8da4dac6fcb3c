package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.myaccount.mobileverify.MobileVerifyEditText;
import com.mivaro.mobile.epa.account.myaccount.mobileverify.MobileVerifyFragmentDialog;
import com.mivaro.mobile.epa.account.myaccount.mobileverify.MobileVerifyNetDataHelper;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONException;

/**
 * The SMS code of a withdraw that the server asked to confirm by phone (code of
 * MOBILEVERIFY_CODE_WITHDRAW): submits it with the withdraw's order ids; the reply is handled as
 * the withdraw's own reply.
 */
class SmsCodeCompletedListener implements MobileVerifyEditText.MobileVerifyEditCompleListener {
    final WithdrawFragment fragment;

    SmsCodeCompletedListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNumCompleted(String smsCode) {
        Bundle params = new Bundle();
        params.putString("payOrderId", fragment.payOrderId);
        params.putString("acqOrderId", fragment.acqOrderId);
        params.putString("smsCode", smsCode);
        params.putString("deviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));
        ProgressDialogManager.getInstance().showProgressDialog(fragment.getActivity(), -1, false);
        try {
            MobileVerifyNetDataHelper.getInstance().sendVerifySMSPostOrder(params, new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    MobileVerifyFragmentDialog.getInstance().dissmissDialog();
                    fragment.mWithdrawBindBankCardObserver.onUpdate(response);
                }
            });
        } catch (JSONException e) {
            ProgressDialogManager.getInstance().dismissProgress();
        }
    }
}
