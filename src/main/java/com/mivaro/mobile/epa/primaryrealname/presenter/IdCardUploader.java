package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.primaryrealname.g.BaseResponse2;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import text.CommonUtils2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Submits the front and back image object ids of an ID card with the holder's name and number, and
 * reports the outcome through UploadCallback.
 */
public class IdCardUploader {
    /**
     * success and fail follow the server's answer, while onError is reached only from a Volley
     * network error.
     */
    public interface UploadCallback {
        void success();
        void fail(String msg);
        void onError(String msg);
    }

    /**
     * callback may be null; every result is then dropped, since each call on it is guarded.
     */
    public void uploadIdCard(Activity activity, String frontObjectId, String backObjectId,
                              String name, String idNo, UploadCallback callback) {
        String secureData = "";
        Map<String, String> requestParams = new LinkedHashMap();

        try {
            // Built from an empty map, so the JSON holds only the fields put below.
            JSONObject jsonObject = new JSONObject(requestParams);
            jsonObject.put("frontObjectId", frontObjectId);
            jsonObject.put("backObjectId", backObjectId);
            jsonObject.put("sourceNo", RealNameConfig.getJrScene());
            jsonObject.put("terminalNo", "45");
            jsonObject.put("idNo", idNo);
            jsonObject.put("name", name);
            jsonObject.put("idType", "131000000010");
            // The whole JSON text is encrypted into one string, and that string is the only
            // payload handed to the request.
            secureData = RechargeUtil.encryptGatewayData(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        StringBuilder postUrlBuilder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.basic, postUrlBuilder, "advancedRealAuth/submitNewRemainIdCard");

        PrimaryRealNameRequest req = new PrimaryRealNameRequest(activity, url, secureData,
                new Listener<NetworkBean>() {
            @Override
            public void onResponse(final NetworkBean response) {
                handleUploadResult(response, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onError(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(req, "uploadActiveIdInfo", false);
    }

    /**
     * Only responseCode "0000" counts as success. Any other code passes responseMsg to fail, and a
     * missing response or result gives fail("no_data").
     */
    private void handleUploadResult(NetworkBean response, UploadCallback callback) {
        if (response != null && response.result != null) {
            final BaseResponse2 resValue = new BaseResponse2(response.result);
            if ("0000".equals(resValue.responseCode)) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.fail(resValue.responseMsg);
                }
            }
        } else {
            if (callback != null) {
                callback.fail("no_data");
            }
        }
    }
}
