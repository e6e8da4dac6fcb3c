package com.mivaro.mobile.epa.aggregation.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * Merchant details read from a JSON response. All values stay as raw strings.
 */
public class MerchantInfoResponse extends BaseResponse2 {
    private String qrCodeUrl;
    private String merchantName;
    private String agreMerchant;

    public MerchantInfoResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getAgreMerchant() {
        return agreMerchant;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        String responseCode = CommonUtils2.getJsonStringQuietly(json, "responseCode");
        String responseMsg = CommonUtils2.getJsonStringQuietly(json, "responseMsg");
        String statusCode = CommonUtils2.getJsonStringQuietly(json, "statusCode");
        qrCodeUrl = CommonUtils2.getJsonStringQuietly(json, "qrCodeUrl");
        merchantName = CommonUtils2.getJsonStringQuietly(json, "merchantName");
        // The JSON key is "isAgreMerchant" but the field drops the prefix. The value is kept as a
        // string, not parsed into a boolean.
        agreMerchant = CommonUtils2.getJsonStringQuietly(json, "isAgreMerchant");
    }
}
