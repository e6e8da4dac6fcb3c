package com.mivaro.mobile.paysdk.kernel.password.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 功能：找回支付密码的方式（快捷卡验证、短信验证）及短信发送结果
 */
public class FindPayPwdMethodBean {

    private String responseCode;
    private String responseMsg;
    private boolean isQuickCard;    // 是否用快捷卡找回
    private boolean isSendSMS;      // 是否已发送短信
    private String hidePhone;       // 掩码手机号
    private String smsValidateType; // 短信或语音验证
    private ArrayList<CardBinItemInfo> cardBinItemList;

    /**
     * Reads the response codes from the top of the reply, and the rest from its responseData
     * object where the reply has one.
     */
    public FindPayPwdMethodBean(JSONObject json) {
        if (json == null) {
            return;
        }
        responseCode = json.optString("responseCode");
        responseMsg = json.optString("responseMsg");
        JSONObject data = json.optJSONObject("responseData");
        if (data == null) {
            data = json;
        }
        isQuickCard = data.optBoolean("isQuickCard");
        isSendSMS = data.optBoolean("isSendSMS");
        hidePhone = data.optString("hidePhone");
        smsValidateType = data.optString("smsValidateType");
        JSONArray cards = data.optJSONArray("cardBinItemList");
        if (cards != null) {
            cardBinItemList = new ArrayList<>();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.optJSONObject(i);
                if (card != null) {
                    cardBinItemList.add(new CardBinItemInfo(card));
                }
            }
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public boolean getIsQuickCard() {
        return isQuickCard;
    }

    public boolean getIsSendSMS() {
        return isSendSMS;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public ArrayList<CardBinItemInfo> getCardBinItemList() {
        return cardBinItemList;
    }
}
