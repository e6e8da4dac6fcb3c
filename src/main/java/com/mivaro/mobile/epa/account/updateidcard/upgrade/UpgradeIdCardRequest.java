package com.mivaro.mobile.epa.account.updateidcard.upgrade;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import org.json.JSONObject;

/**
 * Sends the 18-digit ID number that replaces a user's 15-digit one.
 */
public class UpgradeIdCardRequest extends BaseEpaRequestHelper {

    /**
     * 提交18位身份证号，将15位身份证号升级为18位
     *
     * @param eighteenIdNo    18位身份证号
     * @param updateCallback  回调函数
     */
    public void upgradeEighteenIdNo(final String eighteenIdNo, final UpdateCallback<ApiResponse> updateCallback) {
        try {

            JSONObject content = new JSONObject();
            content.put("eighteenIdNo", eighteenIdNo);

            // The JSON body is encrypted with PbeCrypto and sent as the single query parameter
            // "data", e.g. data=<ciphertext>.
            String params = "data=";
            String urlParams = content.toString();
            params += PbeCrypto.encrypt(urlParams);

            String url = EndpointConfig.getInstance().httpsBaseUrl
                    + "user/idNoUpgrade.do?service=idNoFifteenUpgradeEighteen&" + params;

            Response.Listener<ApiResponse> listener = new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse response) {
                    // The callback may be null, in which case the response is dropped.
                    if (updateCallback != null) {
                        updateCallback.onUpdate(response);
                    }
                }
            };
            EpaBeanRequest2 request = new EpaBeanRequest2(url, listener, this);
            VolleyRequestController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
