// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// ApmStats: the audio processing figures of a call.
package com.netease.nrtc.stats;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ApmStats {
    public int echoDelay;
    public int echoReturnLoss;
    public int noiseLevel;

    public void writeJson(Context context, JSONObject detail) {
        try {
            detail.put("echo_delay", echoDelay);
            detail.put("erl", echoReturnLoss);
            detail.put("noise", noiseLevel);
        } catch (JSONException ignored) {
        }
    }
}
