package com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {

    private static final String TAG = "com.mivaro.mobile.epa.mobilerecharge.j.d.c.c";

    JSONObject params;

    public RequestParams() {
        this.params = new JSONObject();
    }

    /**
     * Returns this for chaining. A JSONException is printed and that field is dropped, and a null
     * value removes the key instead of sending null.
     */
    public RequestParams put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * RSA variant; it returns null when encryption throws.
     */
    public String encodeParams() {
        LogUtils.e(TAG, "params:" + params.toString());
        try {
            return EpaCommonUtils.encryptByRsaPublicKeyEnv(params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String encryptParams() {
        LogUtils.e(TAG, "params:" + params.toString());
        // The whole JSON string is encrypted; this is the value placed after "data=".
        return EpaEncrypt.pbeLocalEncrypt(params.toString());
    }
}
