package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;

import text.CommonUtils2;

class UserProtocolListener implements Response.Listener {

    final ResponseCallback callback;

    UserProtocolListener( GroupChargeApi groupChargeApi, ResponseCallback responseCallback )
    {
        callback = responseCallback;
    }

    /**
     * Handles the getUserProtocol reply. Only "0000" with data succeeds, as a ProtocolInfo.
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
        // If logResponse returns null or the message is missing, a parse-format error is sent
        // before the code is checked.
        if ( CommonUtils2.logResponse( CommonUtils2.buildMessage( "getUserProtocol==" ), ( (NetworkBean)response ).result, "SpellChargeLogHelp", baseResponse ) == null || baseResponse.getMsg() == null )
        {
            CommonUtils2.sendErrorToListener( "数据解析格式出错", callback );
            return;
        }

        if ( baseResponse.getCode().equals( "0000" ) )
        {
            if ( baseResponse.getData() == null )
            {
                CommonUtils2.sendErrorToListener( "Response Data is Null", callback );
                return;
            }

            ProtocolInfo response2 = new ProtocolInfo( baseResponse.getData() );
            if ( callback != null )
            {
                callback.onSuccess( response2 );
            }
        }
        else
        {
            if ( callback != null )
            {
                VolleyError errorMsg = new VolleyError( baseResponse.getMsg() ) ;
                callback.onError( errorMsg );
            }
        }
    }
}
