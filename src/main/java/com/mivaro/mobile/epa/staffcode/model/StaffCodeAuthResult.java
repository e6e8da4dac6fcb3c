package com.mivaro.mobile.epa.staffcode.model;

import org.json.JSONObject;

/**
 * The server's authorisation for drawing staff codes offline. The values stay text, as the screen
 * caches them: serviceTime as yyyyMMddHHmmss, offlineValidityTerm in minutes, limitRefreshNum the
 * number of offline codes left, secretValue the key the codes are made with.
 */
public class StaffCodeAuthResult {

    private final String serviceTime;
    private final String offlineValidityTerm;
    private final String limitRefreshNum;
    private final String secretValue;

    public StaffCodeAuthResult(JSONObject jso) {
        serviceTime = jso.optString("serviceTime");
        offlineValidityTerm = jso.optString("offlineValidityTerm");
        limitRefreshNum = jso.optString("limitRefreshNum");
        secretValue = jso.optString("secretValue");
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getOfflineValidityTerm() {
        return offlineValidityTerm;
    }

    public String getLimitRefreshNum() {
        return limitRefreshNum;
    }

    public String getSecretValue() {
        return secretValue;
    }
}
