package com.mivaro.mobile.epa.messagecenter.l;

import text.CommonUtils2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.messagecenter.bean.SwitchSettings;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 查询/设置推送开关
 */
public class PushSwitchManager extends BaseEpaRequestHelper {

    /**
     * When a callback is given, each querySwitches call ends in exactly one of these: on a server
     * response or on a network error.
     */
    public interface QuerySwitchCallback {
        void onSwitchesLoaded(SwitchSettings switchSettings);

        void queryFail(String errorCode, String errorMsg);
    }

    public interface SetSwitchCallback {
        void onSwitchUpdated(String key, boolean on);

        void onSwitchError(String errorCode, String errorMsg);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //do nothing
    }

    public void querySwitches(final QuerySwitchCallback callback) {
        StringBuilder url = new StringBuilder();
        // An empty builder is passed in, and the returned string is used as the request URL.
        String serverUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, url, "messageService/getPushSwitch");

        List<NameValuePair> params = new ArrayList<>();

        EpaBeanRequest2 switches = new EpaBeanRequest2(serverUrl, params, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleQueryResponse(response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // A network error carries no server code, so errorCode is empty.
                    callback.queryFail("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });

        // Requests are tagged with the fixed string "VolleyRequestController", not with this
        // object.
        RequestManager.getInstance().addRequest(switches, "VolleyRequestController", false);
    }

    /**
     * Three outcomes: on "0000" the callback gets a SwitchSettings. On another code it gets the
     * server's code and message. With no data it gets "no_data" and an empty code.
     */
    private void handleQueryResponse(ApiResponse response, QuerySwitchCallback callback) {
        if (response != null && response.getJSONObjectData() != null) {
            if ("0000".equals(response.getResponseCode())) {
                if (callback != null) {
                    JSONObject jsonObject = response.getJSONObjectData();
                    if (jsonObject != null) {
                        SwitchSettings settings = new SwitchSettings(jsonObject);
                        callback.onSwitchesLoaded(settings);
                    } else {
                        callback.queryFail("", "no_data");
                    }
                }
            } else {
                if (callback != null) {
                    callback.queryFail(response.getResponseCode(), response.getResponseMsg());
                }
            }
        } else {
            if (callback != null) {
                callback.queryFail("", "no_data");
            }
        }
    }

    public void setSwitch(final String key, final boolean enabled, final SetSwitchCallback callback) {

        StringBuilder url = new StringBuilder();
        String serverUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, url, "messageService/setPushSwitch");

        List<NameValuePair> formParams = new ArrayList<>();

        // If building the payload fails, the request is sent without "data".
        try {
            Map<String, String> map = new HashMap<>();

            // Sends a one-entry object such as {"pushSwitch":"1"}. Values "1" and "0" match what
            // SwitchSettings reads as on and off.
            if (enabled) {
                map.put(key, "1");
            } else {
                map.put(key, "0");
            }
            JSONObject jsonObject = new JSONObject(map);
            formParams.add(new BasicNameValuePair("data", jsonObject.toString()));
        } catch (Exception e) {
        }

        EpaBeanRequest2 switches = new EpaBeanRequest2(serverUrl, formParams, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleSetResponse(key, enabled, response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error has no server code, so errorCode is empty.
                if (callback != null) {
                    callback.onSwitchError("", VolleyErrorHelper2.getErrorMessage(error));
                }
            }
        });

        RequestManager.getInstance().addRequest(switches, "VolleyRequestController", false);
    }

    /**
     * A response without data reports onSwitchError with both strings empty. A non-"0000" code
     * passes on the server's code and message.
     */
    private void handleSetResponse(String key, boolean enabled, ApiResponse response, SetSwitchCallback callback) {
        if (response != null && response.getJSONObjectData() != null) {
            if ("0000".equals(response.getResponseCode())) {
                if (callback != null) {
                    callback.onSwitchUpdated(key, !enabled);
                }
            } else {
                if (callback != null) {
                    callback.onSwitchError(response.getResponseCode(), response.getResponseMsg());
                }
            }
        } else {
            if (callback != null) {
                callback.onSwitchError("", "");
            }
        }
    }
}
