package com.mivaro.mobile.epa.messagecenter.l;

import com.android.volley.Response;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Receives the setDevicePushSwitch response and takes no action.
 */
class MessageListResponseListener implements Response.Listener<ApiResponse> {

    MessageListResponseListener(MessageListRequest messagelistdialogfragment) {

    }

    @Override
    public void onResponse(ApiResponse response) {
    }
}
