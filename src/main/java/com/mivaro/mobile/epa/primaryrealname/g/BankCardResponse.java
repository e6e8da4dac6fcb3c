package com.mivaro.mobile.epa.primaryrealname.g;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank card lookup result; a failed parse is logged and leaves bankCardInfo partly filled.
 */
public class BankCardResponse  {

    public String responseCode;
    public String responseMsg;
    public BankCardInfo2 bankCardInfo;
    public BankCardResponse(JSONObject jsonObject){
        try{
            parse(jsonObject);
        }catch (JSONException e){
            LogUtils.logException(e);
        }
    }
    public void parse(JSONObject jsonObject)throws JSONException{
        if(jsonObject==null){
            return;
        }
        // Only these two and bankCode and hasBindQuickpay are optional (empty string when absent);
        // every other key read with getString is required.
        responseCode=jsonObject.optString("responseCode");
        responseMsg=jsonObject.optString("responseMsg");
        // Created before the required reads, so a missing key leaves a non-null but incomplete
        // bankCardInfo.
        bankCardInfo = new BankCardInfo2();
        bankCardInfo.cardType=jsonObject.getString("cardType");
        bankCardInfo.bankIconPath=jsonObject.getString("bankIconPath");
        bankCardInfo.bankName=jsonObject.getString("bankName");
        bankCardInfo.rcsCode = jsonObject.getString("rcsCode");
        // Only key presence in viewInfo matters; the values themselves are never read.
        if(jsonObject.has("viewInfo")) {
            JSONObject viewInfo = jsonObject.getJSONObject("viewInfo");
            bankCardInfo.hasCvv2 = viewInfo.has("CVV2");
            bankCardInfo.hasCellPhone = viewInfo.has("cellPhone");
            bankCardInfo.hasExpirationYear = viewInfo.has("expirationYear");
            bankCardInfo.hasFullName = viewInfo.has("fullName");
            bankCardInfo.hasCredentials = viewInfo.has("credentials");
        }
        // dealInfo is optional, but when present both dealName and dealURL must exist or parsing
        // stops here.
        if(jsonObject.has("dealInfo")) {
            JSONObject dealInfo = jsonObject.getJSONObject("dealInfo");
            bankCardInfo.dealName = dealInfo.getString("dealName");
            bankCardInfo.dealUrl = dealInfo.getString("dealURL");
        }
        bankCardInfo.payChannelCode=jsonObject.getString("payChannelCode");
        bankCardInfo.payTypeCode=jsonObject.getString("payTypeCode");
        bankCardInfo.providerCode=jsonObject.getString("providerCode");
        bankCardInfo.bankCardName=jsonObject.getString("bankCardName");
        bankCardInfo.cardType=jsonObject.getString("cardType");
        bankCardInfo.bankCode=jsonObject.optString("bankCode");
        bankCardInfo.hasBindQuickpay=jsonObject.optString("hasBindQuickpay");
    }

    public static class BankCardInfo2 implements Serializable {
        public String payTypeCode;
        public String payChannelCode;
        public String dealName;
        public String dealUrl;
        public String cardNumber;
        public String cardType;
        public String rcsCode;
        public String bankShortCode;
        public String bankIconPath;
        public String bankName;
        public String bankCode;
        public String bankCardName;
        public String providerCode;
        public String cardAlias;
        public String cardRemark;
        public String cardLabel;
        public boolean hasCvv2;
        public boolean hasCellPhone;
        public boolean hasExpirationYear;
        public boolean hasFullName;
        public boolean hasCredentials;
        public String hasBindQuickpay;
    }
}
