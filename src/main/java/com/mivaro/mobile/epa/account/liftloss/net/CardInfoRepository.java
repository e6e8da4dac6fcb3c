package com.mivaro.mobile.epa.account.liftloss.net;

import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Requests of the self-unfreeze, sent to the trade server: which methods the account may use, the
 * unfreeze after a passed KBA check, and for a card with quickpay bound the holder check that sends
 * the SMS and the unfreeze with its code. A network failure shows its message and closes the
 * progress dialogs (BaseEpaRequestHelper.onErrorResponse).
 */
public class CardInfoRepository extends BaseEpaRequestHelper {

    private UpdateCallback unfreezeCallback;

    /** Where the reply of submitUnfreeze goes. */
    public void setUnfreezeCallback(UpdateCallback unfreezeCallback) {
        this.unfreezeCallback = unfreezeCallback;
    }

    /** The unfreeze methods open to the account; the reply's code says how many (1000, 1100, 1110). */
    public void queryUnfreezeMethods(UpdateCallback callback) {
        send("selfUnfreeze/queryUnfreezeMethods.do", new HashMap<String, String>(), callback);
    }

    /** Unfreezes the account once its KBA check has passed. */
    public void requestKbaUnfreeze(UpdateCallback callback) {
        send("selfUnfreeze/kbaUnfreeze.do", new HashMap<String, String>(), callback);
    }

    /**
     * Checks holder name, ID number, card number and phone number (the bundle's cardHolderName,
     * certNo, cardNo and mobileNo) against the bound card; the bank sends the SMS and the reply
     * carries quickAuthId and smsSessionId.
     */
    public void sendAuthRequest(Bundle data, UpdateCallback callback) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("cardHolderName", data.getString("cardHolderName"));
        fields.put("certType", "01");
        fields.put("certNo", data.getString("certNo"));
        fields.put("cardNo", data.getString("cardNo"));
        fields.put("mobileNo", data.getString("mobileNo"));
        send("selfUnfreeze/sendUnfreezeSms.do", fields, callback);
    }

    /** Sends the SMS again: the same check, with the details the SMS page was opened with. */
    public void sendSmsCode(Bundle data, UpdateCallback callback) {
        sendAuthRequest(data, callback);
    }

    /** Unfreezes the account with the SMS code of sendAuthRequest's quickAuthId and session. */
    public void submitUnfreeze(String quickAuthId, String smsCode, String smsSessionId) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("quickAuthId", quickAuthId);
        fields.put("phoneCode", smsCode);
        if (smsSessionId != null) {
            fields.put("smsSessionId", smsSessionId);
        }
        send("selfUnfreeze/submitUnfreeze.do", fields, unfreezeCallback);
    }

    /** The data travels encrypted as the one "data" parameter; the reply goes to the callback. */
    private void send(String path, Map<String, String> data, final UpdateCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", builderJsonPBEParam(data)));
        EpaBeanRequest2 request = new EpaBeanRequest2(EndpointConfig.getInstance().tradeFtisUrl + path, params,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (callback != null) {
                            callback.onUpdate(response);
                        }
                    }
                }, this);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }
}
