package com.mivaro.mobile.epa.bankcard.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.bankcard.config.TradeUrlConfig;
import com.mivaro.mobile.epa.bankcard.model.RealAuthInfo;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * BankCardSmsService
 * 查询银行卡信息接口
 */
public class BankCardSmsService extends NetDataHelper {

    private String queryType;

    /**
     * 查询银行卡信息
     *
     * @param phoneId
     * @param bankCard
     * @param unifiedCashier
     * @param callback
     */
    public void queryBalance(String phoneId, String bankCard, String unifiedCashier, final QueryCallback callback) {

        // The parameter names differ from the body keys: phoneId is sent as appToken, bankCard as
        // quickAuthId, and unifiedCashier as type.
        HashMap<String, String> reqParams = CommonUtils2.mapOfTwoPairsSimple("appToken", phoneId,
                "quickAuthId", bankCard);
        reqParams.put("type", unifiedCashier);
        queryType = unifiedCashier;

        JSONObject jsonParams = new JSONObject(reqParams);

        final StringBuffer urlDeletePwd = new StringBuffer(TradeUrlConfig.BASE_URL);
        urlDeletePwd.append("quickPayService/");
        urlDeletePwd.append("queryBankOfBalance.do?");

        LogUtils.i("sendBankCardInfoReq2", urlDeletePwd.toString());

        // The body is encrypted JSON. The class passes itself to the queue below as the helper
        // argument.
        NetworkBeanRequest jsonReq = new NetworkBeanRequest(Request.Method.POST, urlDeletePwd.toString(), EpaCommonUtils.packageSymEncryptedData(jsonParams
                        .toString()), new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        NetworkBean networkBean = (NetworkBean) response;
                        handleBalanceResponse(networkBean, callback);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures always report an empty message. Only server-side
                        // failures carry text.
                        LogUtils.d("BCSNQueryPresenter", "sendUrlQueryReq onErrorResponse = " + error.toString());
                        if (callback != null) {
                            callback.queryFail("");
                        }
                    }
                }
        );

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(jsonReq, this);
    }

    /**
     * Exactly one callback method runs per response. A null callback ends handling silently, and a
     * null bean reports an empty failure.
     */
    private void handleBalanceResponse(NetworkBean networkBean, QueryCallback callback) {
        if (callback == null) {
            return;
        }
        if (networkBean == null) {
            callback.queryFail("");
            return;
        }

        JSONObject result = networkBean.getResult();
        LogUtils.d("sendBankCardInfoReq2", result.toString());

        // Code 0000 is required before responseData is read. Any other code passes the server's
        // message to queryFail.
        if ("0000".equals(networkBean.getResponseCode())) {

            JSONObject data = null;
            try {
                if (result.has("responseData")) {
                    // A responseData that is present but not a JSON object fails the same way as a
                    // missing one.
                    if (result.optJSONObject("responseData") != null) {
                        data = result.optJSONObject("responseData");
                        RealAuthInfo realAuthInfo = new RealAuthInfo();
                        realAuthInfo.parse(data);
                        // Status "0" routes to advanced auth and "2" to waiting for it. Any other
                        // status goes through isNeedCheckPhone, which picks between the two
                        // bank-card-info callbacks.
                        if (("0").equals(realAuthInfo.getRealAuthStatus())) {
                            callback.querySuccessToAdvancedAuth(queryType);
                        } else if (("2").equals(realAuthInfo.getRealAuthStatus())) {
                            callback.querySuccessToWaitAdvancedAuth();
                        } else {
                            if (realAuthInfo.isNeedCheckPhone()) {
                                // The second argument is the query type, whatever the interface
                                // names that parameter.
                                callback.onBankCardInfoWithMessage(realAuthInfo, queryType);
                            } else {
                                callback.onBankCardInfo(realAuthInfo);
                            }
                        }
                    } else {
                        callback.queryFail("");
                    }
                } else {
                    callback.queryFail("");
                }
            } catch (JSONException e) {
                callback.queryFail("");
            }
        } else {
            callback.queryFail(networkBean.getResponseMsg());
        }
    }

    /**
     * 发送短信验证码
     *
     * @param quickAuthId
     * @param callback
     */
    public void sendSmsCode(String quickAuthId, final SendSmsCallback callback) {

        HashMap<String, String> reqParams = new HashMap<>();
        // The key is spelled "verifieId"; the same key is used when verifying the code.
        reqParams.put("verifieId", quickAuthId);

        JSONObject jsonParams = new JSONObject(reqParams);

        final StringBuffer urlSendSms = new StringBuffer(TradeUrlConfig.BASE_URL);
        urlSendSms.append("quickPayService/");
        urlSendSms.append("sendBanksms.do?");
        LogUtils.i("sendBankCardInfoReq2", urlSendSms + "\n" + jsonParams.toString());

        NetworkBeanRequest jsonReq = new NetworkBeanRequest(Request.Method.POST, urlSendSms.toString(), EpaCommonUtils
                .packageSymEncryptedData(jsonParams
                        .toString()), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                handleSmsCodeResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("sendBankCardInfoReq", "sendGetSmsCodeReq onErrorResponse = " + error.toString());
                if (callback != null) {
                    callback.getSmsCodeFail("");
                }
            }
        }
        );
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(jsonReq, this);
    }

    /**
     * Code 0000 means success. Any other code passes the server's message, and a null bean passes
     * an empty one.
     */
    private void handleSmsCodeResponse(NetworkBean networkBean, SendSmsCallback callback) {
        if (callback == null) {
            return;
        }
        if (networkBean == null) {
            callback.getSmsCodeFail("");
            return;
        }
        JSONObject result = networkBean.getResult();
        LogUtils.d("sendBankCardInfoReq", "response = " + result.toString());
        if ("0000".equals(networkBean.getResponseCode())) {
            callback.getSmsCodeSuccess();
        } else {
            callback.getSmsCodeFail(networkBean.getResponseMsg());
        }
    }

    /**
     * 发送校验短信
     *
     * @param quickAuthId    银行卡标识
     * @param smsCode        短信验证码
     * @param unifiedCashier
     * @param callback
     */
    public void verifySmsCode(String quickAuthId, String smsCode, String unifiedCashier, final VerifySmsCallback callback) {

        new ArrayList<>();
        HashMap<String, String> reqParams = new HashMap<>();
        // Here appToken comes from RiskTokenUtil, whereas queryBalance takes it from the caller.
        reqParams.put("appToken", RiskTokenUtil.getInstance().getToken());
        reqParams.put("smsCode", smsCode);
        reqParams.put("verifieId", quickAuthId);
        reqParams.put("type", unifiedCashier);

        JSONObject jsonParams = new JSONObject(reqParams);

        final StringBuffer urlVerifySms = new StringBuffer(TradeUrlConfig.BASE_URL);
        urlVerifySms.append("quickPayService/");
        // The verification is posted to queryBankOfSendSms.do.
        urlVerifySms.append("queryBankOfSendSms.do?");
        LogUtils.i("sendBankCardInfoReq2", urlVerifySms.toString());

        NetworkBeanRequest jsonReq = new NetworkBeanRequest(Request.Method.POST, urlVerifySms.toString(), EpaCommonUtils
                .packageSymEncryptedData(jsonParams
                        .toString()), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                handleVerifySmsResponse(networkBean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("sendBankCardInfoReq2", "sendVerifySmsReq onErrorResponse = " + error.toString());
                if (callback != null) {
                    callback.verifySmsCodeFail("");
                }
            }
        }
        );

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(jsonReq, this);
    }

    /**
     * Success needs code 0000 and a responseData object that contains queryUrl. Every other path
     * under 0000 reports an empty message.
     */
    private void handleVerifySmsResponse(NetworkBean networkBean, VerifySmsCallback callback) {
        if (callback == null) {
            return;
        }
        if (networkBean == null) {
            callback.verifySmsCodeFail("");
            return;
        }
        JSONObject result = networkBean.getResult();

        LogUtils.d("sendBankCardInfoReq2", result.toString());

        if ("0000".equals(networkBean.getResponseCode())) {
            JSONObject data = null;
            try {
                if (result.has("responseData")) {
                    if (result.optJSONObject("responseData") != null) {
                        data = result.optJSONObject("responseData");
                        if (data.has("queryUrl")) {
                            callback.verifySmsCodeSuccess(data.optString("queryUrl"));
                        } else {
                            callback.verifySmsCodeFail("");
                        }
                    } else {
                        callback.verifySmsCodeFail("");
                    }
                } else {
                    callback.verifySmsCodeFail("");
                }
            } catch (Exception e) {
                callback.verifySmsCodeFail("");
            }

        } else {
            callback.verifySmsCodeFail(networkBean.getResponseMsg());
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public interface QueryCallback {
        void onBankCardInfo(RealAuthInfo bankCardInfo);

        /**
         * The second argument receives the query type.
         */
        void onBankCardInfoWithMessage(RealAuthInfo mRealAuthInfo, String message);

        void queryFail(String error);

        /**
         * 高级认证标识
         *
         * @param advnacedAuthId
         */
        void querySuccessToAdvancedAuth(String advnacedAuthId);

        /**
         * Called when realAuthStatus is "2".
         */
        void querySuccessToWaitAdvancedAuth();

    }

    public interface SendSmsCallback {
        void getSmsCodeSuccess();

        void getSmsCodeFail(String error);
    }

    public interface VerifySmsCallback {
        void verifySmsCodeSuccess(String queryUrl);

        void verifySmsCodeFail(String error);
    }

}
