package com.mivaro.mobile.epa.coupon;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponResponse extends BaseResponse2
{
    private String errorMessage;
    private String parValue;
    private String errorCode;

    public CouponResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
    public String getErrorMessage() {
        return errorMessage;
    }

    public String getParValue() {
        return parValue;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    /**
     * errorCode and errorMessage come from the top level, and parValue is the only field kept from
     * the nested respMsg object. A success value that is neither a boolean nor "true"/"false"
     * throws JSONException.
     */
    @Override
    protected void setProperties(JSONObject object) throws JSONException {
        if (object.has("success")) {
            boolean success = object.getBoolean("success");
        }

        if (object.has("errorCode")) {
            errorCode = object.getString("errorCode");
        }

        if (object.has("errorMessage")) {
            errorMessage = object.getString("errorMessage");
        }
        // respMsg holds a JSON object encoded as a string, so it is parsed a second time. The
        // literal text "null" skips it, and any other text that is not an object throws
        // JSONException.
        if (object.has("respMsg")&&!object.getString("respMsg").equals("null")) {
            JSONObject referredSystemRespMsg = new JSONObject(object.getString("respMsg"));
            if(referredSystemRespMsg.has("result"))
            {
                String result = referredSystemRespMsg.getString("result");
            }
            if(referredSystemRespMsg.has("parValue"))
            {
                parValue = referredSystemRespMsg.getString("parValue");
            }
            if(referredSystemRespMsg.has("couponType"))
            {
                String couponType = referredSystemRespMsg.getString("couponType");
            }
            if(referredSystemRespMsg.has("couponEndDate"))
            {
                String couponEndDate = referredSystemRespMsg.getString("couponEndDate");
            }
            if(referredSystemRespMsg.has("couponSerialNumber"))
            {
                String couponSerialNumber = referredSystemRespMsg.getString("couponSerialNumber");
            }
            if(referredSystemRespMsg.has("couponStartDate"))
            {
                String couponStartDate = referredSystemRespMsg.getString("couponStartDate");
            }
            if(referredSystemRespMsg.has("deduMoney"))
            {
                String deduMoney = referredSystemRespMsg.getString("deduMoney");
            }
            if(referredSystemRespMsg.has("needRefund"))
            {
                String needRefund = referredSystemRespMsg.getString("needRefund");
            }
        }
    }
}
