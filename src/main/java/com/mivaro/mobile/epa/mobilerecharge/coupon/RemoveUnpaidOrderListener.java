package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;

import text.CommonUtils2;

class RemoveUnpaidOrderListener implements Response.Listener {

    final ResponseCallback callback;


    RemoveUnpaidOrderListener( GroupChargeApi groupChargeApi, ResponseCallback responseCallback )
    {
        callback = responseCallback;
    }

    /**
     * Handles the removeUnpaidOrder reply, where success is only a flag.
     */
    public void onResponse( Object response )
    {
        response = (NetworkBean)response;
        
        // A null bean or result sends an error to the callback.
        if ( response == null || ( (NetworkBean)response ).result == null )
        {
            CommonUtils2.sendErrorToListener( "response is null or result is null", callback );
            return;
        }   
        
        BaseResponse2 baseResponse = new BaseResponse2( ( (NetworkBean)response ).result );
        if ( CommonUtils2.logResponse( CommonUtils2.buildMessage( "removeUnpaidOrder==" ), ( (NetworkBean)response ).result, "SpellChargeLogHelp", baseResponse ) == null || baseResponse.getMsg() == null )
        {
            CommonUtils2.sendErrorToListener( "数据解析格式出错", callback );
            return;
        }

        // On "0000" the data is neither checked nor parsed; the callback gets true. Every other
        // code reaches onError with the server message.
        if ( baseResponse.getCode().equals( "0000" ) )
        {
            callback.onSuccess( true );
        }
        else
        {
            if ( callback != null )
            {
                VolleyError errorMsg = new VolleyError( baseResponse.getMsg() );
                callback.onError( errorMsg );
            }
        }
    }
}
