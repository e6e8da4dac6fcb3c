package com.mivaro.mobile.epa.lifepayment.bean;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * Bill detail read from a top-level code and message plus a nested "response" object.
 */
public class BillDetailResponse extends BaseResponse2 {
    /**
     * Keep these fields without initializers. Java runs initializers after super(...), so they
     * would overwrite any value set while the superclass constructor runs.
     */
    private JSONObject responseData;
    private String responseCode;
    private String responseMsg;
    private String account;
    private String orderName;
    private String status;
    private String discountAmount;
    private String salePrice;
    private String payTime;
    private String businessType;
    private String orderNo;
    private String createTime;
    private String ispNo;
    private String payTypeName;
    private String oldReturnFlag;

    public BillDetailResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getIspNo() {
        return ispNo;
    }

    public String getOldReturnFlag() {
        return oldReturnFlag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getAccount() {
        return account;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getStatus() {
        return status;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public JSONObject getResponseData() {
        return responseData;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /**
     * Each key is read only when present, and absent keys leave the field null.
     */
    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("responseCode")) {
            responseCode = jsonObject.getString("responseCode");
        }

        if (jsonObject.has("responseMsg")) {
            responseMsg = jsonObject.getString("responseMsg");
        }

        if (jsonObject.has("is_success")) {
            CommonUtils2.getJsonStringQuietly(jsonObject, "is_success");
        }

        // All detail fields come from the nested "response" object. Without it, only the code and
        // message are set.
        if (jsonObject.has("response")) {
            responseData = CommonUtils2.getJsonObject(jsonObject, "response");
            if (responseData.has("account")) {
                account = CommonUtils2.getJsonStringQuietly(responseData, "account");
            }

            if (responseData.has("orderName")) {
                orderName = CommonUtils2.getJsonStringQuietly(responseData, "orderName");
            }

            if (responseData.has("status")) {
                status = CommonUtils2.getJsonStringQuietly(responseData, "status");
            }

            if (responseData.has("payAmount")) {
                CommonUtils2.getJsonStringQuietly(responseData, "payAmount");
            }

            if (responseData.has("discountAmount")) {
                discountAmount = CommonUtils2.getJsonStringQuietly(responseData, "discountAmount");
            }

            if (responseData.has("salePrice")) {
                salePrice = CommonUtils2.getJsonStringQuietly(responseData, "salePrice");
            }

            if (responseData.has("payTime")){
                payTime = CommonUtils2.getJsonStringQuietly(responseData, "payTime");
            }

            if (responseData.has("businessType")){
                businessType = CommonUtils2.getJsonStringQuietly(responseData, "businessType");
            }

            // The key is "orderNO" with a capital O, unlike the field name.
            if (responseData.has("orderNO")){
                orderNo = CommonUtils2.getJsonStringQuietly(responseData, "orderNO");
            }

            if (responseData.has("createTime")){
                createTime = CommonUtils2.getJsonStringQuietly(responseData, "createTime");
            }

            // oldReturnFlag also skips a JSON null value, so it stays null in that case.
            if (responseData.has("oldReturnFlag") && !responseData.isNull("oldReturnFlag")){
                oldReturnFlag = CommonUtils2.getJsonStringQuietly(responseData, "oldReturnFlag");
            }

            if (responseData.has("ispNo")){
                ispNo = CommonUtils2.getJsonStringQuietly(responseData, "ispNo");
            }

            if (responseData.has("payTypeName")){
                payTypeName = CommonUtils2.getJsonStringQuietly(responseData, "payTypeName");
            }

        }

    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
