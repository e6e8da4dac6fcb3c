// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// RTCStats: one side's transfer figures of a call.
package com.netease.nrtc.stats;

import org.json.JSONException;
import org.json.JSONObject;

public class RTCStats {
    public long uid;
    public int bitrate;
    public int lossRate;
    public int rtt;
    public int frameRate;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("bitrate", bitrate);
            json.put("loss", lossRate);
            json.put("rtt", rtt);
            json.put("fps", frameRate);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
