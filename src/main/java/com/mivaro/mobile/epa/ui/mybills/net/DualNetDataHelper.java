package com.mivaro.mobile.epa.ui.mybills.net;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

/**
 * Base class for helpers that parse a reply's data into type T with fastjson.
 */
public abstract class DualNetDataHelper<T> extends BaseEpaRequestHelper {
    public static final String DUALPACKNAME="com.mivaro.mobile.epa.ui.mybills.net.";

    public abstract void dualPaymentRequest(Bundle bundle, UpdateCallback<T> callbackListener, Class<T> klass) ;

    public Response.Listener<ApiResponse> getRequestObserver(final UpdateCallback<T> callbackListener, final Class<T> klass) {
        return new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                // A null response sends onUpdate(null). A response with null data returns with no
                // callback.
                if(response==null){
                    if(callbackListener!=null){
                        callbackListener.onUpdate(null);
                    }
                }
                if (response == null||response.getJSONObjectData()==null) {
                    return;
                }
                CommonUtils2.newStringBuilder("request　observer  :").append(response.getJSONObjectData().toString()).toString();

                // Fields are mapped onto klass by name. A parse error is not caught here and
                // leaves onResponse.
                T model = JSON.parseObject(response.getJSONObjectData().toString(), klass);
                if(callbackListener!=null){
                    callbackListener.onUpdate(model);
                }
            }
        };
    }
}
