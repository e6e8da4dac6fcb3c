// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
package com.netease.nrtc.engine.rawapi;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcNetDetectResult {
    public String address;
    public int lossRate;
    public int rttMax;
    public int rttMin;
    public int rttAvg;

    public JSONObject toJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("address", address);
            json.put("loss", lossRate);
            json.put("rtt_max", rttMax);
            json.put("rtt_min", rttMin);
            json.put("rtt_avg", rttAvg);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
