package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the pay redirect URL and order number from "responseData".
 */
public class CreditOrderSecondModel extends BaseModel {
    private String redirectPayUrl;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getRedirectPayUrl() {
        return redirectPayUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        // Both values come from the nested "responseData" object, not from the top level.
        JSONObject data = EpaCommonUtils.getJsonObject(jsonObject,"responseData");
        this.redirectPayUrl = EpaCommonUtils.getJsonString(data,"redirectPayUrl");
        this.orderNo = EpaCommonUtils.getJsonString(data,"orderNo");
    }

    public void setRedirectPayUrl(String redirectPayUrl) {
        this.redirectPayUrl = redirectPayUrl;
    }

    public CreditOrderSecondModel() {

    }

    public CreditOrderSecondModel(JSONObject jsonObject) {
        super(jsonObject);
    }
}
