/*
 * Turns a rollout response into a stored boolean under "allowUseNewNetHost". Only a response with
 * code "0000" and a data object writes anything. The "percent" field then picks the value: "100"
 * and "0" are fixed, and any other value is rolled through the owning SwitchInitializer.
 */
package com.mivaro.mobile.epa.ui.init;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.response.ApiResponse;

import org.json.JSONObject;

class AllowNewNetHostListener implements Response.Listener {
    final SwitchInitializer owner;
    final Context context;

    AllowNewNetHostListener(SwitchInitializer initializer, Context context) {
        this.owner = initializer;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse res = (ApiResponse) response;
        if (res != null && TextUtils.equals("0000", res.getResponseCode())) {
            JSONObject data = res.getResponseData();
            if (data != null) {
                String percent = data.optString("percent");
                String log = "percent: " + percent;
                boolean allowUseNewHost;
                if (TextUtils.equals("100", percent)) {
                    allowUseNewHost = true;
                } else if (TextUtils.equals("0", percent)) {
                    allowUseNewHost = false;
                } else {
                    // Any other value is parsed as an int, so a non-numeric percent throws and
                    // nothing is stored; for "30", a draw of 1 to 99 wins when it is at most 30.
                    allowUseNewHost = owner.isHitPercent(Integer.parseInt(percent));
                }
                PreferencesUtils
                        .putBoolean(this.context, "allowUseNewNetHost",
                                allowUseNewHost);
            }
        }
    }
}
