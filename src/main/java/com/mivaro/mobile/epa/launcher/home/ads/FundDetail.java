/*
 * Handles the fund-detail reply requested through fundZhuanRu and, on success, opens the subscribe
 * screen for the first fund in the list.
 */
package com.mivaro.mobile.epa.launcher.home.ads;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.fund.FundAccount;
import com.mivaro.mobile.epa.model.fund.FundSummary;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ToastUtils;

import java.util.List;

class FundDetail implements ResponseCallback<NetResponse> {


    final HomeTopAdsActivity activity;

    FundDetail(HomeTopAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(NetResponse response) {

        // The dialog is dismissed before the finishing check, so a late reply still removes it.
        LoadingDialog.dismiss();
        if (!activity.isActivityDestory()) {
            activity.isDialogShowing = false;
            // Checks run in order. The 'define_error' response code shows the server's message and
            // '5015' sends the user to logon. After that, success flag 'F' shows a busy message,
            // 'T' proceeds, and any other flag shows a generic server error.
            if ("define_error".equals(response.getResponseCode())) {
                ToastUtils.showMessage(response.getErrorMessage());
            } else if ("5015".equals(response.getResponseCode())) {
                LoginNavigator.gotoLogon(activity);//在里面跳转
            } else if ("F".equals(response.getSuccessFlag())) {
                ToastUtils.showMessageRes(R.string.server_bussy_please_try_later);
            } else if ("T".equals(response.getSuccessFlag())) {
                FundSummary summary = (FundSummary) response.getResponseData();
                List<FundAccount> list = summary.getFundList();
                // A success with no funds is silent: no toast and no screen.
                if (list == null || list.size() <= 0) {
                    return;
                }
                FundAccount fundAccount = list.get(0);
                activity.toSubcribe(fundAccount);
            } else {
                ToastUtils.showMessageRes(R.string.server_error);
            }
        }
    }



}
