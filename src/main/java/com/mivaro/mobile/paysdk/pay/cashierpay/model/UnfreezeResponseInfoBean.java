package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * Reply of the unfreeze check, filled from its JSON.
 */
public class UnfreezeResponseInfoBean {
    private UnfreezeInfo unfreezeInfo;

    public UnfreezeResponseInfoBean() {
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }
}
