package com.mivaro.mobile.epa.sncard.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * 卡列表项
 */
public class CardInfo extends BaseResponse2 implements Serializable {

    private String cardBalance;//	String		卡余额
    private String cardCatalogName;//	String		卡类别名称
    private String cardCatelog;//	String		卡类别
    private String cardNo;//	String		卡号
    private String chooseStatus;//	String		卡选择状态
    private String usableFlag;

    public CardInfo(JSONObject resultObj) {
        super(resultObj);
    }

    /**
     * super.parse() is not called, so responseCode and responseMsg stay null for a card item.
     */
    @Override
    protected void parse(JSONObject resultObj) throws JSONException {
        String useRange = CommonUtils2.getJsonString(resultObj, "useRange");
        String faceValue = CommonUtils2.getJsonString(resultObj, "faceValue");
        String llocateExpenses = CommonUtils2.getJsonString(resultObj, "llocateExpenses");
        cardBalance = CommonUtils2.getJsonString(resultObj, "cardBalance");
        cardCatalogName = CommonUtils2.getJsonString(resultObj, "cardCatalogName");
        cardCatelog = CommonUtils2.getJsonString(resultObj, "cardCatelog");
        String cardType = CommonUtils2.getJsonString(resultObj, "cardType");
        chooseStatus = CommonUtils2.getJsonString(resultObj, "chooseStatus");
        cardNo = CommonUtils2.getJsonString(resultObj, "cardNo");
        usableFlag = CommonUtils2.getJsonString(resultObj, "usableFlag");
    }

    /**
     * Checks the argument's fields, not this instance's. Its chooseStatus must be non-null, since
     * equals is called on it. The same holds for the other isStatus methods.
     */
    public boolean isStatus03(CardInfo cardInfo) {
        return cardInfo.chooseStatus.equals("03");
    }

    public boolean isStatus02(CardInfo cardInfo) {
        return cardInfo.chooseStatus.equals("02");
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public String getCardCatalogName() {
        return cardCatalogName;
    }

    public String getCardCatelog() {
        return cardCatelog;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getChooseStatus() {
        return chooseStatus;
    }

    public String getUsableFlag() {
        return usableFlag;
    }

    /**
     * 判断卡选择状态为02且标记为不可使用
     */
    public boolean isStatus02Unusable(CardInfo cardInfo) {
        // A usableFlag other than "0" gives false here. A null flag is false in both
        // isStatus02Unusable and isStatus02Usable.
        return cardInfo.chooseStatus.equals("02") && "0".equals(cardInfo.usableFlag) ? true : false;
    }

    /**
     * 判断卡选择状态为02且标记为可使用
     */
    public boolean isStatus02Usable(CardInfo cardInfo) {
        return cardInfo.chooseStatus.equals("02") && "1".equals(cardInfo.usableFlag) ? true : false;
    }

    public void setUsableFlag(String usableFlag) {
        this.usableFlag = usableFlag;
    }

    public boolean isStatus01(CardInfo cardInfo) {
        return cardInfo.chooseStatus.equals("01");
    }

    /**
     * Together with setUsableFlag, lets the UI change a card's selection locally, and
     * getAvailableCardNos follows those changes.
     */
    public void setChooseStatus(String chooseStatus) {
        this.chooseStatus = chooseStatus;
    }
}
