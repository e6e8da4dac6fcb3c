package com.mivaro.mobile.epa.transfermanager.model2;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Only holder name, card number and mobile number are kept from the JSON. The other keys read
     * here leave nothing on this object.
     */
    public BankCardDetail(JSONObject bankCard) throws JSONException {
        CommonUtils2.getJsonStringOrEmpty(bankCard, "bankCode");
        CommonUtils2.getJsonStringOrEmpty(bankCard, "bankName");
        CommonUtils2.getJsonStringOrEmpty(bankCard, "bankSpell");
        this.cardHoldName = CommonUtils2.getJsonStringOrEmpty(bankCard, "cardHoldName");
        this.cardNo = CommonUtils2.getJsonStringOrEmpty(bankCard, "cardNo");
        CommonUtils2.getJsonStringOrEmpty(bankCard, "createTime");
        this.mobileNum = CommonUtils2.getJsonStringOrEmpty(bankCard, "mobileNum");
        CommonUtils2.getJsonStringOrEmpty(bankCard, "prdId");
    }

    public String cardHoldName;
    public String cardNo;
    public String mobileNum;
}
