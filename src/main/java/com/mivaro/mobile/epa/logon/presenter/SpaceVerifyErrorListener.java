package com.mivaro.mobile.epa.logon.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

/**
 * Network errors go to onNoData, never to onFailure. Nothing is delivered once the activity is
 * destroyed, though the message is still built first.
 */
class SpaceVerifyErrorListener implements Response.ErrorListener{

    final Activity activity;

    final SpaceVerifyCodeRequester.VerifyCodeCallback callback;

    SpaceVerifyErrorListener(Activity activity, SpaceVerifyCodeRequester.VerifyCodeCallback callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String message = VolleyErrorHelper.getMessage(volleyError);
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        if (callback != null) {
            callback.onNoData(message);
        }
    }
}
