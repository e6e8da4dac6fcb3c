package com.mivaro.mobile.epa.account.net.bill;

import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.model.bill.PhoneBillListInfo;
import com.mivaro.mobile.epa.utils.ToastUtil;

class PhoneBillResponseListener implements Listener<ApiResponse> {

    final PhoneBillNetDataHelper helper;

    PhoneBillResponseListener(PhoneBillNetDataHelper dataHelper) {
        this.helper = dataHelper;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // A null response shows the network-error toast and reports null to the callback.
        if (response == null) {
            ToastUtil.showMessage(EPApp.getInstance().getResources()
                    .getString(R.string.network_not_normal));
            if (null != helper.mPhoneBillData) {
                helper.mPhoneBillData.onUpdate(null);
            }
        } else if (null != helper.mPhoneBillData) {
            PhoneBillListInfo bean = new PhoneBillListInfo(response.getJsonObject());
            helper.mPhoneBillData.onUpdate(bean);
        }
    }
}
