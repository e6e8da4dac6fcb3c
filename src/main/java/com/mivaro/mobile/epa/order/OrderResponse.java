package com.mivaro.mobile.epa.order;

import com.mivaro.mobile.epa.billpay.RxdInfo;
import com.mivaro.mobile.epa.response.BaseResponse2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed order reply. ResponseCode and ResponseMsg sit at the top level. service, tunnelDate and
 * storCode sit directly in ResponseData, and every other field is read from ResponseData.content.
 * Absent keys leave strings null and booleans false.
 */
public class OrderResponse extends BaseResponse2 implements Serializable {

    private String responseCode;
    private String responseMsg;

    private String service;
    private String tunnelDate;
    private String storCode;

    private String alias;
    private String data;
    private String name;
    private String authFlag;
    private String userIconURL;
    private String accountNo;
    private String accountFreezeStatus;
    private String payOrderId;
    private String outOrderNo;
    //商户唯一订单号
    private String merchantOrderId;
    /**
     * supportRxd, noMobileRent and orderFlag02 are primitives, so an absent key cannot be told
     * apart from an explicit false.
     */
    private boolean supportRxd;
    private String orderAmount;
    private RxdInfo rxdInfo;

    private String noMobileRentNote;
    private String noMobileRentCode;
    private boolean noMobileRent;

    private String amount;
    private String remark;
    private String payingNo;
    private String receUserType;

    private boolean orderFlag02;
    private String orderFlag;

    public OrderResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getAccountFreezeStatus() {
        return accountFreezeStatus;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public String getAlias() {
        return alias;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayingNo() {
        return payingNo;
    }

    public String getReceUserType() {
        return receUserType;
    }

    public String getRemark() {
        return remark;
    }

    public String getNoMobileRentCode() {
        return noMobileRentCode;
    }

    public String getNoMobileRentNote() {
        return noMobileRentNote;
    }

    public RxdInfo getRxdInfo() {
        return rxdInfo;
    }

    public String getService() {
        return service;
    }

    public String getStorCode() {
        return storCode;
    }

    public String getTunnelDate() {
        return tunnelDate;
    }

    public String getUserIconUrl() {
        return userIconURL;
    }

    public boolean isNoMobileRent() {
        return noMobileRent;
    }

    public boolean isOrderFlag02() {
        return orderFlag02;
    }

    public boolean isSupportRxd() {
        return supportRxd;
    }


    /**
     * Some JSON keys differ from field names: tunneldate fills tunnelDate, orderamt fills
     * orderAmount, and userIconURL is returned by getUserIconUrl. ResponseData, content and
     * rxdInfo must be JSON objects when present. Otherwise getJSONObject throws JSONException,
     * parsing stops at that key, and later fields stay unset.
     */
    @Override
    protected void setProperties(JSONObject object) throws JSONException {
        if (object.has("ResponseCode")) {
            responseCode = object.getString("ResponseCode");
        }

        if (object.has("ResponseMsg")) {
            responseMsg = object.getString("ResponseMsg");
        }

        // Without ResponseData only the code and message are set.
        if (object.has("ResponseData")) {
            JSONObject jsonObject = object.getJSONObject("ResponseData");
            if (jsonObject.has("service")) {
                service = jsonObject.getString("service");
            }
            if (jsonObject.has("tunneldate")) {
                tunnelDate = jsonObject.getString("tunneldate");
            }
            if (jsonObject.has("storCode")) {
                storCode = jsonObject.getString("storCode");
            }

            if (jsonObject.has("content")) {
                JSONObject content = jsonObject.getJSONObject("content");

                if (content.has("alias")) {
                    alias = content.getString("alias");
                }

                if (content.has("authFlag")) {
                    authFlag = content.getString("authFlag");
                }
                if (content.has("userIconURL")) {
                    userIconURL = content.getString("userIconURL");
                }

                if (content.has("accountFreezeStatus")) {
                    accountFreezeStatus = content.getString("accountFreezeStatus");
                }
                if (content.has("accountNo")) {
                    accountNo = content.getString("accountNo");
                }

                if (content.has("name")) {
                    name = content.getString("name");
                }
                if (content.has("data")) {
                    data = content.getString("data");
                }

                if (content.has("payOrderId")) {
                    payOrderId = content.getString("payOrderId");
                }
                if (content.has("outOrderNo")) {
                    outOrderNo = content.getString("outOrderNo");
                }
                if (content.has("merchantOrderId")) {
                    merchantOrderId = content.getString("merchantOrderId");
                }

                // getBoolean accepts a JSON boolean or the strings "true"/"false", and anything
                // else throws. Without the key, supportRxd stays false.
                if (content.has("supportRxd")) {
                    supportRxd = content.getBoolean("supportRxd");
                }
                if (content.has("orderamt")) {
                    orderAmount = content.getString("orderamt");
                }
                // RxdInfo is built from the nested object. When the key is absent rxdInfo stays
                // null, so callers of getRxdInfo must handle null.
                if (content.has("rxdInfo")) {
                    rxdInfo = new RxdInfo(content.getJSONObject("rxdInfo"));
                }

                if (content.has("merchantUserNo")) {
                    String merchantUserNo = content.getString("merchantUserNo");
                }
                if (content.has("merchantNo")) {
                    String merchantNo = content.getString("merchantNo");
                }
                if (content.has("merchantShopName")) {
                    String merchantShopName = content.getString("merchantShopName");
                }
                if (content.has("goodsName")) {
                    String goodsName = content.getString("goodsName");
                }
                if (content.has("goodsCode")) {
                    String goodsCode = content.getString("goodsCode");
                }
                if (content.has("goodsAmount")) {
                    String goodsAmount = content.getString("goodsAmount");
                }
                if (content.has("mobileNo")) {
                    String mobileNo = content.getString("mobileNo");
                }
                if (content.has("codeType")) {
                    String codeType = content.getString("codeType");
                }
                if (content.has("receivablesCode")) {
                    String receivablesCode = content.getString("receivablesCode");
                }
                if (content.has("note")) {
                    String note = content.getString("note");
                }
                if (content.has("responseMessage")) {
                    String responseMessage = content.getString("responseMessage");
                }
                if (content.has("amount")) {
                    amount = content.getString("amount");
                }
                if (content.has("remark")) {
                    remark = content.getString("remark");
                }
                if (content.has("payingNo")) {
                    payingNo = content.getString("payingNo");
                }
                if (content.has("receUserType")) {
                    receUserType = content.getString("receUserType");

                }
                // orderFlag02 is derived, not read: orderFlag "02" gives true, while "2" or "002"
                // give false. With no orderFlag key both keep their defaults, null and false.
                if (content.has("orderFlag")) {
                    orderFlag = content.getString("orderFlag");
                    orderFlag02 = orderFlag.equals("02");
                }

                // The flag is inverted: mobileRent true gives noMobileRent false, and mobileRent
                // false gives true. If mobileRent is absent, noMobileRent stays false, the same as
                // mobileRent true.
                if (content.has("mobileRent")) {
                    noMobileRent = !Boolean.valueOf(content.getBoolean("mobileRent"));
                }
                if (content.has("noMobileRentNote")) {
                    noMobileRentNote = content.getString("noMobileRentNote");
                }
                if (content.has("noMobileRentCode")) {
                    noMobileRentCode = content.getString("noMobileRentCode");
                }
            }
        }

    }

}
