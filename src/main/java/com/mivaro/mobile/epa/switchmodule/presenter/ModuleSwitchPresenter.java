package com.mivaro.mobile.epa.switchmodule.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchListResponse;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchResponse;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Sends signed function-switch queries and passes the parsed result to a callback. The current and
 * the deprecated flow hit the same endpoint and share the request tag.
 */
public class ModuleSwitchPresenter {

    private static final String TAG = "ModuleSwitchPresenter";

    /**
     * Switches arrive grouped under the keys of the response's switch map. onError receives "C510"
     * when there is no result, "C511" when the payload is empty, the server code on a non-"0000"
     * reply, and an empty code on a network error.
     */
    public interface ModuleSwitchCallback {
        void onSwitchesLoaded(Map<String, List<ModuleSwitchBean>> switches);
        void onError(String errorCode, String errorMessage);
    }

    @Deprecated
    public interface LegacyModuleSwitchCallback {
        void onFunctionsLoaded(JSONArray data);
        void onError(String errorCode, String errorMessage);
    }

    /**
     * Builds the JSON body, signs it with HmacSHA256 and queues the request. The callback may be
     * null; every branch checks it before use.
     */
    public void querySignedFunctions(String channel, String param, String eppVersion, String terminalType,
                                     String sourceType, JSONArray functionParam, final ModuleSwitchCallback callback) {
        String url = SwitchCache.getSwitchServerUrl() + "switch/getFunctionsSign.do?";
        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, Object> map = new HashMap<>();
            // channelName takes precedence. channelId, taken from param, is sent only when channel
            // is null or empty, so the body never carries both.
            if(!TextUtils.isEmpty(channel)) {
                map.put("channelName", channel);
            } else {
                map.put("channelId", param);
            }
            map.put("sourceType", sourceType);
            map.put("functionList", functionParam);
            jsonObject = new JSONObject(map);
            LogUtils.d(TAG, "jsonObject:" + jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }

		// The request carries the signed string, not the raw JSON, so every body field must be set
		// before this line.
		String data = NetEncryptDataUtil.signData(jsonObject.toString(), "HmacSHA256");
        LogUtils.d(TAG, "data:" + data);

        NetworkBeanRequest jsonObjRequest = new NetworkBeanRequest(url, data, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean networkBean) {
                ModuleSwitchPresenter.this.handleResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onError("", VolleyErrorHelper.getMessage(error));
                }
            }
        });
        // eppVersion and terminalType go out as headers and are not part of the signed body.
        Map<String, String> map = new HashMap<String, String>();
        map.put("eppVersion", eppVersion);
        map.put("terminalType", terminalType);
        jsonObjRequest.setHeaders(map);

        VolleyRequestController.getInstance().addToRequestQueue(jsonObjRequest, "queryModuleSwitchRequest", false);
    }

    /**
     * Unwraps the nested payload and reports success only for response code "0000".
     */
    private void handleResponse(NetworkBean networkBean, ModuleSwitchCallback callback) {

        if (networkBean != null && networkBean.result != null) {
            LogUtils.d(TAG,
                       CommonUtils2.newBuilderString("onResponse:").append(networkBean.result.toString()).toString());
            try {
                // optString yields "" for a missing key, so a missing payload and an empty one
                // both end in "C511".
                String jsondata = networkBean.result.optString("payload");
                if (TextUtils.isEmpty(jsondata)) {
                    if (callback != null) {
                        callback.onError("C511", "payload is null");
                    }
                    return;
                }
                // The payload is itself a JSON string, so it needs this second parse.
                JSONObject responseObject = new JSONObject(jsondata);
                ModuleSwitchListResponse response = new ModuleSwitchListResponse(responseObject);
                // The constant comes first, so a null response code goes to onError instead of
                // throwing.
                if ("0000".equals(response.getResponseCode())) {
                    if (callback != null) {
                        callback.onSwitchesLoaded(response.getSwitchMap());
                    }
                } else if (callback != null) {
                    callback.onError(response.getResponseCode(), response.getResponseMsg());
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else if (callback != null) {
            callback.onError("C510", "no_data");
        }
    }

    /**
     * Older form of the query. It always sends channelId, takes the function list as strings, and
     * returns the raw data array.
     */
    @Deprecated
    public void querySignedFunctionsLegacy(String channelId, String eppVersion, String terminalType,
                                    String sourceType, ArrayList<String> functionParam, final LegacyModuleSwitchCallback callback) {
        String url = SwitchCache.getSwitchServerUrl() + "switch/getFunctionsSign.do?";
        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("channelId", channelId);
            map.put("sourceType", sourceType);
            map.put("functionList", functionParam);
            jsonObject = new JSONObject(map);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

		String data = NetEncryptDataUtil.signData(jsonObject.toString(), "HmacSHA256");
        LogUtils.d(TAG, "data:" + data);

        NetworkBeanRequest jsonObjRequest = new NetworkBeanRequest(url, data, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean networkBean) {
                handleLegacyResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onError("", VolleyErrorHelper.getMessage(error));
                }
            }
        });
        Map<String, String> map = new HashMap<String, String>();
        map.put("eppVersion", eppVersion);
        map.put("terminalType", terminalType);
        jsonObjRequest.setHeaders(map);

        VolleyRequestController.getInstance().addToRequestQueue(jsonObjRequest, "queryModuleSwitchRequest", false);
    }

    /**
     * Same checks as handleResponse, but a missing result reports an empty code instead of "C510".
     */
    @Deprecated
    private void handleLegacyResponse(NetworkBean networkBean, LegacyModuleSwitchCallback callback) {
        if (networkBean != null && networkBean.result != null) {
            LogUtils.d(TAG,
                       CommonUtils2.newBuilderString("onResponse:").append(networkBean.result.toString()).toString());
            try {
                String jsondata = networkBean.result.optString("payload");
                if (TextUtils.isEmpty(jsondata)) {
                    if (callback != null) {
                        callback.onError("C511", "payload is null");
                    }
                    return;
                }
                JSONObject responseObject = new JSONObject(jsondata);
                ModuleSwitchResponse moduleSwitchResponse = new ModuleSwitchResponse(responseObject);
                if ("0000".equals(moduleSwitchResponse.getResponseCode())) {
                    if (callback != null) {
                        callback.onFunctionsLoaded(moduleSwitchResponse.getResponseData());
                    }
                } else if (callback != null) {
                    callback.onError(moduleSwitchResponse.getResponseCode(), moduleSwitchResponse.getResponseMsg());
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } else if (callback != null) {
            callback.onError("", "no_data");
        }
    }

}
