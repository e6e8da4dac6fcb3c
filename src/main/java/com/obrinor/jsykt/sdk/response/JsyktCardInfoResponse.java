package com.obrinor.jsykt.sdk.response;

import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;

import java.util.ArrayList;
import java.util.List;

public class JsyktCardInfoResponse extends JsyktBaseResponse {
    private String hasCard;
    private String productType;
    private CardInfo cardInfo;

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String getHasCard() {
        return hasCard;
    }

    public String getProductType() {
        return productType;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setHasCard(String hasCard) {
        this.hasCard = hasCard;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public static class RecordInfo {
        private String transType;
        private String transDate;
        private String transAmount;

        public String getTransAmount() {
            return transAmount;
        }

        public String getTransDate() {
            return transDate;
        }

        public String getTransType() {
            return transType;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public void setTransDate(String transDate) {
            this.transDate = transDate;
        }

        public void setTransType(String transType) {
            this.transType = transType;
        }
    }

    public static class CardInfo {
        private String cardNo;
        private String validateDate;
        private String productType;
        private String balance;
        private String cityCode;
        private List<RecordInfo> transRecords;

        public String getBalance() {
            return balance;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getProductType() {
            return productType;
        }

        public List<RecordInfo> getTransRecords() {
            return transRecords;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCardInfoFromTsmCard(TsmCard tsmCard) {
            setBalance(tsmCard.getBalance());
            setCardNo(tsmCard.getCardNo());
            setProductType(tsmCard.getSetsmCode());
            setValidateDate(tsmCard.getValidityDate());
            setCityCode(CityEnv.getCityInfoByCardbin(tsmCard.getCardNo()).getCityCode());

            List<CardRecord> cardRecordList = tsmCard.getCardRecords();
            List<RecordInfo> recordInfoList = new ArrayList<>();
            RecordInfo recordInfo;
            for (CardRecord cardRecord : cardRecordList) {
                recordInfo = new RecordInfo();
                recordInfo.setTransAmount(cardRecord.getAmount());
                recordInfo.setTransDate(cardRecord.getDateTime());
                recordInfo.setTransType(cardRecord.getCardType());
                recordInfoList.add(recordInfo);
            }
            setTransRecords(recordInfoList);
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setTransRecords(List<RecordInfo> transRecords) {
            this.transRecords = transRecords;
        }

        public void setValidateDate(String validateDate) {
            this.validateDate = validateDate;
        }
    }
}
