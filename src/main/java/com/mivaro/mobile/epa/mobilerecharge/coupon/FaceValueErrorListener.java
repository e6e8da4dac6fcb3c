package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;

class FaceValueErrorListener implements Response.ErrorListener {

    final ResponseCallback callback;

    final GroupChargeApi owner;

    FaceValueErrorListener( GroupChargeApi groupChargeApi, ResponseCallback responseCallback )
    {
        owner = groupChargeApi;
        callback = responseCallback;
    }

    /**
     * Turns transport failures into a message built by ErrorMessageHelper from the owner's
     * context. With no callback, the failure is dropped.
     */
    public void onErrorResponse( VolleyError error )
    {
        if ( callback != null )
        {
            VolleyError errorMsg = new VolleyError( ErrorMessageHelper.getErrorMessage( owner.context, error ) );
            callback.onError( errorMsg );
        }
    }
}
