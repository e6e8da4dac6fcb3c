package com.mivaro.mobile.epa.account.myaccount;

import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * After the balance query answered "5015" (session lost) and the log-on check ran: a good log-on
 * asks for the balance again.
 */
class LogonResultCallback implements UpdateCallback<ApiResponse> {
    final MyAccountMainFragment fragment;

    LogonResultCallback(MyAccountMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(ApiResponse response) {
        if (fragment.getActivity() == null || fragment.isDetached()) {
            return;
        }
        if (response != null && "0000".equals(response.getResponseCode())) {
            fragment.mNetDataHelper.sendQueryAccountBalanceRequest();
        }
    }
}
