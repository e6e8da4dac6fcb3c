package com.mivaro.mobile.epa.mobilerecharge.coupon;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupSummaryList;

import text.CommonUtils2;

/**
 * Handles the getOpenGroupList reply. A "0000" code with data becomes a GroupSummaryList on the
 * callback; other codes become an error or a login prompt.
 */
class OpenGroupListListener implements Response.Listener {

    final ResponseCallback callback;

    final GroupChargeApi owner;

    OpenGroupListListener( GroupChargeApi groupChargeApi, ResponseCallback responseCallback )
    {
        owner = groupChargeApi;
        callback = responseCallback;
    }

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
        if ( CommonUtils2.logResponse( CommonUtils2.buildMessage( "getOpenGroupList==" ), ( (NetworkBean)response ).result, "SpellChargeLogHelp", baseResponse ) == null || baseResponse.getMsg() == null )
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

            GroupSummaryList response2 = new GroupSummaryList( baseResponse.getData() );
            if ( callback != null )
            {
                callback.onSuccess( response2 );
            }
        }
        else if ( "5015".equals( baseResponse.getCode() ) )
        {
            // Code "5015" opens requireLoginThenRun with the retry text, and the callback is never
            // called.
            ChargeHelper.requireLoginThenRun( owner.context, owner.context.getResources().getString( R.string.mobile_charge_please_try_again ) );
        }
        else{
            if ( callback != null )
            {
                callback.onError( new VolleyError( baseResponse.getMsg() ) );
            }
        }
    }
}
