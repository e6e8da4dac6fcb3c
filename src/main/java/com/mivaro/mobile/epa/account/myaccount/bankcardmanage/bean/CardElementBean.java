package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean;

import com.mivaro.mobile.epa.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card details returned for a card number. They include bank info, flags and the contract template
 * fields the card needs.
 */
public class CardElementBean extends BaseBean {

    private boolean success;
    private boolean isSupport;
    private boolean errorBin;
    private String message;
    private String bankName;
    private String bankNameAbbr;
    private String cardType;
    /**
     * This is a boxed Long, so it stays null when the key is absent. Callers must check for null
     * before unboxing, or they get a NullPointerException.
     */
    private Long bankRescId;//银行logo资源id
    private String bankServiceAgreement;//银行服务协议
    //合同要素
    private String cardNo;
    private String expirationYear;
    private String expirationMonth;
    private String cellPhone;
    private String credentialsNo;
    private String cvv2;

    public CardElementBean(JSONObject json) {
        super(json);
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (json.has("success")) {
            success = json.getBoolean("success");
        }
        if (json.has("isSupport")) {
            isSupport = json.getBoolean("isSupport");
        }
        if (json.has("errorBin")) {
            errorBin = json.getBoolean("errorBin");
        }
        if (json.has("message")) {
            message = json.getString("message");
        }
        if (json.has("bankName")) {
            bankName = json.getString("bankName");
        }
        if (json.has("bankNameAbbr")) {
            bankNameAbbr = json.getString("bankNameAbbr");
        }
        if (json.has("cardType")) {
            cardType = json.getString("cardType");
        }
        if (json.has("bankServiceAgreement")) {
            bankServiceAgreement = json.getString("bankServiceAgreement");
        }
        if (json.has("bankRescId")) {
            bankRescId = json.getLong("bankRescId");
        }
        // contractTemplate and each of its entries must be JSON objects, not strings, or
        // getJSONObject throws. That aborts parsing of every later field. The walk is
        // contractTemplate, then the element key, then assetAttr. For example,
        // {"cardNo":{"assetAttr":"X"}} sets cardNo to "X".
        if (json.has("contractTemplate")) {
            JSONObject contractJson = json.getJSONObject("contractTemplate");
            if (contractJson.has("cardNo")) {
                JSONObject cardNo = contractJson.getJSONObject("cardNo");
                if (cardNo.has("assetAttr")) {
                    this.cardNo = cardNo.getString("assetAttr");
                }
            }
            if (contractJson.has("expirationYear")) {
                JSONObject expiYear = contractJson.getJSONObject("expirationYear");
                if (expiYear.has("assetAttr")) {
                    expirationYear = expiYear.getString("assetAttr");
                }
            }
            if (contractJson.has("expirationMonth")) {
                JSONObject expiMonth = contractJson.getJSONObject("expirationMonth");
                if (expiMonth.has("assetAttr")) {
                    expirationMonth = expiMonth.getString("assetAttr");
                }
            }
            if (contractJson.has("cellPhone")) {
                JSONObject cellPhone = contractJson.getJSONObject("cellPhone");
                if (cellPhone.has("assetAttr")) {
                    this.cellPhone = cellPhone.getString("assetAttr");
                }
            }
            if (contractJson.has("credentialsNo")) {
                JSONObject credNo = contractJson.getJSONObject("credentialsNo");
                if (credNo.has("assetAttr")) {
                    credentialsNo = credNo.getString("assetAttr");
                }
            }
            // The JSON key is upper case "CVV2" while the field is cvv2. has() is case sensitive,
            // so a lower case "cvv2" key would be ignored.
            if (contractJson.has("CVV2")) {
                JSONObject cvv2 = contractJson.getJSONObject("CVV2");
                if (cvv2.has("assetAttr")) {
                    this.cvv2 = cvv2.getString("assetAttr");
                }
            }
        }

    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * This getter is named isSupport rather than isIsSupport, so bean tools map it to the property
     * "support".
     */
    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public boolean isErrorBin() {
        return errorBin;
    }

    public void setErrorBin(boolean errorBin) {
        this.errorBin = errorBin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNameAbbr() {
        return bankNameAbbr;
    }

    public void setBankNameAbbr(String bankNameAbbr) {
        this.bankNameAbbr = bankNameAbbr;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Long getBankRescId() {
        return bankRescId;
    }

    public void setBankRescId(Long bankRescId) {
        this.bankRescId = bankRescId;
    }

    public String getBankServiceAgreement() {
        return bankServiceAgreement;
    }

    public void setBankServiceAgreement(String bankServiceAgreement) {
        this.bankServiceAgreement = bankServiceAgreement;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

}
