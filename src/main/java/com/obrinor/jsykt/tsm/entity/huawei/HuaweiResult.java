package com.obrinor.jsykt.tsm.entity.huawei;

import java.io.Serializable;
import java.util.List;

public class HuaweiResult implements Serializable {
    private int resultCode;
    private int resultCd;
    private String resultMsg;

    public DataBean getData() {
        return data;
    }

    /**
     * The codes are ints, so an unset code reads back as "0", never null.
     */
    public String getResultCd() {
        return String.valueOf(resultCd);
    }

    public String getResultCode() {
        return String.valueOf(resultCode);
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResultCd(int resultCd) {
        this.resultCd = resultCd;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-digit or out-of-int-range
     * text. Leading zeros are lost, so "007" reads back as "7".
     */
    public void setResultCd(String resultCd) {
        this.resultCd = Integer.parseInt(resultCd);
    }

    public void setResultCode(String resultCode) {
        this.resultCode = Integer.parseInt(resultCode);
    }

    private DataBean data;

    public static class DataBean {

        private String balance;
        private String cardNo;
        private String validateDate;

        public String getBalance() {
            return balance;
        }

        public String getCardNo() {
            return cardNo;
        }

        /**
         * Null until setTransRecords is called; the same list object is returned.
         */
        public List<TransRecordsBean> getTransRecords() {
            return transRecords;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setTransRecords(List<TransRecordsBean> transRecords) {
            this.transRecords = transRecords;
        }

        public void setValidateDate(String validateDate) {
            this.validateDate = validateDate;
        }

        private List<TransRecordsBean> transRecords;

        public static class TransRecordsBean {
            /**
             * Unlike the other record fields, transType is an int and reads 0 when never set.
             */
            private int transType;
            private String transAmount;
            private String transDate;

            public String getTransAmount() {
                return transAmount;
            }

            public String getTransDate() {
                return transDate;
            }

            public int getTransType() {
                return transType;
            }

            public void setTransAmount(String transAmount) {
                this.transAmount = transAmount;
            }

            public void setTransDate(String transDate) {
                this.transDate = transDate;
            }

            public void setTransType(int transType) {
                this.transType = transType;
            }
        }
    }
}
