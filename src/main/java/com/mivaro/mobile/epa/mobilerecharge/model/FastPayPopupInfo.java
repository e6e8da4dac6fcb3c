package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * What the pay popup of the phone recharge view shows: the face value, the number with its
 * province and carrier, a message and the fast-pay query result.
 */
public class FastPayPopupInfo {
    public String facePrice;
    public boolean fastPay;
    public String mobileNo;
    public String provinceName;
    public String ispName;
    public String message;
    public PaySdkFPQueryResult queryResult;
}
