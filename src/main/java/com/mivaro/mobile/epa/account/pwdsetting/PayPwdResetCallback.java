package com.mivaro.mobile.epa.account.pwdsetting;

import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

class PayPwdResetCallback implements LogonPwdManager.ResultCallback {

    final PwdSettingFragment fragment;


    PayPwdResetCallback(final PwdSettingFragment pwdSettingFragment) {
        this.fragment = pwdSettingFragment;
    }

    @Override
    public void onResult(LogonPwdManager.Result2 result, String errMsg) {
        // Branches follow Result2's ordinal, so reordering that enum changes which branch runs. 0
        // records an event and finishes the activity, 1 only records an event, and 2 rechecks
        // login and dismisses the progress dialog when that check answers.
        switch (result.ordinal()) {
            case 0:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "141801");
                this.fragment.getActivity().finish();
                break;
            case 1:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "141802");
                break;
            case 2:
                LogonProxyUtil.getInstance().checkLogon(fragment.getActivity(), new UpdateCallback() {
                    @Override
                    public void onUpdate(Object data) {
                        ApiResponse response = (ApiResponse) data;
                        ProgressDialogManager.getInstance().dismissProgress();
                    }
                }, "CHANNEL_RLP");
                break;

            default:
                break;
        }
    }
}
