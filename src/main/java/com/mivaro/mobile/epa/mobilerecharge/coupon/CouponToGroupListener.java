package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.epa.mobilerecharge.model.StatusResponse;

import text.CommonUtils2;

/**
 * Handles the getCouponToGroupHolder reply. The owner is not kept, because no path here needs a
 * context.
 */
class CouponToGroupListener implements Response.Listener {

    final ResponseCallback callback;

    CouponToGroupListener( GroupChargeApi groupChargeApi, ResponseCallback responseCallback )
    {

        callback = responseCallback;
    }

    public void onResponse( Object nvResponse2 )
    {
        nvResponse2 = (NetworkBean)nvResponse2;
        
        // A null bean or result sends an error to the callback.
        if ( nvResponse2 == null || ( (NetworkBean)nvResponse2 ).result == null )
        {
            CommonUtils2.sendErrorToListener( "response is null or result is null", callback );
            return;
        }   
        
        BaseResponse2 baseResponse = new BaseResponse2( ( (NetworkBean)nvResponse2 ).result );
        // If logResponse returns null or the message is missing, a parse-format error is sent
        // before the code is checked.
        if ( CommonUtils2.logResponse( CommonUtils2.buildMessage( "getCouponToGroupHolder==" ), ( (NetworkBean)nvResponse2 ).result, "SpellChargeLogHelp", baseResponse ) == null || baseResponse.getMsg() == null )
        {
            CommonUtils2.sendErrorToListener( "数据解析格式出错", callback );
            return;
        }
        if (  baseResponse.getCode().equals( "0000" ) )
        {
            if ( baseResponse.getData() == null )
            {
                CommonUtils2.sendErrorToListener( "Response Data is Null", callback );
                return;
            }

            StatusResponse response2 = new StatusResponse( baseResponse.getData() );
            if ( callback != null )
            {
                callback.onSuccess( response2 );
            }
        }
        else if ( "8011".equals( baseResponse.getCode()) )
        {
            if ( callback != null )
            {
                StatusResponse status = new StatusResponse( );
                status.content = baseResponse.getMsg();
                callback.onSuccess( status,"8011");
            }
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
