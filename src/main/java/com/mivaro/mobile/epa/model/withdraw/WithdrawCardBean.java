package com.mivaro.mobile.epa.model.withdraw;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One withdrawal card of the user: ids, number, bank, holder, type, status ("0" unusable),
 * icon and its quick-pay flags, read from the card list reply under the same names.
 */
public class WithdrawCardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardId;
    private String bindId;
    private String cardNo;
    private String bankCode;
    private String bankName;
    private String cardHolderName;
    private String userName;
    private String cardType;
    private String cardStatus;
    private String iconUrl;
    private String openQuickFlag;
    private String supportQuickFlag;
    private String quickPayStatus;

    /** Reads each field from the key of the same name; a missing key leaves it empty. */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        cardId = GetJsonAttributeUtil.getString(json, "cardId");
        bindId = GetJsonAttributeUtil.getString(json, "bindId");
        cardNo = GetJsonAttributeUtil.getString(json, "cardNo");
        bankCode = GetJsonAttributeUtil.getString(json, "bankCode");
        bankName = GetJsonAttributeUtil.getString(json, "bankName");
        cardHolderName = GetJsonAttributeUtil.getString(json, "cardHolderName");
        userName = GetJsonAttributeUtil.getString(json, "userName");
        cardType = GetJsonAttributeUtil.getString(json, "cardType");
        cardStatus = GetJsonAttributeUtil.getString(json, "cardStatus");
        iconUrl = GetJsonAttributeUtil.getString(json, "iconUrl");
        openQuickFlag = GetJsonAttributeUtil.getString(json, "openQuickFlag");
        supportQuickFlag = GetJsonAttributeUtil.getString(json, "supportQuickFlag");
        quickPayStatus = GetJsonAttributeUtil.getString(json, "quickPayStatus");
    }

    public String getCardId() {
        return cardId;
    }

    public String getBindId() {
        return bindId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOpenQuickFlag() {
        return openQuickFlag;
    }

    public String getSupportQuickFlag() {
        return supportQuickFlag;
    }

    public String getQuickPayStatus() {
        return quickPayStatus;
    }
}
