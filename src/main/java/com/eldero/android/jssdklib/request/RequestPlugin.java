/*
 * Forwards a JavaScript request to an HTTP endpoint through Retrofit. Execute reads a URL, a
 * params JSON and an extra-params JSON, and flattens both JSON objects into string maps. It then
 * chooses requestWithExtra or request depending on whether extra params exist. The call is queued
 * asynchronously, and RequestCallback2 answers the stored callbackContext.
 */
package com.eldero.android.jssdklib.request;

import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;
import location.api.ApiService3;
import sdk.bridge.core.common.http.ServiceLocator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 请求插件
 */
public class RequestPlugin extends CordovaPlugin {

    /**
     * These fields are overwritten on every execute call, so they hold only the arguments of the
     * most recent request.
     */
    private String url;
    private String extraParamsJson;
    private String paramsJson;

    /**
     * Converts only the top-level entries, using String.valueOf on each value: {"n":5,"b":true}
     * gives "5" and "true", and a nested object becomes its JSON text. A key whose read fails is
     * printed and skipped.
     */
    private Map<String, String> jsonToMap(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keyIter = jsonObject.keys();
        String key;
        while (keyIter.hasNext()) {
            try {
                key = keyIter.next();
                map.put(key, String.valueOf(jsonObject.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        if (!JsConstants.cacheEnabled) {
            ToastUtils2.showText("网络请求组件未被开启");
            return true;
        }
        // This matches any action that is a suffix of "request", for example "request" or "quest".
        if ("request".endsWith(action)) {
            // Exactly three arguments are expected; getString throws JSONException out of execute
            // if one is missing or null.
            url = data.getString(0).trim();
            paramsJson = data.getString(1).trim();
            extraParamsJson = data.getString(2).trim();
            Map<String, String> parms = new HashMap<>();
            Map<String, String> extraParms = new HashMap<>();
            // If the params JSON fails to parse, parms stays empty and the extra params are never
            // parsed, because the exception leaves the try block first.
            try {
                if (paramsJson != null && !"".equals(paramsJson)) {
                    parms = jsonToMap(new JSONObject(paramsJson));
                }
                if (extraParamsJson != null && !"".equals(extraParamsJson)) {
                    extraParms = jsonToMap(new JSONObject(extraParamsJson));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiService3 apiService3 = ServiceLocator.intance.create(ApiService3.class);
            Call<String> call;
            // An empty or unparsable extra-params string selects the plain request call.
            if (extraParms.size() > 0)  {
                call = apiService3.requestWithExtra(extraParms, url, parms);
            } else {
                call = apiService3.request(url, parms);
            }
            // Returning true before the response arrives is how Cordova keeps the callback open
            // for the asynchronous result.
            call.enqueue(new RequestCallback2(this, callbackContext));
            return true;
        }
        return false;
    }
}
