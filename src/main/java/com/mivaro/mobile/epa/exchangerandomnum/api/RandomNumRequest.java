package com.mivaro.mobile.epa.exchangerandomnum.api;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import org.json.JSONObject;

/**
 * Intercepts responseCode "5015" before the normal listener sees the response.
 */
public class RandomNumRequest extends NetworkBeanRequest {

    @Override
    protected void deliverResponse(NetworkBean response) {

        // Stays false for a null bean, a null result or any other code, and then delivery proceeds
        // as usual.
        boolean needLogin = false;

        NetworkBean networkBean = (NetworkBean) response;
        if (networkBean != null) {
            JSONObject jsonObject = networkBean.result;
            String responseCode = null;
            if (jsonObject != null) {
                responseCode = jsonObject.optString("responseCode");
                jsonObject.optString("responseMsg");
            }
            // On "5015" the progress dialog is dismissed, the registered pass callback gets
            // NEED_LOGON, and super is skipped, so the request's own listener never runs.
            if ("5015".equals(responseCode)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                needLogin = true;
                // With no registered callback, skipping delivery is the only effect of "5015".
                if (RandomPassManager.getPassInfo() != null) {
                    RandomPassManager.getPassInfo().callBack(ExchangeRandomNumUtils.ResultCode.NEED_LOGON, null, "");
                }
            }
        }
        if (!needLogin) {
            super.deliverResponse(response);
        }
    }

    public RandomNumRequest(String url,
            Response.Listener<NetworkBean> networkBeanListener, Response.ErrorListener errorListener) {
        super(url, networkBeanListener, errorListener);
    }
}
