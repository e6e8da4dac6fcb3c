package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp;

/**
 * Plain holder for the label; unlike the other models here it is not Parcelable.
 */
public class PayModeMainCampInfo {
    public PayModeMainCampInfo() {
    }
    public String getActivityLabel() {
        return activityLabel;
    }

    public void setActivityLabel(String activityLabel) {
        this.activityLabel = activityLabel;
    }

    /**
     * 主营销标签
     */
    private String activityLabel;
}
