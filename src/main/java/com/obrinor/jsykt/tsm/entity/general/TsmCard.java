package com.obrinor.jsykt.tsm.entity.general;

import android.text.TextUtils;

import com.obrinor.jsykt.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TsmCard implements Serializable {

    private String cardNo;
    private String setsmCode;
    private String balance;
    private String startDate;
    private String validityDate;
    private String busType;
    private String cardStatus;
    private String cardBusiness;
    private ArrayList<CardRecord> cardRecords;

    public String getBalance() {
        // Never returns null: a null or empty balance comes back as an empty string.
        return TextUtils.isEmpty(balance) ? "" : balance;
    }

    /**
     * The int form passes its decimal text through CommonUtils.strBranchToPrimary, while
     * setBalance(String) stores its value untouched. Pick the overload by the form of the input.
     */
    public void setBalance(int balance) {
        this.balance = CommonUtils.strBranchToPrimary(balance + "");
    }

    public String getBusType() {
        return busType;
    }

    public String getCardBusiness() {
        return cardBusiness;
    }

    public String getCardNo() {
        return cardNo;
    }

    public ArrayList<CardRecord> getCardRecords() {
        // Creates and keeps an empty list on first access, so callers always get a live list and
        // items they add stay on the card; after setCardRecords(null) a new one is made.
        if (cardRecords == null)
            cardRecords = new ArrayList<>();
        return cardRecords;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getSetsmCode() {
        return setsmCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setCardBusiness(String cardBusiness) {
        this.cardBusiness = cardBusiness;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardRecords(ArrayList<CardRecord> cardRecords) {
        this.cardRecords = cardRecords;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setSetsmCode(String setsmCode) {
        this.setsmCode = setsmCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }
}
