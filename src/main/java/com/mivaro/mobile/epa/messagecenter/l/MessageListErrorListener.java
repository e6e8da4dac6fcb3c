package com.mivaro.mobile.epa.messagecenter.l;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives setDevicePushSwitch request errors and takes no action.
 */
class MessageListErrorListener implements Response.ErrorListener {

    MessageListErrorListener(MessageListRequest messagelistdialogfragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
