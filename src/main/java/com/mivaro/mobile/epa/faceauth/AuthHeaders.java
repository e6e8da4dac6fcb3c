package com.mivaro.mobile.epa.faceauth;

import com.mivaro.mobile.epa.config.AppConfig;
import shared.crypto.core.util.gateway.encrypt.ByteUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthHeaders {

    /**
     * Shared by every auth request and filled once when the class loads. Later changes to the user
     * token or source type are not seen.
     */
    static Map<String, String> headers = new LinkedHashMap<>();

    static {
        headers.put("eppVersion", AppConfig.getUserToken());
        headers.put("terminalType", AppConfig.getSourceType().getResult());
        // Must match the encryption type used to package the request bodies.
        headers.put("encryptType", ByteUtil.getEncryptType());
    }

}
