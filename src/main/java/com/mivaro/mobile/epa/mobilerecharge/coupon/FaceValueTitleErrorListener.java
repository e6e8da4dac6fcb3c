package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.FacePriceListResponse;

/**
 * Same mapping as OpenGroupStatusErrorListener: the callback receives a new VolleyError holding
 * only the helper's message. Nothing happens when no callback is set.
 */
class FaceValueTitleErrorListener implements Response.ErrorListener{
final GroupChargeApi owner;
final ResponseCallback<FacePriceListResponse> callback;


    FaceValueTitleErrorListener(GroupChargeApi owner, ResponseCallback<FacePriceListResponse> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(callback!=null){
            callback.onError(new VolleyError(ErrorMessageHelper.getErrorMessage(owner.context, error)));
        }

    }
}
