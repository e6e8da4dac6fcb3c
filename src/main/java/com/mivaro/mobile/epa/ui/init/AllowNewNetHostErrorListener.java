/*
 * Volley error callback for the new-host rollout request; it stores nothing, so any earlier
 * allowUseNewNetHost flag stays unchanged.
 */
package com.mivaro.mobile.epa.ui.init;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AllowNewNetHostErrorListener implements Response.ErrorListener {
    AllowNewNetHostErrorListener(SwitchInitializer initializer) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
    }
}
