package com.mivaro.mobile.epa.model.campus;

/**
 * Reply of the campus-card recharge order request.
 */
public class CampusDualPaymentBean {
    private String responseCode;
    private String responseMsg;
    private PaymentData responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public PaymentData getResponseData() {
        return responseData;
    }

    public void setResponseData(PaymentData responseData) {
        this.responseData = responseData;
    }
    /** The cashier's order info of the reply, null without data. */
    public String getOrderInfo() {
        return responseData == null ? null : responseData.getOrderInfo();
    }

    /** The order made for a recharge: the cashier's order info and the ids the success page shows. */
    public static class PaymentData {
        private String orderInfo;
        private String applySerial;
        private String providerOrderId;
        private String promotionId;
        private String discountAmount;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getApplySerial() {
            return applySerial;
        }

        public void setApplySerial(String applySerial) {
            this.applySerial = applySerial;
        }

        public String getProviderOrderId() {
            return providerOrderId;
        }

        public void setProviderOrderId(String providerOrderId) {
            this.providerOrderId = providerOrderId;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }
    }
}
