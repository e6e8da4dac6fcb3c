package com.obrinor.jsykt.huawei.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class HwCardInfo implements Serializable{
    private String transRecords;
    private String balance;
    private String validateDate;
    private String cardNo;

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public List<TransRecord> getTransRecords() {
        Type type = new TypeToken<List<TransRecord>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(transRecords,type);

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

    public void setTransRecords(String transRecords) {
        this.transRecords = transRecords;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }
}
