package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * What the pay popup of the quick group list shows: the number, its city, whether it is a data
 * (flow) product, the bubble switch and the fast-pay query result.
 */
public class QuickPayParams {
    public String groupId;
    public boolean isFlowBusiness;
    public String bubbleSwitch;
    public String cityKey;
    public String cityValue;
    public String mobileNo;
    public PaySdkFPQueryResult fastPayResult;
}
