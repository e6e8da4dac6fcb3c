package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import text.CommonUtils2;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 提交开通状态
 */
public class BankOpenRequester {

    Activity activity;

    public BankOpenRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Submits bofStatus, snBankStatus and quickAuthId together. All three go into one map that is
     * encrypted as the body of an explicit POST.
     */
    public void openBofSnBank(String bofStatus, String snBankStatus, String quickAuthId,
                              final BankOpenCallback callback, UomBean uomBean) {
        HashMap<String, String> requestParams = CommonUtils2.mapOfTwoPairsSimple("bofStatus", bofStatus, "quickAuthId", quickAuthId);
        // The helper takes only two pairs, so the third key is added afterwards. Being a HashMap,
        // the key order in the JSON is not fixed.
        requestParams.put("snBankStatus", snBankStatus);
        JSONObject jsonObject = new JSONObject(requestParams);

        StringBuilder postUrlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, postUrlBuilder, "account/bofSnBankOpen");

        NetworkBeanRequest req = new PrimaryRealNameRequest(activity, Request.Method.POST,
                url,
                RechargeUtil.encryptGatewayData(jsonObject.toString()), new Listener<NetworkBean>() {
            @Override
            public void onResponse(final NetworkBean response) {
                handleBankOpenResult(response, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.fail(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        // uomBean is attached before queuing so it goes out with this request.
        req.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(req);
    }

    /**
     * On "0000" the whole response object goes to onBankOpen unparsed. A null response or result
     * reports fail("no_data").
     */
    private void handleBankOpenResult(NetworkBean response, BankOpenCallback callback) {
        if (response != null && response.result != null) {
            final JSONObject jResponse = response.result;
            if ("0000".equals(jResponse.optString("responseCode"))) {
                if (callback != null) {
                    callback.onBankOpen(jResponse);
                }
            } else {
                if (callback != null) {
                    callback.fail(jResponse.optString("responseMsg"));
                }
            }
        } else {
            if (callback != null) {
                callback.fail("no_data");
            }
        }
    }

    /**
     * fail receives the Volley error message, the responseMsg of a non-"0000" response, or "no_data".
     */
    public interface BankOpenCallback {
        void onBankOpen(JSONObject bankOpenResult);
        void fail(String msg);
    }
}
