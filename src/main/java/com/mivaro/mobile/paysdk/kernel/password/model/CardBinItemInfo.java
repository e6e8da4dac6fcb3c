package com.mivaro.mobile.paysdk.kernel.password.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 找回支付密码时可选的快捷卡
 */
public class CardBinItemInfo implements Serializable {

    private String bankName;    // 银行名称
    private String cardNo;      // 卡号尾号

    public CardBinItemInfo(JSONObject json) {
        bankName = json.optString("bankName");
        cardNo = json.optString("cardNo");
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }
}
