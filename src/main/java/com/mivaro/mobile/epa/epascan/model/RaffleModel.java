package com.mivaro.mobile.epa.epascan.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * success is false when the key is absent, unlike the inherited isSuccess, and errorMsg is its own
 * field, separate from mErrorMsg. Getters return null for keys that never arrived.
 */
public class RaffleModel extends BasicModel {
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String result;
    private String parValue;
    private String couponType;
    private String couponEndDate;
    private String couponSerialNumber;
    private String couponStartDate;
    private String deduMoney;
    private String needRefund;

    public RaffleModel(JSONObject jsonObject) {
        super(jsonObject);
    }


    public String getCouponEndDate() {
        return couponEndDate;
    }

    public String getCouponSerialNumber() {
        return couponSerialNumber;
    }

    public String getCouponStartDate() {
        return couponStartDate;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getDeduMoney() {
        return deduMoney;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getNeedRefund() {
        return needRefund;
    }

    public String getParValue() {
        return parValue;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("success")) success = jsonObject.getBoolean("success");
        if (jsonObject.has("errorCode")) errorCode = jsonObject.getString("errorCode");
        if (jsonObject.has("errorMessage"))
            errorMsg = jsonObject.getString("errorMessage");

        // respMsg carries the coupon fields as JSON text that is parsed a second time, and the
        // literal text "null" means no payload. If the text is not valid JSON, the exception ends
        // parsing here, keeping success and the error fields already read.
        if (jsonObject.has("respMsg") && !jsonObject.getString("respMsg").equals("null")) {
            JSONObject object = new JSONObject(jsonObject.getString("respMsg"));
            if (object.has("result")) result = object.getString("result");
            if (object.has("parValue")) parValue = object.getString("parValue");
            if (object.has("couponType")) couponType = object.getString("couponType");
            if (object.has("couponEndDate")) couponEndDate = object.getString("couponEndDate");
            if (object.has("couponSerialNumber"))
                couponSerialNumber = object.getString("couponSerialNumber");
            if (object.has("couponStartDate"))
                couponStartDate = object.getString("couponStartDate");
            if (object.has("deduMoney")) deduMoney = object.getString("deduMoney");
            if (object.has("needRefund")) needRefund = object.getString("needRefund");
        }
    }
}
