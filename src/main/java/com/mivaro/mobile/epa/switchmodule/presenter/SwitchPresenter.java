package com.mivaro.mobile.epa.switchmodule.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.switchmodule.api.ISwitch;
import com.mivaro.mobile.epa.switchmodule.bean.SwitchResponse;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Queries switch configuration through query-string parameters, without signing.
 */
public class SwitchPresenter {

    public interface SwitchCallback {
        void onSwitchesLoaded(Map<String, ISwitch> switches);
        void serviceError(String code, String msg);
    }

    public void queryFunctions(String clientId, String eppVersion, String terminalType,
                               String sourceType, String channel, String param, final SwitchCallback callback) {

        String constantUrl = SwitchCache.getSwitchServerUrl() + "switch/getFunctions.do?";
        ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

        // The service name travels as its own query parameter next to the data parameter.
        CommonUtils2.addNameValuePair("service", "getFunctions", nameValuePairs);

        try {
            Map<String, Object> wrapData = new HashMap<String, Object>();
            wrapData.put("appId", clientId);
            // The channel argument is sent as functionKey.
            wrapData.put("functionKey", channel);
            wrapData.put("sourceType", sourceType);
            // functionVersion is added only when param is non-empty, so a null or "" version
            // leaves the key out of the JSON.
            if(!TextUtils.isEmpty(param)) {
                wrapData.put("functionVersion", param);
            }
            JSONObject jsonObject = new JSONObject(wrapData);
            LogUtils.d("jsonObject：" + jsonObject);
            // The JSON is URL-encoded here as UTF-8 before it becomes the "data" pair.
            String data = URLEncoder.encode(jsonObject.toString(), "utf-8");
            nameValuePairs.add((new BasicNameValuePair("data", data)));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        StringBuilder urlBuilder = CommonUtils2.newBuilderString(constantUrl);
        String url = CommonUtils2.appendUrlEncoded(nameValuePairs, "utf-8", urlBuilder);
        LogUtils.i("querySwitchRequest", "url:" + url);
        // No body is given; all parameters are carried in the URL built above.
        NetworkBeanRequest jsonObjRequest = new NetworkBeanRequest(url, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean networkBean) {
                handleResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.serviceError("", VolleyErrorHelper.getMessage(error));
                }
            }
        });
        Map<String, String> map = new HashMap<String, String>();
        map.put("eppVersion", eppVersion);
        map.put("terminalType", terminalType);
        jsonObjRequest.setHeaders(map);

        VolleyRequestController.getInstance().addToRequestQueue(jsonObjRequest, "querySwitchRequest", false);
    }

    /**
     * SwitchResponse reads networkBean.result directly, with no "payload" unwrapping. Only "0000"
     * counts as success, and a missing result reports an empty code.
     */
    private void handleResponse(NetworkBean networkBean, SwitchCallback callback) {

        if (networkBean != null && networkBean.result != null) {
            LogUtils.i("SwitchPresenter", CommonUtils2.newBuilderString("onDataResponse:").append(networkBean.result.toString()).toString());
            SwitchResponse switchResponse = new SwitchResponse(networkBean.result);
            if ("0000".equals(switchResponse.responseCode)) {
                Map<String, ISwitch> configs = switchResponse.getSwitches();
                if (callback != null) {
                    callback.onSwitchesLoaded(configs);
                }
            } else if (callback != null) {
                callback.serviceError(switchResponse.responseCode, switchResponse.responseMsg);
            }
        } else if (callback != null) {
            callback.serviceError("", "no_data");
        }
    }
}
