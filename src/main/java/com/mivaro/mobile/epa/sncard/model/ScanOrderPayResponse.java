package com.mivaro.mobile.epa.sncard.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * 支付请求响应
 */
public class ScanOrderPayResponse extends BaseResponse2 {

    private String scanOrderNo;
    private String storeCode;
    private String storeName;
    private String payAmount;
    private String payTime;

    public ScanOrderPayResponse(JSONObject resultObj) {
        super(resultObj);
    }

    @Override
    protected void parse(JSONObject resultObj) throws JSONException {
        // Code and message are parsed before the payment fields so isSuccess() can gate their use.
        super.parse(resultObj);
        scanOrderNo = CommonUtils2.getJsonString(resultObj, "scanOrderNo");
        storeCode = CommonUtils2.getJsonString(resultObj, "storeCode");
        storeName = CommonUtils2.getJsonString(resultObj, "storeName");
        // Amount and time stay unparsed strings exactly as returned, so any arithmetic or date
        // handling is left to the caller.
        payAmount = CommonUtils2.getJsonString(resultObj, "payAmount");
        payTime = CommonUtils2.getJsonString(resultObj, "payTime");
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getScanOrderNo() {
        return scanOrderNo;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }
}
