package com.mivaro.mobile.epa.response.order;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * 包含订单号的返回实体类
 *
 */
public class OrderResponse extends BaseResponse2 {
    /** 订单号 */
    private String pasOrderNo;
    /** 响应返回码 **/
    private String responseCode;

    /**
     * Parsing runs inside the base constructor, which swallows JSONException, so a bad payload
     * leaves fields null without any error.
     */
    public OrderResponse(JSONObject json) {
        super(json);
    }

    public String getPasOrderNo() {
        return pasOrderNo;
    }

    public String getResponseCode() {
        return responseCode;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // Stored in this class's own field; the inherited mCode is never set here.
        if (json.has("responseCode")) {
            this.responseCode = json.getString("responseCode");
        }

        if (json.has("responseMsg")) {
            /** 响应返回的信息 **/
            String responseMsg = json.getString("responseMsg");

        }

        if (json.has("responseData")) {
            // Throws if responseData is not an object, leaving pasOrderNo null.
            JSONObject responseData = json.getJSONObject("responseData");
            if (responseData.has("pasOrderNo")) {
                this.pasOrderNo = responseData.getString("pasOrderNo");
            }
            if (responseData.has("omOrderNo")) {
                /** OM订单号 */
                String omOrderNo = responseData.getString("omOrderNo");

            }
        }
    }

}
