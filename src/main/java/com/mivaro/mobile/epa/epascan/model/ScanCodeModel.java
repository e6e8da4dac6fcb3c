package com.mivaro.mobile.epa.epascan.model;

import com.mivaro.mobile.epa.kits.utils.StringUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a scan response on three levels: ResponseCode and ResponseMsg at the top, service data
 * under ResponseData, and payment and order fields under ResponseData.content. The inherited
 * mCode, mErrorMsg and isSuccess are not filled here. Keys are read in order, and a JSONException
 * at any step, caught by BasicModel, leaves every later field null or false.
 */
public class ScanCodeModel extends BasicModel implements Serializable {
    private String ResponseCode;

    private String ResponseMsg;

    private String service;

    private String hasValidate;

    private String tunneldate;

    private String storCode;

    //---------------content 以下字段
    private String alias;

    private String authFlag;

    private String userIconURL;

    private String accountFreezeStatus;

    private String accountNo;

    private String name;

    private String data;

    private String payOrderId;

    private String outOrderNo;

    private String amount;

    private String receUserType;

    private String payingNo;

    private String merchantOrderId;

    private String merchantNo;

    private String merchantUserNo;

    private boolean isSupportRxd;

    private String orderAmount;
    private String rxdInfo;

    /**
     * Never read from JSON; it holds only what setAmoutMoney stores.
     */
    private String amoutMoney;

    private String orderFlag;

    private String merchantShopName;

    private String goodsCode;

    private String goodsName;

    private String goodsAmount;

    private String codeType;

    private String receivablesCode;

    private String note;

    private String mobileNo;

    private String responseMessage;

    private String remark;
    private boolean isRentalOrder;
    private boolean isRentalError;
    private String rentalErrorMsg;
    private String rentalErrorCode;

    //商品类型
    private String goodsType;

    public String getAmoutMoney() {
        return amoutMoney;
    }

