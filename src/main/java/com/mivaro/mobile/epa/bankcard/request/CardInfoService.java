package com.mivaro.mobile.epa.bankcard.request;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.bankcard.model.BankCardBean;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Adding a quick-pay card: the card's details are checked and an SMS code is sent to the phone
 * the bank holds; the code then binds the card.
 */
public class CardInfoService {

    public interface ResultCallback {
        /**
         * @param authPK       the binding's key, handed back with the SMS code
         * @param smsSessionId the SMS session
         */
        void onSuccess(String authPK, String smsSessionId);

        void onFailure(String resultCode, String resultMessage);
    }

    public interface BindCardCallback {
        /**
         * @param networkBean the reply; its result holds scene, action and payPwdValidateId
         */
        void onSuccess(NetworkBean networkBean);

        void onFailure(String code, String errorMsg);
    }

    /**
     * Checks the card's details and sends the SMS code.
     */
    public void verifyCardInfo(BankCardBean cardBin, String phone, String expirationYear, String expirationMonth,
                               ResultCallback callback) {
        sendSmsVerify(cardBin, phone, expirationYear, expirationMonth, callback);
    }

    /**
     * Sends the SMS code (again) for the card.
     */
    public void sendSmsVerify(BankCardBean cardBin, String phone, String expirationYear, String expirationMonth,
                              final ResultCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bankCardNo", cardBin.bankCardName);
        params.put("cvv2", cardBin.hasCvv2 ? cardBin.cardNo : "");
        params.put("cellPhone", phone);
        params.put("expirationYear", expirationYear == null ? "" : expirationYear);
        params.put("expirationMonth", expirationMonth == null ? "" : expirationMonth);
        params.put("bankCode", cardBin.bankCode == null ? "" : cardBin.bankCode);
        params.put("cardType", cardBin.cardType);
        params.put("payChannelCode", cardBin.payChannelCode);
        params.put("payTypeCode", cardBin.payTypeCode);
        params.put("providerCode", cardBin.providerCode);
        params.put("rcsCode", cardBin.rcsCode);
        params.put("appToken", RiskTokenUtil.getInstance().getToken());
        TradeRequest.post("quickPaySendSms.do", params, this, new TradeRequest.Reply() {
            @Override
            public void onReply(NetworkBean bean) {
                if ("0000".equals(bean.getResponseCode())) {
                    JSONObject result = bean.getResult();
                    callback.onSuccess(result.optString("authPK"), result.optString("smsSessionId"));
                } else {
                    callback.onFailure(bean.getResponseCode(), bean.getResponseMsg());
                }
            }

            @Override
            public void onError(String message) {
                callback.onFailure("", message);
            }
        });
    }

    /**
     * @param smsCode      the code the user typed
     * @param authPK       from the SMS reply
     * @param smsSessionId from the SMS reply
     * @param businessType the business the card is added for
     * @param isOcr        whether the card number was scanned
     */
    public void bindCard(String smsCode, String authPK, String smsSessionId, String businessType, boolean isOcr,
                         final BindCardCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("smsCode", smsCode);
        params.put("authPK", authPK);
        params.put("smsSessionId", smsSessionId);
        params.put("businessType", businessType);
        params.put("isOcr", isOcr ? "1" : "0");
        params.put("appToken", RiskTokenUtil.getInstance().getToken());
        TradeRequest.post("quickPayBindCard.do", params, this, new TradeRequest.Reply() {
            @Override
            public void onReply(NetworkBean bean) {
                if ("0000".equals(bean.getResponseCode())) {
                    callback.onSuccess(bean);
                } else {
                    callback.onFailure(bean.getResponseCode(), bean.getResponseMsg());
                }
            }

            @Override
            public void onError(String message) {
                callback.onFailure("", message);
            }
        });
    }
}
