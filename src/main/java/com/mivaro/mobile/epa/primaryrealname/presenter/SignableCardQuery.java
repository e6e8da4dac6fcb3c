package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.primaryrealname.base.ActivityHolder;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import text.CommonUtils2;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 可签约银行卡列表
 */
public class SignableCardQuery extends ActivityHolder {

    public SignableCardQuery(Activity activity) {
        this.activity = activity;
    }

    /**
     * Queries the signable bank cards for a pay type and business type. Both values are sent
     * exactly as given, and callback may be null.
     */
    public void querySignableCards(String payTypeCode, String bussinessType, final SignableCardCallback callback) {
        HashMap<String, String> requestParams = CommonUtils2.mapOfTwoPairsSimple("payTypeCode",
                payTypeCode, "bussinessType", bussinessType);
        // Only the two parameters above go into the JSON, which is then encrypted whole as the
        // request payload.
        JSONObject jsonObject = new JSONObject(requestParams);

        StringBuilder postUrlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, postUrlBuilder, "quickPayService/querySignableRcsInfoList");

        PrimaryRealNameRequest req = new PrimaryRealNameRequest(activity,
                url,
                RechargeUtil.encryptGatewayData(jsonObject.toString()), new Listener<NetworkBean>() {
            @Override
            public void onResponse(final NetworkBean response) {
                handleSignableCardsResult(response, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFail(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(req);
    }

    /**
     * On "0000" the whole response JSON is handed over unparsed, so the caller reads the card list
     * from it. Otherwise onFail gets responseMsg, empty if absent, or "no_data" when there is no
     * response body.
     */
    private void handleSignableCardsResult(NetworkBean response, SignableCardCallback callback) {
        if (response != null && response.result != null) {
            final JSONObject jResponse = response.result;
            if ("0000".equals(jResponse.optString("responseCode"))) {
                if (callback != null) {
                    callback.onSignableCards(jResponse);
                }
            } else {
                if (callback != null) {
                    callback.onFail(jResponse.optString("responseMsg"));
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("no_data");
            }
        }
    }

    /**
     * onFail serves both network errors and server failures, so the message is the only thing that
     * tells them apart.
     */
    public interface SignableCardCallback {
        void onSignableCards(JSONObject signableCards);
        void onFail(String msg);
    }
}
