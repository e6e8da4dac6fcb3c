package com.mivaro.mobile.epa.transfermanager.protocol;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.symencrypt.SymCrypto;

/**
 * 网络请求加密参数
 */

public class EncryptedParams {

    private JSONObject params = new JSONObject();

    /**
     * If put throws, the stack trace is printed and the pair is dropped.
     */
    public void addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return params.toString();
    }


    /**
     * "data=" is appended directly, so url must already end with "?" or "&". All params travel
     * encrypted in that one value. If UTF-8 encoding fails, url comes back without data.
     */
    public String toEncryptedUrl(String url) {
        try {
            return url + "data=" + URLEncoder.encode(SymCrypto.encrypt(params.toString()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

}
