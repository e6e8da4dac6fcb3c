/*
 * Drives the quick-pay card binding and real-name steps against the FTIS2 trade and basic servers.
 * Each public request method queues one asynchronous Volley request through
 * VolleyRequestController and reports through its own callback interface. Most requests carry a
 * JSON body encrypted with RechargeUtil.encryptGatewayData and the caller's UomBean token. The
 * results chain together: queryCardBin yields the BankCardInfo2 that sendQuickSignSms needs, and
 * its quickAuthId and smsSessionId feed submitQuickSignAuth, after which registerSimplePayPassword
 * can be called. Success and 7603 replies to submitQuickSignAuth also write into the shared
 * RealNameConfig state.
 */
package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.base.ActivityHolder;
import com.mivaro.mobile.epa.primaryrealname.g.BankCardResponse;
import com.mivaro.mobile.epa.primaryrealname.g.PayPwdValidateResponse;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import com.mivaro.mobile.epa.primaryrealname.g.SnBankStatus;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷支付鉴权处理类
 */
public class QuickPayAuthPresenter extends ActivityHolder {

    /**
     * Stores the activity in the field inherited from ActivityHolder, which every request below
     * passes to PrimaryRealNameRequest.
     */
    public QuickPayAuthPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Outcomes of a card BIN check: card details on 0000, a warning message on A256 or A257, and a
     * failure message otherwise.
     */
    public interface CardBinCallback {
        void onCardInfo(BankCardResponse.BankCardInfo2 cardInfo);
        void onCardWarning(String message);
        void onFail(String errorMsg);
    }

    /**
     * success follows only a 0000 response code; any other code or a network error gives fail.
     */
    public interface SignDetectCallback {
        void success();
        void fail();
    }

    /**
     * onSmsSent carries the two identifiers that submitQuickSignAuth needs next.
     */
    public interface SmsCodeCallback {
        void onSmsSent(String quickAuthId, String smsSessionId);
        void onFail(String errorMsg);
    }

    /**
     * onAuthResult follows code 0000, onPasswordRequired follows 7603 and onAuthRequired follows
     * A725; every other reply goes to onFail.
     */
    public interface RealAuthCallback {
        void onAuthResult(JSONObject body);
        void onAuthRequired();
        void onPasswordRequired();
        void onFail(String errorMsg);
    }

    public interface PwdCallback {
        void onPasswordResult(JSONObject body);
        void onFail(String errorMsg);
    }

    public interface SignSwitchCallback {
        void onSwitchResult(SnBankStatus result);
        void onFail(String errorMsg);
    }

    public interface AdQueryCallback {
        void onSuccess(String imageUrl);
        void onFail(String errorMsg);
    }

