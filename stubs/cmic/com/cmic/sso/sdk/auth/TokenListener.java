// Stand-in for the China Mobile one-tap log-in SDK's TokenListener (com.cmic.sso.sdk.auth).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
