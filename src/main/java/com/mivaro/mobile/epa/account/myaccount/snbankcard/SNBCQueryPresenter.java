package com.mivaro.mobile.epa.account.myaccount.snbankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡查询逻辑类
 */
public class SNBCQueryPresenter extends BaseEpaRequestHelper {

    /**
     * Set each time a query URL is built. The response handler reports this value, so it reflects
     * the latest query built, not necessarily the one whose response is being handled.
     */
    private String mQueryType;

    public interface queryUrlCallBack {
        void querySuccess(SNBCQueryInfoModel model);
        void queryFail(String errorString);
        void querySuccessToWaitAdvancedAuth();
        void querySuccessToAdvancedAuth(String type);
        void querySuccessToSMS(SNBCQueryInfoModel model, String type);
    }

    public interface verifySmsCodeCallBack {
        void verifySmsCodeSuccess(String url);
        void verifySmsCodeFail(String errorString);
    }

    public interface getSmsCodeCallBack {
        void getSmsCodeSuccess();
        void getSmsCodeFail(String errorString);
    }

    /**
     * The request parameters go into a JSON object, which is encrypted with PbeCrypto and then
     * URL-encoded as UTF-8 into "data". The plain "service" name sits beside it. Any exception
     * returns an empty string instead of a URL.
     */
    private String getQueryUrl(String token, String quickAuthId, String queryType) {

        String url;

        mQueryType = queryType;

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "queryBankOfBalance"));

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("appToken", token);            // 用户登录凭证，用于身份验证
        dataMap.put("quickAuthId", quickAuthId);
        dataMap.put("type", queryType);

        JSONObject data = new JSONObject(dataMap);
        String logText = "getQueryUrl data = " + data.toString();
        try {
            // URL-encoding lets the encrypted text sit in the query string as a single parameter
            // value.
            String strData = URLEncoder.encode(
                    PbeCrypto.encrypt(data.toString()), "utf-8");
            params.add(new BasicNameValuePair("data", strData));
            url = builderUrl(Environment_Config.getInstance().ftisUrl,
                    "snbank/queryBankOfBalance.do?", params);
        } catch (Exception e) {
            return "";
        }
        return url;
    }

    /**
     * Asks the server to send the SMS code. The only payload is the verify id taken from the query
     * response model.
     */
    private String getSmsCodeUrl(String verifyID) {

        String url;

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "sendBanksms"));

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("verifieId", verifyID);

        JSONObject data = new JSONObject(dataMap);
        String logText = "getSmsCodeUrl data = " + data.toString();
        try {
            String strData = URLEncoder.encode(
                    PbeCrypto.encrypt(data.toString()), "utf-8");
            params.add(new BasicNameValuePair("data", strData));
            url = builderUrl(Environment_Config.getInstance().ftisUrl,
                    "snbank/sendBanksms.do?", params);
        } catch (Exception e) {
            return "";
        }
        return url;    }

    /**
     * Unlike the balance query, the app token here comes from RiskTokenUtil rather than from the
     * caller. The verify id and query type should match those of the query that asked for SMS
     * verification.
     */
    private String getVerifySmsUrl(String verifyId, String smsCode, String queryType) {

        String url;

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "queryBankOfSendSms"));

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("appToken", RiskTokenUtil.getInstance().getToken());
        dataMap.put("smsCode", smsCode);
        dataMap.put("verifieId", verifyId);
        dataMap.put("type", queryType);

        JSONObject data = new JSONObject(dataMap);
        String logText = "getVerifySmsUrl data = " + data.toString();
        try {
            String strData = URLEncoder.encode(
                    PbeCrypto.encrypt(data.toString()), "utf-8");
            params.add(new BasicNameValuePair("data", strData));

            url = builderUrl(Environment_Config.getInstance().ftisUrl,
                    "snbank/queryBankOfSendSms.do?", params);
        } catch (Exception e) {
            return "";
        }
        return url;
    }

    /**
     * A null callback is allowed; results are then dropped. Network errors report failure with an
     * empty message, and server-side failures pass the server's message.
     */
    public void sendGetSmsCodeReq(String verifyID, final getSmsCodeCallBack callBack) {
        EpaBeanRequest2 req = new EpaBeanRequest2(
                Request.Method.GET,
                getSmsCodeUrl(verifyID),
                null,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        onGetSmscodeResp((ApiResponse) response, callBack);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        String logText = "sendGetSmsCodeReq onErrorResponse = " + volleyError.toString();

                        if (callBack != null) {
                            callBack.getSmsCodeFail("");
                        }

                    }
                }
        );
        RequestManager.getInstance().addRequest(req, this, false);
    }

    /**
     * Outcomes go to exactly one of the callback's methods. Network errors report failure with an
     * empty message.
     */
    public void sendUrlQueryReq(String token, String quickAuthId, String queryType, final queryUrlCallBack callBack) {
        EpaBeanRequest2 req = new EpaBeanRequest2(
                Request.Method.GET,
                getQueryUrl(token, quickAuthId, queryType),
                null,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        onUrlQueryResp((ApiResponse) response, callBack);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        String logText = "sendLoanMoneyPageReq onErrorResponse = " + volleyError.toString();
                        if(callBack != null) {
                            callBack.queryFail("");
                        }
                    }
                }
        );
        RequestManager.getInstance().addRequest(req, this, false);
    }

    public void sendVerifySmsReq(String verifyID, String smsCode, String queryType, final verifySmsCodeCallBack callBack) {
        EpaBeanRequest2 req = new EpaBeanRequest2(
                Request.Method.GET,
                getVerifySmsUrl(verifyID, smsCode, queryType),
                null,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        onVerifySmsResp((ApiResponse) response, callBack);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        String logText = "sendVerifySmsReq onErrorResponse = " + volleyError.toString();
                        if(callBack != null) {
                            callBack.verifySmsCodeFail("");
                        }
                    }
                }
        );
        RequestManager.getInstance().addRequest(req, this, false);
    }

    /**
     * Left empty because each request passes its own error listener, which reports failure through
     * its callback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /**
     * Only response code "0000" counts as success. Any other code passes the server's message, and
     * a null response fails with an empty message.
     */
    private void onGetSmscodeResp(ApiResponse apiResponse, getSmsCodeCallBack callBack) {
        if (callBack == null) { return; }

        if (apiResponse == null) {
            callBack.getSmsCodeFail("");
            return;
        }

        JSONObject json = apiResponse.getJSONObjectData();
        String logText = "onGetSmscodeResp response = " + json.toString();

        if ("0000".equals(apiResponse.getResponseCode())) {
            callBack.getSmsCodeSuccess();
        } else {
            callBack.getSmsCodeFail(apiResponse.getResponseMsg());
        }
    }

    /**
     * Only response code "0000" reaches the routing below. A null response or a missing
     * "responseData" object fails with an empty message, and any other code passes the server's
     * message.
     */
    private void onUrlQueryResp(ApiResponse apiResponse, queryUrlCallBack callBack) {

        if (callBack == null) { return; }

        if (apiResponse == null) {
            callBack.queryFail("");
            return;
        }
        JSONObject json = apiResponse.getJSONObjectData();
        String logText = "onUrlQueryResp response = " + json.toString();

        if ("0000".equals(apiResponse.getResponseCode())) {
            try {
                // "responseData" must be a JSON object; a string or another value counts as
                // missing.
                if (!json.has("responseData") || json.optJSONObject("responseData") == null) {
                    callBack.queryFail("");
                    return;
                }

                SNBCQueryInfoModel model = new SNBCQueryInfoModel();
                model.analyzeJson(json.optJSONObject("responseData"));

                // The order of these checks matters. Status "0" or "2" wins even when the response
                // also asks for an SMS check. Only other statuses, including a missing one, reach
                // the SMS or success branches.
                if ("0".equals(model.getAuthStatus())) { // 无认证
                    callBack.querySuccessToAdvancedAuth(mQueryType);
                } else if ("2".equals(model.getAuthStatus())) { // 认证中
                    callBack.querySuccessToWaitAdvancedAuth();
                } else if (model.isNeedVerifySMS()) { // 短信认证
                    callBack.querySuccessToSMS(model, mQueryType);
                } else { // 已认证 进入查询界面
                    callBack.querySuccess(model);
                }
            } catch (JSONException e) {
                // Parse errors are reported like any other failure, with an empty message.
                callBack.queryFail("");
            }

        } else {
            callBack.queryFail(apiResponse.getResponseMsg());
        }
    }

    /**
     * Success needs code "0000", a "responseData" object and a "queryUrl" key in it. That URL is
     * handed to the callback. Anything else fails, with the server message only when the code is
     * not "0000".
     */
    private void onVerifySmsResp(ApiResponse apiResponse, verifySmsCodeCallBack callBack) {
        if (null == callBack) { return; }
        if (apiResponse == null) {
            callBack.verifySmsCodeFail("");
            return;
        }

        JSONObject json = apiResponse.getJSONObjectData();
        String logText = "onVerifySmsResp response = " + json.toString();

        if ("0000".equals(apiResponse.getResponseCode())) {
            try {
                if (!json.has("responseData") || json.optJSONObject("responseData") == null) {
                    callBack.verifySmsCodeFail("");
                    return;
                }
                JSONObject responseData = json.optJSONObject("responseData");
                if (responseData.has("queryUrl")) {
                    callBack.verifySmsCodeSuccess(responseData.optString("queryUrl"));
                } else {
                    callBack.verifySmsCodeFail("");
                }
            } catch (Exception ex) {
                callBack.verifySmsCodeFail("");
            }

        } else {
            callBack.verifySmsCodeFail(apiResponse.getResponseMsg());
        }
    }
}