    /**
     * Posts the card number with business type quickpay to quickPayCheckCardBin. The callback may
     * be null, in which case the reply is dropped.
     */
    public void queryCardBin(String cardNo, final CardBinCallback callback, UomBean uomBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardNo", cardNo);
            jsonObject.put("bussinessType", "quickpay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Environment_Config myEnvironment = Environment_Config.getInstance();
        StringBuffer stringBuffer = new StringBuffer(myEnvironment.getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade));
        stringBuffer.append("quickPayService/quickPayCheckCardBin?");

        // The JSON is serialised and passed through encryptGatewayData before it becomes the
        // request body.
        NetworkBeanRequest volleyRequest = new PrimaryRealNameRequest(activity, stringBuffer.toString(),
                RechargeUtil.encryptGatewayData(jsonObject.toString()), new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                handleCardBinResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // VolleyErrorHelper.getMessage turns network errors into text. Every error
                    // listener in this class whose callback takes a message follows this pattern.
                    callback.onFail(VolleyErrorHelper.getMessage(error));
                }
            }
        });

        // The token is attached before queuing so that it travels with the request.
        volleyRequest.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(volleyRequest);
    }

    /**
     * Maps the reply onto the callback by the responseCode parsed by BankCardResponse. For
     * example, A257 calls onCardWarning with responseMsg, while a missing bean or result yields
     * onFail("no_data").
     */
    private void handleCardBinResponse(NetworkBean networkBean, CardBinCallback callback) {
        if ((networkBean != null) && (networkBean.result != null)) {
            // The full reply is logged under the PrnMainQueryPresenter tag, which every handler in
            // this class shares.
            LogUtils.i("PrnMainQueryPresenter", CommonUtils2.newBuilderString("onBankCardInfoQueryResponse=").append(networkBean.result.toString()).toString());
            BankCardResponse bankCardResponse = new BankCardResponse(networkBean.result);
            if ("0000".equals(bankCardResponse.responseCode)) {
                if (callback != null) {
                    callback.onCardInfo(bankCardResponse.bankCardInfo);
                }
            } else if ("A256".equals(bankCardResponse.responseCode) || "A257".equals(bankCardResponse.responseCode)) {
                if (callback != null) {
                    callback.onCardWarning(bankCardResponse.responseMsg);
                }
            } else {
                if (callback != null) {
                    callback.onFail(bankCardResponse.responseMsg);
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("no_data");
            }
        }
    }

    /**
     * 上报绑卡检测事件
     */
    public void detectTiedCard(final SignDetectCallback callback) {
        // callback must be non-null here, because both listeners call it without a check. Unlike
        // the other requests, this one has no UomBean token attached.
        HashMap<String, String> params = CommonUtils2.mapOfTwoPairsSimple("terminal", "13", "eventCode", "E0134");
        // The timestamp comes from the server-synchronised clock, formatted with TimeUtil.dateFm,
        // rather than from the device clock.
        params.put("time", TimeUtil.dateFm.format(SyncServerTimeUtil.getSyncServerTime()));
        params.put("quickBindType", "02");
        params.put("pcToken2", "");
        // devId is the phone IMEI, read through the application context rather than the held
        // activity.
        params.put("devId", DeviceInfoUtil.getPhoneIMEI(EpaKitsApplication.getInstance()));

        final JSONObject jsonObject = new JSONObject(params);

        Environment_Config environment_config = Environment_Config.getInstance();
        StringBuilder urlBuilder = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(environment_config, true, Environment_Config.FTIS2ServerName.trade, urlBuilder, "tiedCardService/detect");

        // The 1 is Volley's Request.Method.POST, so the encrypted event body is posted to
        // tiedCardService/detect.
        PrimaryRealNameRequest volleyRequest = new PrimaryRealNameRequest(activity, 1, url, RechargeUtil.encryptGatewayData(jsonObject.toString()), new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                // Here the code is read through getResponseCode() on the bean instead of from the
                // result JSON; only 0000 counts as success.
                String responseCode = networkBean.getResponseCode();
                if ("0000".equals(responseCode)) {
                    callback.success();
                } else {
                    callback.fail();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.fail();

            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(volleyRequest, "", false);
    }

    /**
     * Requests the signing SMS for a card returned by queryCardBin; cardInfo must be non-null
     * because its fields are read at once. The card's cardLabel, cardAlias and cardRemark fields
     * are sent as cvv, expYear and expMonth, so the caller must have filled them with those
     * values.
     */
    public void sendQuickSignSms(final BankCardResponse.BankCardInfo2 cardInfo, final String mobile, final String name, final String idCardNo,
                                 final SmsCodeCallback callback, UomBean uomBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardNo", cardInfo.cardNumber);
            jsonObject.put("payChannelCode", cardInfo.payChannelCode);
            jsonObject.put("rcsCode", cardInfo.rcsCode);
            jsonObject.put("payTypeCode", cardInfo.payTypeCode);
            jsonObject.put("providerCode", cardInfo.providerCode);
            jsonObject.put("cardType", cardInfo.cardType);
            jsonObject.put("cardHolderName", name);
            // certType here is 01, a different code from the one submitQuickSignAuth sends
            // alongside the same identity number.
            jsonObject.put("certType", "01");
            jsonObject.put("certNo", idCardNo);
            jsonObject.put("cvv", cardInfo.cardLabel);
            jsonObject.put("mobileNo", mobile);
            jsonObject.put("expYear", cardInfo.cardAlias);
            jsonObject.put("expMonth", cardInfo.cardRemark);
            jsonObject.put("currency", "CNY");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.json(jsonObject.toString());

        Environment_Config myEnvironment = Environment_Config.getInstance();
        StringBuffer stringBuffer = new StringBuffer(myEnvironment.getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade));
        stringBuffer.append("quickPayService/sendQuickSignMsg?");

        NetworkBeanRequest volleyRequest = new PrimaryRealNameRequest(activity, stringBuffer.toString(),
                RechargeUtil.encryptGatewayData(jsonObject.toString()), new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                handleSmsCodeResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFail(VolleyErrorHelper.getMessage(error));
                }
            }
        });

        volleyRequest.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(volleyRequest);
    }

    /**
     * On 0000, quickAuthId must be in the reply because getString throws without it, while a
     * missing smsSessionId becomes an empty string. This pair is what submitQuickSignAuth takes
     * next.
     */
    private void handleSmsCodeResponse(NetworkBean networkBean, SmsCodeCallback callback) {
        if ((networkBean != null) && (networkBean.result != null)) {
            LogUtils.i("PrnMainQueryPresenter", CommonUtils2.newBuilderString("onGetSmsCodeResponse=").append(networkBean.result.toString()).toString());
            final JSONObject jsonObject = networkBean.result;
            // Unlike handleCardBinResponse, this reads responseCode and responseMsg straight from
            // the result JSON with optString, so a missing code yields an empty string and falls
            // to onFail.
            if ("0000".equals(jsonObject.optString("responseCode"))) {
                if (callback != null) {
                    try {
                        String smsSessionId = jsonObject.has("smsSessionId") ? jsonObject.getString("smsSessionId") : "";
                        callback.onSmsSent(jsonObject.getString("quickAuthId"), smsSessionId);
                    } catch (JSONException e) {
                        LogUtils.e(e.toString());
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFail(jsonObject.optString("responseMsg"));
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("no_data");
            }
        }
    }

    /**
     * Submits the SMS code together with the identity, mobile and card details in one call that
     * both signs the quick-pay card and activates real-name authentication. quickAuthId and
     * smsSessionId are the values handed to SmsCodeCallback.onSmsSent.
     */
    public void submitQuickSignAuth(final String mobile, final BankCardResponse.BankCardInfo2 cardInfo,
                                    final String quickAuthId, final String smsSessionId, 
                                    final String name, final String idCardNo,
                                    final String smsCode, final RealAuthCallback callback, UomBean uomBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appName", "android");
            jsonObject.put("phoneCode", smsCode);
            jsonObject.put("terminalType", "45");
            jsonObject.put("quickAuthId", quickAuthId);
            jsonObject.put("smsSessionId", smsSessionId);
            // sceneSource comes from RealNameConfig.getBizType(), the same value that
            // registerSimplePayPassword sends as source.
            jsonObject.put("sceneSource", RealNameConfig.getBizType());
            jsonObject.put("bindMobile", mobile);
            jsonObject.put("userName", name);
            jsonObject.put("idNo", idCardNo);
            jsonObject.put("certType", "131000000010");
            // Card number, type, bank name and bank code are taken from the same BankCardInfo2
            // used for the SMS step.
            jsonObject.put("bankCardNo", cardInfo.cardNumber);
            jsonObject.put("cardType", cardInfo.cardType);
            jsonObject.put("bankAbbr", cardInfo.bankName);
            jsonObject.put("bankCode", cardInfo.bankCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.json(jsonObject.toString());
        // The body is encrypted once, before the URL is built. This endpoint sits on the basic
        // server, not the trade server used for the SMS step.
        final String s = RechargeUtil.encryptGatewayData(jsonObject.toString());
        Environment_Config myEnvironment = Environment_Config.getInstance();
        StringBuffer stringBuffer = new StringBuffer(myEnvironment.getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic));
        stringBuffer.append("userService/submitQuickSignAndActiveRealAuth?");

        NetworkBeanRequest volleyRequest = new PrimaryRealNameRequest(activity, stringBuffer.toString(), s,
                new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                handleSubmitAuthResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFail(VolleyErrorHelper.getMessage(error));
                }
            }
        });

        volleyRequest.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(volleyRequest);
    }

    private void handleSubmitAuthResponse(NetworkBean networkBean, RealAuthCallback callback) {
        if ((networkBean != null) && (networkBean.result != null)) {
            LogUtils.i("PrnMainQueryPresenter", CommonUtils2.newBuilderString("onSubmitQuickSignAndActiveRealAuthResponse=").append(networkBean.result.toString()).toString());
            final JSONObject jsonObject = networkBean.result;
            if ("0000".equals(jsonObject.optString("responseCode"))) {
                if (callback != null) {
                    // The reply is parsed into a PayPwdValidateResponse and stored in
                    // RealNameConfig before onAuthResult runs, so code reading RealNameConfig from
                    // that callback sees the new data. This store happens only when a callback is
                    // given.
                    RealNameConfig.setConfigData(new PayPwdValidateResponse(jsonObject));
                    callback.onAuthResult(jsonObject);
                }
            } else if ("7603".equals(jsonObject.optString("responseCode"))) {
                // For 7603, any cached user info is marked as having complete info and no
                // remaining picture, and the logged-in flag is set. That info must be an
                // ExchangeRmdNumBean or the cast fails. onPasswordRequired is then called even
                // when no user info is cached.
                if(RealNameConfig.getUserInfo()!=null){
                    ExchangeRmdNumBean user= (ExchangeRmdNumBean) RealNameConfig.getUserInfo();
                    user.setCompleteInfo(true);
                    user.setExistRemainPic(false);
                    RealNameConfig.setLoggedIn(true);
                }
                if (callback != null) {
                    callback.onPasswordRequired();
                }
            } else if ("A725".equals(networkBean.getResponseCode())) {
                if (callback != null) {
                    callback.onAuthRequired();
                }
            } else {
                if (callback != null) {
                    callback.onFail(jsonObject.optString("responseMsg"));
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("no_data");
            }
        }
    }

    /**
     * Registers the simple payment password. With isNeedEncrypt true, the password is URL-encoded
     * and sent to registSimplePaymentPasswordSecure; otherwise its MD5 digest goes to
     * registSimplePaymentPassword. Both endpoints are on the trade server, and the whole body is
     * then gateway-encrypted.
     */
    public void registerSimplePayPassword(final String payPwd , boolean isOpenJotPay, final PwdCallback callback, UomBean uomBean , boolean isNeedEncrypt) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(isNeedEncrypt){
                jsonObject.put("paymentSimplepwd", URLEncoder.encode(payPwd));
            }else{
                jsonObject.put("paymentSimplepwd", EpaEncrypt.getMD5Str(payPwd));
            }
            jsonObject.put("source", RealNameConfig.getBizType());
            // openJotPay is "1" when isOpenJotPay is true and empty otherwise. For example,
            // isOpenJotPay true with isNeedEncrypt false sends the MD5 of the password, the biz
            // type as source, and openJotPay "1".
            jsonObject.put("openJotPay", isOpenJotPay?"1":"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Environment_Config myEnvironment = Environment_Config.getInstance();
        StringBuffer stringBuffer;
        if(isNeedEncrypt){
            stringBuffer = new StringBuffer(myEnvironment.getFTIS2Url(true,Environment_Config.FTIS2ServerName.trade));
            stringBuffer.append("realAuth/registSimplePaymentPasswordSecure?");
        }else{
            stringBuffer = new StringBuffer(myEnvironment.getFTIS2Url(true,Environment_Config.FTIS2ServerName.trade));
            stringBuffer.append("realAuth/registSimplePaymentPassword?");
        }

        NetworkBeanRequest volleyRequest = new PrimaryRealNameRequest(activity, stringBuffer.toString(),
                RechargeUtil.encryptGatewayData(jsonObject.toString()), new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                handleRegisterPwdResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFail(VolleyErrorHelper.getMessage(error));
                }
            }
        });

        volleyRequest.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(volleyRequest);
    }

    /**
     * Only 0000 reaches onPasswordResult, which receives the raw result JSON. Any other code
     * passes responseMsg to onFail, and a missing bean or result gives onFail("no_data").
     */
    private void handleRegisterPwdResponse(NetworkBean networkBean, PwdCallback callback) {
        if ((networkBean != null) && (networkBean.result != null)) {
            LogUtils.i("PrnMainQueryPresenter", CommonUtils2.newBuilderString("onRegisterSimplePaymentPasswordResponse=").append(networkBean.result.toString()).toString());
            final JSONObject jsonObject = networkBean.result;
            if ("0000".equals(jsonObject.optString("responseCode"))) {
                if (callback != null) {
                    callback.onPasswordResult(jsonObject);
                }
            } else {
                if (callback != null) {
                    callback.onFail(jsonObject.optString("responseMsg"));
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("no_data");
            }
        }
    }

    /**
     * Asks the basic server for the quick-pay sign switch state. The request carries no body, only
     * the token.
     */
    public void submitSignSwitch(final SignSwitchCallback callback , UomBean uomBean) {
        Environment_Config myEnvironment = Environment_Config.getInstance();
        StringBuffer stringBuffer = new StringBuffer(myEnvironment.getFTIS2Url(true,Environment_Config.FTIS2ServerName.basic));
        stringBuffer.append("realAuthService/quickpaySignSubmitSwitch");
        NetworkBeanRequest volleyRequest = new PrimaryRealNameRequest(activity, stringBuffer.toString(),
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        NetworkBean networkBean = (NetworkBean) response;
                        handleSignSwitchResponse(networkBean, callback);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFail(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        volleyRequest.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(volleyRequest, "sendQuickPaySignSubmitSwitchRequest", false);
    }

    private void handleSignSwitchResponse(NetworkBean networkBean, SignSwitchCallback callback) {
        if ((networkBean != null) && (networkBean.result != null) ) {
            LogUtils.i("PrnMainQueryPresenter", CommonUtils2.newBuilderString("onQuickPaySignSubmitSwitchResponse=").append(networkBean.result.toString()).toString());
            final JSONObject jsonObject = networkBean.result;
            if ("0000".equals(jsonObject.optString("responseCode"))) {
                if (callback != null) {
                    // On 0000, the whole result JSON is wrapped in SnBankStatus for the caller.
                    callback.onSwitchResult(new SnBankStatus(jsonObject));
                }
            } else {
                if (callback != null) {
                    callback.onFail(jsonObject.optString("responseMsg"));
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("no_data");
            }
        }
    }

    /**
     * 广告
     */
    public void queryAdvert(final AdQueryCallback callback, UomBean uomBean) {
        // The service name queryAdvertView goes through addNameValue together with the list, which
        // returns the params object. params is added to the list as the data pair only after
        // channel and types are put into it, because its string form is taken at that moment.
        List<NameValuePair> list = new ArrayList<>();
        JSONObject params = CommonUtils2.addNameValue("service", "queryAdvertView", list);
        // channel is 2 when the configured source code equals the SN_ANDROID client source value,
        // and 1 otherwise.
        boolean isSnApp = PrimaryRealNameProxy.ClientSource.SN_ANDROID.getValue().equals(RealNameConfig.getSourceCode());
        try {
            params.put("channel", isSnApp ? "2" : "1");
            params.put("types", "priAuthSNBankIcon");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        list.add(new BasicNameValuePair("data", params.toString()));

        StringBuilder builder = new StringBuilder();
        Environment_Config loader = Environment_Config.getInstance();
        builder.append(loader.getFTIS2Url(true , Environment_Config.FTIS2ServerName.basic));
        builder.append("advert/getAdvertNew.do?");
        String url = CommonUtils2.appendUrlEncoded(list, "UTF-8", builder);

        NetworkBeanRequest volleyRequest = new PrimaryRealNameRequest(activity, url, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                handleAdResponse(networkBean, callback);
            }
        },new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFail(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        volleyRequest.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(volleyRequest);
    }

    private void handleAdResponse(NetworkBean networkBean, AdQueryCallback callback) {
        if ((networkBean != null) && (networkBean.result != null) ) {
            LogUtils.i("PrnMainQueryPresenter", CommonUtils2.newBuilderString("onAdQueryResponse=").append(networkBean.result.toString()).toString());
            final JSONObject jsonObject = networkBean.result;
            // A 0000 reply is required before adverts is read; other codes pass responseMsg to
            // onFail.
            if ("0000".equals(jsonObject.optString("responseCode"))) {
                JSONArray array = jsonObject.optJSONArray("adverts");
                // Only the first advert is used, and within it only the bimage of the first
                // priAuthSNBankIcon entry. If that icon array is absent or empty, onSuccess
                // receives null.
                if((array != null) && (array.length() > 0)){
                    JSONObject jubj = array.optJSONObject(0);
                    String imagePath = null;
                    JSONArray array2 = jubj.optJSONArray("priAuthSNBankIcon");
                    if((array2 != null) && (array2.length() > 0)){
                        JSONObject jubj2 = array2.optJSONObject(0);
                        imagePath = jubj2.optString("bimage");
                    }
                    if (callback != null) {
                        callback.onSuccess(imagePath);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFail(jsonObject.optString("responseMsg"));
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("no_data");
            }
        }
    }
}
