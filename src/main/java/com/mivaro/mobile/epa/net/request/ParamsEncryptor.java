package com.mivaro.mobile.epa.net.request;

import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.util.Map;

import org.json.JSONObject;

/**
 * Turns a request's business parameters into the one encrypted "data" value: the map as JSON,
 * encrypted with the app's PBE key. A null map gives "".
 */
public final class ParamsEncryptor {

    private ParamsEncryptor() {
    }

    public static String encrypt(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        return PbeCrypto.encrypt(new JSONObject(params).toString());
    }
}
