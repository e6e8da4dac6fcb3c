package com.mivaro.mobile.epa.staffcode.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paymentcode.network.AuthRetryRequest;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * The staff code's requests to the trade server, sent as the payment code's are: the fields, with
 * the signed-in account as userNo, as encrypted JSON in the data parameter. An answer other than
 * "0000" gives the server's code and message, a network failure a null code.
 */
abstract class StaffCodeRequest {

    private static final String TAG = "StaffCodeRequest";

    abstract void onSuccess(JSONObject result);

    abstract void onFailure(String code, String message);

    void send(String path, Object tag, String... keysAndValues) {
        JSONObject fields = new JSONObject();
        String data = "";
        try {
            fields.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                fields.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(fields.toString()), "UTF-8");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
                + path + "?data=" + data;
        Response.Listener<NetworkBean> listener = new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                if (response == null || response.result == null) {
                    onFailure(null, "");
                } else if (!"0000".equals(response.getResponseCode())) {
                    onFailure(response.getResponseCode(), response.getResponseMsg());
                } else {
                    onSuccess(response.result);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d(TAG, path + " failed");
                onFailure(null, error != null ? error.getMessage() : "");
            }
        };
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(new AuthRetryRequest(url, listener, errorListener), tag);
    }
}
