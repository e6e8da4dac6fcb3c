/*
 * Update callback that, when the API response code is "0000", reads orderNum from the stored URI
 * and passes it with the stored activity to MpcInitializer.initAndStart.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.epa.mpcstart.MpcInitializer;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

class OrderAuthResultCallback implements UpdateCallback {
    final Activity activity;
    final Uri uri;

    OrderAuthResultCallback(PageRouterUtil pageRouterUtil, Activity activity,
                            Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onUpdate(Object result) {
        ApiResponse apiResponse = (ApiResponse) result;
        // A null response or any other code does nothing; putting the constant first keeps a null
        // code from throwing.
        if (apiResponse != null && "0000".equals(apiResponse.getResponseCode())) {
            // If the URI has no orderNum parameter, null is passed on.
            String orderNum = uri.getQueryParameter("orderNum");
            MpcInitializer.initAndStart(activity, orderNum);
        }
    }
}
