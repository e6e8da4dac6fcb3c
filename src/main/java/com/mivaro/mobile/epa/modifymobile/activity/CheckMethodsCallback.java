package com.mivaro.mobile.epa.modifymobile.activity;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.modifymobile.request.ModifyMobileApi;

import text.CommonUtils2;

/**
 * Result of the risk check before a mobile change: passing goes on to the next binding step,
 * a block shows the server's message.
 */
class CheckMethodsCallback implements ModifyMobileApi.RiskCallback {

    final MmMobileInfoActivity activity;

    CheckMethodsCallback(MmMobileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPass() {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        MmMobileInfoActivity.onPriorRiskChecked(activity);
    }

    @Override
    public void onRiskBlocked(NetworkBean networkBean) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        CommonUtils2.showToastDismiss(networkBean == null ? null : networkBean.getResponseMsg());
    }
}
