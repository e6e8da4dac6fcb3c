package com.mivaro.mobile.epa.model.campus;

import java.io.Serializable;

/**
 * Reply of the campus-card balance query.
 */
public class CampusBalanceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String responseCode;
    private String responseMsg;
    private BalanceData responseData;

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

    public BalanceData getResponseData() {
        return responseData;
    }

    public void setResponseData(BalanceData responseData) {
        this.responseData = responseData;
    }

    /** The card's balance and what is not yet settled (in fen), with the school and student it belongs to. */
    public static class BalanceData implements Serializable {
        private static final long serialVersionUID = 1L;

        private String cardBalance;
        private String unsettleAmount;
        private String logoUrl;
        private String schoolName;
        private String studentName;
        private String number;
        private String cardNum;

        public String getCardBalance() {
            return cardBalance;
        }

        public void setCardBalance(String cardBalance) {
            this.cardBalance = cardBalance;
        }

        public String getUnsettleAmount() {
            return unsettleAmount;
        }

        public void setUnsettleAmount(String unsettleAmount) {
            this.unsettleAmount = unsettleAmount;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }
    }
}
