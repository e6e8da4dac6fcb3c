/*
 * Network callback that turns a bank-card lookup reply into a BankCardInfo2 and hands it to the
 * AuthDataListener given at construction. onUpdate first dismisses the progress dialog. It shows
 * the server message as a toast for any code other than "0000", and otherwise parses the JSON
 * data. If parsing throws JSONException the listener is not called. BankCardInfo2 is a
 * serializable holder whose has* flags record which input fields the reply's viewInfo asks for.
 */
package com.mivaro.mobile.epa.account;

import com.mivaro.mobile.epa.account.auth.AuthDataListener;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询银行信息  回调接口
 */
public class BankCardInfoCallback implements UpdateCallback {

    private AuthDataListener listener;

    public BankCardInfoCallback(AuthDataListener listener){
        this.listener = listener;
    }

    /**
     * getString throws JSONException when its key is missing, so cardType, bankIconPath, bankName,
     * rcsCode, payChannelCode, payTypeCode, providerCode and bankCardName must all be present.
     * hasBindQuickpay uses optString and becomes an empty string when absent.
     */
    private BankCardInfo2 parseCardInfo(final JSONObject jsonObject) throws JSONException {
        BankCardInfo2 bankCardInfo = new BankCardInfo2();
        bankCardInfo.cardType = jsonObject.getString("cardType");
        bankCardInfo.bankIconPath = jsonObject.getString("bankIconPath");
        bankCardInfo.bankName = jsonObject.getString("bankName");
        bankCardInfo.rcsCode = jsonObject.getString("rcsCode");

        // Each flag is true when its key exists inside viewInfo, whatever its value, and all five
        // stay false without viewInfo. For example, viewInfo {"cellPhone":"1"} sets only
        // hasCellPhone; note the key "CVV2" is upper case.
        if(jsonObject.has("viewInfo")){
            JSONObject viewInfo = jsonObject.getJSONObject("viewInfo");
            bankCardInfo.hasCvv2 = viewInfo.has("CVV2");
            bankCardInfo.hasCellPhone = viewInfo.has("cellPhone");
            bankCardInfo.hasExpirationYear = viewInfo.has("expirationYear");
            bankCardInfo.hasFullName = viewInfo.has("fullName");
            bankCardInfo.hasCredentials = viewInfo.has("credentials");
        }

        // When dealInfo is present it must contain both dealName and dealURL or parsing fails;
        // without dealInfo, dealUrl stays null.
        if(jsonObject.has("dealInfo")){
            JSONObject dealInfo = jsonObject.getJSONObject("dealInfo");
            dealInfo.getString("dealName");
            bankCardInfo.dealUrl = dealInfo.getString("dealURL");
        }

        bankCardInfo.payChannelCode = jsonObject.getString("payChannelCode");
        bankCardInfo.payTypeCode = jsonObject.getString("payTypeCode");
        bankCardInfo.providerCode = jsonObject.getString("providerCode");
        jsonObject.getString("bankCardName");
        bankCardInfo.cardType = jsonObject.getString("cardType");
        jsonObject.optString("bankCode");
        bankCardInfo.hasBindQuickpay = jsonObject.optString("hasBindQuickpay");

        return bankCardInfo;
    }

    @Override
    public void onUpdate(Object t) {
        // t must be an ApiResponse; any other type throws ClassCastException.
        ApiResponse baseBean = (ApiResponse) t;
        // Dismissed before the code check, so the dialog closes on success and on failure alike.
        CrossProgressDialog.dismissProgress();
        if(!"0000".equals( baseBean.getResponseCode() )){
            ToastUtil.showMessage(baseBean.getResponseMsg());
        }else {
            try {
                JSONObject jsonObject = baseBean.getJSONObjectData();
                BankCardInfo2 bankCardInfo = parseCardInfo(jsonObject);
                listener.onDataReceived(bankCardInfo);
            } catch (JSONException e) {
                e.toString();
            }
        }
    }

    /**
     *  银行卡信息
     */
    public static class BankCardInfo2 implements Serializable {
        public String cardType;             //卡种代码
        public String bankIconPath;         //银行图标地址
        public String bankName;             //银行名称
        public String rcsCode;              //银行码值 / 开户行行号
        public String dealUrl;              //协议地址

        // 填写信息项
        public boolean hasCvv2;             //是否需要填写CVV2
        public boolean hasCellPhone;        //是否需要填写手机号
        public boolean hasExpirationYear;   //是否需要填写有效期
        public boolean hasFullName;         //是否需要填写姓名
        public boolean hasCredentials;      //是否需要填写身份证号

        public String payChannelCode;
        public String payTypeCode;
        public String providerCode;
        /**
         * cardTypeName, bankCode, cardKey and cvv2 are not filled by parseCardInfo and stay null
         * unless other code sets them.
         */
        public String cardTypeName;     //银行卡名称
        public String bankCode;
        public String hasBindQuickpay;

        public String cardKey;
        public String cvv2;                 //CVV2

    }
}
