package com.mivaro.mobile.epa.transfer2;

import com.android.volley.Request;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import org.json.JSONObject;

public class AccountLimitRequest extends BaseEpaRequestHelper {

    private static AccountLimitRequest instance;

    public static AccountLimitRequest getInstance() {
        if (instance == null) {
            instance = new AccountLimitRequest();
        }
        return instance;
    }

    /**
     * Sends GET lifeUrl + "accountLimitQuery?data=" + the encrypted JSON {"productType":
     * cardType}. The reply passes through LogonAwareResponseListener, so null and "5015" replies
     * never reach callback.
     */
    public void queryAccountLimit(String cardType, UpdateCallback<ApiResponse> callback) {
        JSONObject params = new JSONObject();
        // If put fails, the error is logged and an empty JSON object is sent instead.
        try {
            params.put("productType", cardType);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        StringBuilder paramsBuilder = CommonUtils2.newStringBuilder("data=");
        paramsBuilder.append(PbeCrypto.encrypt(params.toString()));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), EndpointConfig.getInstance().lifeUrl, "accountLimitQuery?", paramsBuilder.toString());
        String logUrl = "URL = " + url;
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null, new LogonAwareResponseListener(AccountLimitRequest.this, callback), this);
        RequestManager.getInstance().sendRequest(request, this, false);
    }
}
