package com.mivaro.mobile.epa.faceauth;

import com.mivaro.mobile.epa.config.AppConfig;
import shared.crypto.core.util.gateway.encrypt.ByteUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthHeaders {

    /**
     * Filled for each auth request, so the current user token and source type are sent.
     */
    static Map<String, String> headers() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("eppVersion", AppConfig.getUserToken());
        headers.put("terminalType", AppConfig.getSourceType().getResult());
        // Must match the encryption type used to package the request bodies.
        headers.put("encryptType", ByteUtil.getEncryptType());
        return headers;
    }

}
