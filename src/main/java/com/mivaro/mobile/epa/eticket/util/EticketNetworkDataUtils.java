package com.mivaro.mobile.epa.eticket.util;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

import org.json.JSONObject;

import java.util.Map;

/**
 * Packs the ticket requests' parameters the way the coupon server reads them.
 */
public class EticketNetworkDataUtils {

    /**
     * The parameters as one JSON object, PBE-encrypted, for the request's "data" parameter.
     */
    public static String builderPBEParam(Map<String, Object> params) {
        return EpaEncrypt.pbeLocalEncrypt(new JSONObject(params).toString());
    }
}
