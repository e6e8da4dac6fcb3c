package com.mivaro.mobile.epa.account.net.bill;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.network.request.VolleyErrorHelper;
import com.mivaro.mobile.epa.utils.ToastUtil;

/**
 * 返回失败回掉
 *
 */
class PhoneBillErrorListener implements ErrorListener {

    /**
     * Shows a toast for the error, then reports null to the callback if one is set.
     */
    final PhoneBillNetDataHelper helper;

    PhoneBillErrorListener(PhoneBillNetDataHelper netHelper) {
        this.helper = netHelper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
        if (null != helper.mPhoneBillData) {
            helper.mPhoneBillData.onUpdate(null);
        }
    }
}
