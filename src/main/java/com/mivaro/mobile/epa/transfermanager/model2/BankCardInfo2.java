package com.mivaro.mobile.epa.transfermanager.model2;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality uses cardNo only, so two cards with the same number are equal even when holder, bank or
 * time differ.
 */
public class BankCardInfo2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cardNo;
    public String cardHoldName;

    public String bankName;
    public String prdId;
    public String createTime;
    public String iconUrl;

    public BankCardInfo2(){

    }

    /**
     * An absent key gives "" instead of throwing, so missing fields read as empty.
     */
    private String getStringOrEmpty(JSONObject json, String key) throws JSONException {
        return json.has(key) ? json.getString(key) : "";
    }

    /*
    {"cardHoldName":"nihao","cardNo":"nihao","bankName":"hi!","bankCode":"hi!","prdId":"hi!","createTime":"hi!"}
     */
    public BankCardInfo2(JSONObject json) throws JSONException {
        cardNo = getStringOrEmpty(json, "cardNo");
        cardHoldName = getStringOrEmpty(json, "cardHoldName");

        bankName = getStringOrEmpty(json, "bankName");
        getStringOrEmpty(json, "bankCode");
        prdId = getStringOrEmpty(json, "prdId");
        createTime = getStringOrEmpty(json, "createTime");
        iconUrl = getStringOrEmpty(json, "iconUrl");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BankCardInfo2)){
            return false;
        }
        BankCardInfo2 another = (BankCardInfo2)o;
        String thisCardNo = this.cardNo;
        String thatCardNo = another.cardNo;
        // null and "" count as the same empty card number; otherwise it is an exact,
        // case-sensitive match.
        boolean same = (TextUtils.isEmpty(thisCardNo) && TextUtils.isEmpty(thatCardNo))
                || (thisCardNo != null && thisCardNo.equals(thatCardNo));
        if (same){
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return cardNo + ", "
                + bankName +  ", "
                + createTime;
    }
}
