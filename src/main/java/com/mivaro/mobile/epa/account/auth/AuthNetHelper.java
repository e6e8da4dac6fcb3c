package com.mivaro.mobile.epa.account.auth;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.account.BankCardInfoCallback.BankCardInfo2;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Requests of the bank-card authentication pages, sent to the trade server. A network failure
 * shows its message and closes the progress dialogs (BaseEpaRequestHelper.onErrorResponse).
 */
public class AuthNetHelper extends BaseEpaRequestHelper {

    private static AuthNetHelper instance;

    private AuthRequest authRequest;

    public static synchronized AuthNetHelper getInstance() {
        if (instance == null) {
            instance = new AuthNetHelper();
        }
        return instance;
    }

    /** The certificate sent with the next quick-sign SMS request. */
    public void setAuthRequest(AuthRequest authRequest) {
        this.authRequest = authRequest;
    }

    /** The bank, card type and the fields to fill for a card number. */
    public void queryCardBin(String cardNo, String businessType, UpdateCallback<ApiResponse> callback) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("cardNo", cardNo);
        data.put("bussinessType", businessType == null ? "" : businessType);
        send("quickPayService/quickPayCheckCardBin.do", data, callback);
    }

    /**
     * Asks the bank to send the quick-sign SMS for a card to the phone number; the reply carries
     * the quickAuthId (and smsSessionId) that submitSmsCode sends back with the code.
     */
    public void sendQuickAuthSms(BankCardInfo2 cardBin, String phoneNo, UpdateCallback<ApiResponse> callback,
                                 String expirationYear, String expirationMonth) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("cardNo", cardBin.cardKey);
        data.put("payChannelCode", cardBin.payChannelCode);
        data.put("rcsCode", cardBin.rcsCode);
        data.put("payTypeCode", cardBin.payTypeCode);
        data.put("providerCode", cardBin.providerCode);
        data.put("cardType", cardBin.cardType);
        data.put("cardHolderName", cardBin.cardTypeName);
        data.put("certType", "01");
        data.put("certNo", authRequest != null ? authRequest.certNo : RiskInfoHelper.getAccountNo());
        data.put("cvv", cardBin.cvv2);
        data.put("mobileNo", phoneNo);
        data.put("expYear", expirationYear);
        data.put("expMonth", expirationMonth);
        data.put("currency", "CNY");
        send("quickPayService/sendQuickSignMsg.do", data, callback);
    }

    /** Sends the SMS code of a quick sign (the quickAuthId of sendQuickAuthSms) for a business. */
    public void submitSmsCode(String smsCode, String quickAuthId, String smsSessionId, UpdateCallback<ApiResponse> callback,
                              String businessType, boolean isOCR) {
        Map<String, String> data = new HashMap<String, String>();
        if (smsSessionId != null) {
            data.put("smsSessionId", smsSessionId);
        }
        data.put("phoneCode", smsCode);
        data.put("quickAuthId", quickAuthId);
        data.put("isRealAuth", "0");
        data.put("deviceId", RiskInfoHelper.getDeviceTag());
        data.put("platFormCode", "02");
        data.put("terminal", "13");
        data.put("bussinessType", businessType);
        data.put("DeviceSysVersion", Build.VERSION.RELEASE);
        data.put("isOCR", isOCR ? "1" : "0");
        send("quickpayService/submitQuickSign.do", data, callback);
    }

    /**
     * The banks whose cards can be signed for a pay type ("DEBIT_QUICKPAYMENT" or
     * "CREDIT_QUICKPAYMENT") in a business; the reply lists them by initial under
     * creditRcsInfoList or debitRcsInfoList.
     */
    public void requestBankList(final UpdateCallback<ApiResponse> callback, String payTypeCode, String businessType) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("payTypeCode", payTypeCode);
        data.put("bussinessType", businessType == null ? "" : businessType);
        send("quickPayService/querySignableRcsInfoList.do", data, callback);
    }

    /**
     * The user's real-name level and the state of their applications and ID validity
     * (AuthStatusRequest reads the reply). The tag names the asking page, for cancelling.
     */
    public void queryAuthStatus(String tag, AuthStatusRequest listener) {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder, "realAuth/findAccountAuthInfo?");
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url + "data=", null, listener, this);
        RequestManager.getInstance().addToRequestQueue(request, TextUtils.isEmpty(tag) ? this : tag, false);
    }

    /**
     * Opens the user's fund account once a card is added: the fund service's
     * bof_mobile_shortcut_open_account, with the fields ShortCutCardNetHelper.sendOpenAccount sends.
     */
    public void openBof(final UpdateCallback<ApiResponse> callback) {
        ExchangeRmdNumBean user = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "bof_mobile_shortcut_open_account"));
        params.add(new BasicNameValuePair("data", PbeCrypto.encrypt("partner=YOUR_PARTNER_ID&accountNo="
                + user.getAccountNo() + "&accountName=" + user.getUserName())));
        EpaBeanRequest2 request = new EpaBeanRequest2(AppConfig2.getInstance().doubleFundUrl + "doubleFund.do", params,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (callback != null) {
                            callback.onUpdate(response);
                        }
                    }
                }, this);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    /** The data travels encrypted as the one "data" parameter; the reply goes to the callback. */
    private void send(String path, Map<String, String> data, final UpdateCallback<ApiResponse> callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", builderJsonPBEParam(data)));
        EpaBeanRequest2 request = new EpaBeanRequest2(EndpointConfig.getInstance().tradeFtisUrl + path, params,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (callback != null) {
                            callback.onUpdate(response);
                        }
                    }
                }, this);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }
}
