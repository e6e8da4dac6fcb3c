package com.mivaro.mobile.epa.ui.moreinfo.privacysetting;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Posts to the fipcds switch endpoints and reports through the callbacks below. A null callback is
 * allowed; the result is then dropped.
 */
public class PrivacySwitchRequest extends BaseEpaRequestHelper {

    public PrivacySwitchRequest() {
    }

    public void fetchSwitchData(final SwitchQueryCallback callback) {
        StringBuilder urlRequest = new StringBuilder();
        String url = urlRequest.append(Environment_Config.getInstance().getFTIS2Url(true,
            Environment_Config.FTIS2ServerName.trade)).append("fipcds/getSwitchData").toString();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        try {
            Map<String, String> map = new HashMap<String, String>();
            // Body is data={"switchName":"recommendContent"}. It always uses AD_KEY; ADVERT_KEY is
            // only a local preference suffix.
            map.put("switchName", PrivacySettingsActivity.AD_KEY);
            JSONObject jsonObject = new JSONObject(map);
            list.add(new BasicNameValuePair("data", jsonObject.toString()));
        } catch (Exception e) {
        }

        EpaBeanRequest2 request = new EpaBeanRequest2(url, list
                , new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleFetchResponse(response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null)
                    callback.onSwitchError("", VolleyErrorHelper2.getErrorMessage(error));
            }
        });

        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    private void handleFetchResponse(ApiResponse response, SwitchQueryCallback callback) {

        // A reply without a data object counts as an error with empty code and message.
        if (response == null || response.getJSONObjectData() == null) {
            if (null != callback)
                callback.onSwitchError("", "");
            return;
        }

        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                JSONObject jsonObject = response.getJSONObjectData();
                if (jsonObject == null){
                    callback.onSwitchError("", "");
                    return;
                }
                // Only the string "1" means on. "0", a missing field or any other value reads as
                // off.
                boolean switchValue = "1".equals(jsonObject.optString("switchValue"));
                callback.onSwitchLoaded(switchValue);
            }
        } else {
            if (callback != null) {
                String responseCode = response.getResponseCode();
                String responseMsg = response.getResponseMsg();
                callback.onSwitchError(responseCode, responseMsg);
            }
        }

    }

    public void updateSwitch(final String key, final boolean newValue,final SwitchUpdateCallback callback) {
        StringBuilder urlRequest = new StringBuilder();
        final String switchName = key;
        String url = urlRequest.append(Environment_Config.getInstance().getFTIS2Url(true,
            Environment_Config.FTIS2ServerName.trade)).append("fipcds/setSwittch").toString();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        try {
            Map<String, String> map = new HashMap<String, String>();
            // switchName is always AD_KEY, and the caller's key carries the value. E.g. key
            // "switchValue" with newValue false gives
            // {"switchName":"recommendContent","switchValue":"0"}. A key of "switchName" would
            // replace AD_KEY.
            map.put("switchName", PrivacySettingsActivity.AD_KEY);
            if (newValue)
                map.put(switchName, "1");
            else
                map.put(switchName, "0");
            JSONObject jsonObject = new JSONObject(map);
            list.add(new BasicNameValuePair("data", jsonObject.toString()));
        } catch (Exception e) {
        }

        EpaBeanRequest2 request = new EpaBeanRequest2(url, list
                , new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                handleUpdateResponse(switchName, newValue, response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null)
                    callback.onSwitchError("", VolleyErrorHelper2.getErrorMessage(error));
            }
        });

        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    private void handleUpdateResponse(final String key, final boolean newValue, ApiResponse response, SwitchUpdateCallback callback) {
        // Even a success reply needs a data object, though nothing in it is read.
        if (response == null || response.getJSONObjectData() == null) {
            if (null != callback)
                callback.onSwitchError("", "");
            return;
        }

        if ("0000".equals(response.getResponseCode())) {
            if (callback != null) {
                // Passes back the requested key and value, not anything from the reply.
                callback.onSwitchUpdated(key, newValue);
            }
        } else {

            if (callback != null) {
                String responseCode = response.getResponseCode();
                String responseMsg = response.getResponseMsg();
                callback.onSwitchError(responseCode, responseMsg);
            }
        }
    }

    public interface SwitchQueryCallback {
        public void onSwitchLoaded(boolean switchValue);

        public void onSwitchError(String errCode, String errMsg);
    }

    public interface SwitchUpdateCallback {
        public void onSwitchUpdated(String key, boolean newValue);

        public void onSwitchError(String errCode, String errMsg);

    }

    /**
     * Each request has its own error listener, so nothing is handled here.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