    public void setAmoutMoney(String amoutMoney) {
        this.amoutMoney = amoutMoney;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNote() {
        return note;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    /**
     * Returns "" when goodsType was never assigned, which happens when ResponseData or content is
     * absent or parsing stopped before the last step.
     */
    public String getGoodsType() {
        if (StringUtil.isEmptyOrNull(goodsType)) {
            return "";
        }
        return goodsType;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMerchantShopName() {
        return merchantShopName;
    }

    public String getMerchantUserNo() {
        return merchantUserNo;
    }

    public String getHasValidate() {
        return hasValidate;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getReceUserType() {
        return receUserType;
    }

    public String getAccountFreezeStatus() {
        return accountFreezeStatus;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAlias() {
        return alias;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    /**
     * Same field as getOutOrderNo, and setOrderNo writes it too, so both names always agree.
     */
    public String getOrderNo() {
        return outOrderNo;
    }

    public String getPayingNo() {
        return payingNo;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getReceivablesCode() {
        return receivablesCode;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public String getService() {
        return service;
    }

    public String getStorCode() {
        return storCode;
    }

    public String getTunneldate() {
        return tunneldate;
    }

    public String getUserIconURL() {
        return userIconURL;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public boolean isSupportRxd() {
        return isSupportRxd;
    }

    public String getRxdInfo() {
        return rxdInfo;
    }

    public boolean isRentalOrder() {
        return isRentalOrder;
    }

    public boolean isRentalError() {
        return isRentalError;
    }

    public String getRentalErrorMsg() {
        return rentalErrorMsg;
    }

    public String getRentalErrorCode() {
        return rentalErrorCode;
    }

    public ScanCodeModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public void setAccountFreezeStatus(String accountFreezeStatus) {
        this.accountFreezeStatus = accountFreezeStatus;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.outOrderNo = orderNo;
    }

    public void setPayingNo(String payingNo) {
        this.payingNo = payingNo;
    }

    public void setReceUserType(String receUserType) {
        this.receUserType = receUserType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setStorCode(String storCode) {
        this.storCode = storCode;
    }

    public void setTunneldate(String tunneldate) {
        this.tunneldate = tunneldate;
    }

    public void setUserIconURL(String userIconURL) {
        this.userIconURL = userIconURL;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("ResponseCode")) ResponseCode = jsonObject.getString("ResponseCode");
        if (jsonObject.has("ResponseMsg")) ResponseMsg = jsonObject.getString("ResponseMsg");

        if (jsonObject.has("ResponseData")) {
            // getJSONObject throws when ResponseData, or content below, is present but not an
            // object, so only the fields read before it survive.
            JSONObject object = jsonObject.getJSONObject("ResponseData");
            if (object.has("service")) {
                service = object.getString("service");
            }
            if (object.has("hasValidate")) {
                hasValidate = object.getString("hasValidate");
            }
            if (object.has("tunneldate")) {
                tunneldate = object.getString("tunneldate");
            }
            if (object.has("storCode")) {
                storCode = object.getString("storCode");
            }
            if (object.has("content")) {
                JSONObject jsonObject1 = object.getJSONObject("content");
                if (jsonObject1.has("alias")) {
                    alias = jsonObject1.getString("alias");
                }
                if (jsonObject1.has("authFlag")) {
                    authFlag = jsonObject1.getString("authFlag");
                }
                if (jsonObject1.has("userIconURL")) {
                    userIconURL = jsonObject1.getString("userIconURL");
                }
                if (jsonObject1.has("accountFreezeStatus")) {
                    accountFreezeStatus = jsonObject1.getString("accountFreezeStatus");
                }
                if (jsonObject1.has("accountNo")) {
                    accountNo = jsonObject1.getString("accountNo");
                }
                if (jsonObject1.has("name")) {
                    name = jsonObject1.getString("name");
                }
                if (jsonObject1.has("data")) {
                    data = jsonObject1.getString("data");
                }
                if (jsonObject1.has("payOrderId")) {
                    payOrderId = jsonObject1.getString("payOrderId");
                }
                if (jsonObject1.has("outOrderNo")) {
                    outOrderNo = jsonObject1.getString("outOrderNo");
                }

                if (jsonObject1.has("merchantOrderId")) {
                    merchantOrderId = jsonObject1.getString("merchantOrderId");
                }

                if (jsonObject1.has("supportRxd")) {
                    // A value that is not a boolean throws here and stops the parse, leaving every
                    // content field below unset. supportRxd stays false when absent.
                    isSupportRxd = jsonObject1.getBoolean("supportRxd");
                }
                if (jsonObject1.has("orderamt")) {
                    // The server key is lowercase orderamt.
                    orderAmount = jsonObject1.getString("orderamt");
                }
                if (jsonObject1.has("rxdInfo")) {
                    // Kept as JSON text rather than a JSONObject, so the model holds only strings
                    // and booleans. An rxdInfo that is not an object throws.
                    rxdInfo = jsonObject1.getJSONObject("rxdInfo").toString();
                }
                if (jsonObject1.has("merchantUserNo")) {
                    merchantUserNo = jsonObject1.getString("merchantUserNo");
                }
                if (jsonObject1.has("merchantNo")) {
                    merchantNo = jsonObject1.getString("merchantNo");
                }
                if (jsonObject1.has("merchantShopName")) {
                    merchantShopName = jsonObject1.getString("merchantShopName");
                }

                if (jsonObject1.has("goodsName")) {
                    goodsName = jsonObject1.getString("goodsName");
                }
                if (jsonObject1.has("goodsCode")) {
                    goodsCode = jsonObject1.getString("goodsCode");
                }
                if (jsonObject1.has("goodsAmount")) {
                    goodsAmount = jsonObject1.getString("goodsAmount");
                }
                if (jsonObject1.has("mobileNo")) {
                    mobileNo = jsonObject1.getString("mobileNo");
                }
                if (jsonObject1.has("codeType")) {
                    codeType = jsonObject1.getString("codeType");
                }
                if (jsonObject1.has("receivablesCode")) {
                    receivablesCode = jsonObject1.getString("receivablesCode");
                }
                if (jsonObject1.has("note")) {
                    note = jsonObject1.getString("note");
                }
                if (jsonObject1.has("responseMessage")) {
                    // Comes from content and is distinct from ResponseMsg at the top level.
                    responseMessage = jsonObject1.getString("responseMessage");
                }
                if (jsonObject1.has("amount")) {
                    amount = jsonObject1.getString("amount");
                }
                if (jsonObject1.has("remark")) {
                    remark = jsonObject1.getString("remark");
                }
                if (jsonObject1.has("payingNo")) {
                    payingNo = jsonObject1.getString("payingNo");
                }
                if (jsonObject1.has("receUserType")) {
                    receUserType = jsonObject1.getString("receUserType");
                }
                if (jsonObject1.has("orderFlag")) {
                    orderFlag = jsonObject1.getString("orderFlag");

                    // Only the exact flag "02" marks a rental order, and without orderFlag it
                    // stays false.
                    isRentalOrder = orderFlag.equals("02");
                }
                if (jsonObject1.has("mobileRent")) {
                    // Inverted: mobileRent false marks a rental error, and an absent key means no
                    // error. A value that is not a boolean throws here.
                    isRentalError = !jsonObject1.getBoolean("mobileRent");
                }

                if (jsonObject1.has("noMobileRentNote")) {
                    rentalErrorMsg = jsonObject1.getString("noMobileRentNote");
                }

                if (jsonObject1.has("noMobileRentCode")) {
                    rentalErrorCode = jsonObject1.getString("noMobileRentCode");
                }
                //商品类型
                goodsType = jsonObject1.optString("goodsType", "");

            }
        }
    }
}
