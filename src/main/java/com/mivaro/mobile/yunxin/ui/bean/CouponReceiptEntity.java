package com.mivaro.mobile.yunxin.ui.bean;

/**
 * 券的领取 返回结果
 */
public class CouponReceiptEntity {
    /**
     * Values for bizType. Compare them with equals, since bizType is a String that may be null.
     */
    public static String BIZ_TYPE_COUPON = "1";
    public static String BIZ_TYPE_REFUND = "2";
    //业务类型
    private String bizType;
    //返回标识
    private String returnFlag;
    //错误码
    private String errorCode;
    //错误消息
    private String errorMsg;
    //券基本信息
    private CouponInfo couponInfo;
    //展示提示语
    private String showMsg;

    public String getBizType() {
        return bizType;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setReturnFlag(String returnFlag) {
        this.returnFlag = returnFlag;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    @Override
    public String toString() {
        // couponInfo is printed through the toString inherited from Object, which shows only the
        // class name and hash code, not the rule name or label.
        return "CouponReceiptEntity{" +
                "bizType='" + bizType + '\'' +
                ", returnFlag='" + returnFlag + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", couponInfo='" + couponInfo + '\'' +
                ", showMsg='" + showMsg + '\'' +
                '}';
    }

    /**
     * Carries only the rule name and promotion label of the coupon; both stay null until set.
     */
    public static class CouponInfo {
        private String couponRuleName;
        private String promotionLabel;

        public CouponInfo() {
        }

        public String getCouponRuleName() {
            return couponRuleName;
        }

        public String getPromotionLabel() {
            return promotionLabel;
        }

        public void setCouponRuleName(String couponRuleName) {
            this.couponRuleName = couponRuleName;
        }

        public void setPromotionLabel(String promotionLabel) {
            this.promotionLabel = promotionLabel;
        }
    }
}
