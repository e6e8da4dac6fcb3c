package com.mivaro.mobile.epa.account.net;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.withdraw.WithdrawBankList;
import com.mivaro.mobile.epa.model.withdraw.WithdrawLimit;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and queues the withdraw, bank card, risk and auth requests. Some replies go to
 * UpdateCallback fields set through the setters below, and others go to listeners passed in by the
 * caller. Wherever this helper is passed as the error listener, failures go to its own error
 * handling and not to the caller.
 */
public class WithdrawNetDataHelper extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> mWithdrawAmountLimit;
    private UpdateCallback<ApiResponse> mBankCardList;
    private UpdateCallback<ApiResponse> mCheckCardBin;
    private UpdateCallback<ApiResponse> mBindBankCard;
    private UpdateCallback<ApiResponse> mWithdrawBindBankCard;

    private UpdateCallback<ApiResponse> mBindBankCardList;
    private UpdateCallback<ApiResponse> mCheckBeforeWithdraw;

    /**
     * A null response only shows a toast, and the callback is not called. The data is parsed into
     * WithdrawLimit only when errorCode is empty. Error replies still reach the callback, so it
     * can read the code and message itself.
     */
    private Response.Listener<ApiResponse> mWithdrawAmountLimitListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else if (mWithdrawAmountLimit != null) {
                if ("".equals(response.getErrorCode())) {
                    response.setData(new WithdrawLimit(response.getJSONObjectData()));
                }
                mWithdrawAmountLimit.onUpdate(response);
            }
        }
    };

    /**
     * An empty errorCode means success, and the list sits under the "response" key. If that key is
     * missing, the callback gets a success reply with no data set. A JSONException turns the reply
     * into "define_error" with the JSON error text, and no list is set.
     */
    private Response.Listener<ApiResponse> mBankCardListListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else if (mBankCardList != null) {
                if ("".equals(response.getErrorCode())) {
                    JSONObject respObj = response.getJSONObjectData();
                    if (respObj.has("response")) {
                        try {
                            response.setData(new WithdrawBankList(respObj.getJSONObject("response")));
                        } catch (JSONException e) {
                            response.setErrorCode("define_error");
                            response.setErrorMessage(EPApp.instance.getResources().getString(R.string.jsonerror));
                        }
                    }
                }
                mBankCardList.onUpdate(response);
            }
        }
    };

    /**
     * Card BIN, bind card and withdraw submit replies are passed on unchanged, so each callback
     * must check the error code itself. A null reply only shows a toast.
     */
    private Response.Listener<ApiResponse> mCheckCardBinListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else if (mCheckCardBin != null) {
                mCheckCardBin.onUpdate(response);
            }

        }
    };

    private Response.Listener<ApiResponse> mBindBankCardListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else if (mBindBankCard != null) {
                mBindBankCard.onUpdate(response);
            }
        }
    };

    private Response.Listener<ApiResponse> mWithdrawBindBankCardListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else if (mWithdrawBindBankCard != null) {
                mWithdrawBindBankCard.onUpdate(response);
            }
        }
    };

    /**
     * Success is decided by responseCode "0000", not by an empty errorCode as in the listeners
     * above. Any other code only shows the server message. The mBindBankCardList callback is not
     * called then, so it only sees "0000" replies, or null on a request failure.
     */
    private Response.Listener<ApiResponse> mWithdrawCardListListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {

            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else if ("0000".equals(response.getResponseCode())) {
                if (mBindBankCardList != null) {
                    mBindBankCardList.onUpdate(response);
                }
            } else {
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    };

    /**
     * When the withdraw card list request fails, the callback set with setBindBankCardList receives
     * null, so that callback must accept a null response.
     */
    private Response.ErrorListener withdrawCardListErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            if (mBindBankCardList != null) {
                mBindBankCardList.onUpdate(null);
            }
        }
    };


    /**
     * The mCheckBeforeWithdraw callback gets the reply on success and null on a network error. A
     * null reply without a network error only shows a toast and never reaches it.
     */
    private Response.Listener<ApiResponse> mCheckBeforeWithdrawListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {

            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else if (mCheckBeforeWithdraw != null) {
                mCheckBeforeWithdraw.onUpdate(response);
            }

        }
    };

    private Response.ErrorListener mCheckBeforeWithdrawErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            if (mCheckBeforeWithdraw != null) {
                mCheckBeforeWithdraw.onUpdate(null);
            }
        }
    };


    /**
     * Card number, amount and bank code go in a JSON body signed with HmacSHA256. Set the callback
     * with setmCheckBeforeWithdraw first; if none is set, the reply is dropped. A null argument
     * leaves its key out of the body.
     */
    public void sendCheckBeforeWithdrawRequest(String cardId, String withdrawAmt, String bankCode) throws Exception {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "quickpayCheckBeforeWithdrawSv");
        JSONObject params = new JSONObject();
        try {
            params.put("cardNo", cardId);
            params.put("withdrawAmount", withdrawAmt);
            params.put("bankCode", bankCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encryptedContent = NetEncryptDataUtil.onlyEncryptSignData(
                params.toString(), "HmacSHA256");
        String logMessage = CommonUtils2.newBuilderString("quickpayCheckBeforeWithdraw == data=")
                .append(params.toString()).toString();

        EpaBeanRequest2 checkBeforeWithdrawReq = new EpaBeanRequest2(
                Request.Method.POST, url, mCheckBeforeWithdrawListener,
                mCheckBeforeWithdrawErrorListener, encryptedContent);
        RequestManager.getInstance().addRequest(checkBeforeWithdrawReq,
                "VolleyRequestController", false);
    }

    /**
     * Success goes to the caller's listener, and failures go to this helper.
     */
    public void sendQuerySuningCardLimitRequest(Response.Listener<ApiResponse> listener, String cardNo) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "quickpayCheckSnbeaLimitSv");
        JSONObject params = new JSONObject();
        try {
            params.put("cardNo", cardNo);
        } catch (Exception e) {
        }

        String encryptedContent = NetEncryptDataUtil.onlyEncryptSignData(
                params.toString(), "HmacSHA256");
        String logMessage = CommonUtils2.newBuilderString("quickpayCheckSnbeaLimit == data=")
                .append(params.toString()).toString();
        EpaBeanRequest2 low_quota_request = new EpaBeanRequest2(
                Request.Method.POST, url, listener, this, encryptedContent);
        RequestManager.getInstance().addRequest(low_quota_request, "VolleyRequestController", false);

    }


    /**
     * The body is an empty JSON object, still signed. Replies go to mWithdrawCardListListener, and
     * failures go to withdrawCardListErrorListener.
     */
    public void sendQueryWithdrawBankCardListRequest() {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "queryWithdrawBankCardListSv");
        JSONObject params = new JSONObject();
        String logMessage = CommonUtils2.newBuilderString("queryWithdrawBankCardList == data=")
                .append(params.toString()).toString();
        String encryptedContent2 = NetEncryptDataUtil.onlyEncryptSignData(
                params.toString(), "HmacSHA256");
        EpaBeanRequest2 mWebNetRequest = new EpaBeanRequest2(
                Request.Method.POST, url,
                mWithdrawCardListListener,
                withdrawCardListErrorListener, encryptedContent2);
        RequestManager.getInstance().addRequest(mWebNetRequest, "VolleyRequestController", false);
    }

    /**
     * Same empty signed body as the card list query. Failures are handled by this helper, not by
     * the caller.
     */
    public void sendQueryWithdrawLimitRequest(Response.Listener<ApiResponse> listener) {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "queryWithdrawLimitAmountSv");
        JSONObject params = new JSONObject();


        String encryptedContent2 = NetEncryptDataUtil.onlyEncryptSignData(
                params.toString(), "HmacSHA256");
        String tempUrl = CommonUtils2.newBuilderString("queryWithdrawLimitAmount ==")
                .append(params.toString()).toString();
        EpaBeanRequest2 mWebNetRequest = new EpaBeanRequest2(
                Request.Method.POST, url,
                listener,
                this, encryptedContent2);
        RequestManager.getInstance().addRequest(mWebNetRequest,
                "VolleyRequestController", false);
    }

    /**
     * The withdraw page's notice (DialogTipsModel), asked for when the page opens; closeDialogTips
     * closes it by its noticeId. Success goes to the caller's listener, failures to this helper.
     */
    public void queryDialogTips(Response.Listener<ApiResponse> listener) {
        StringBuilder builder = new StringBuilder(EndpointConfig.getInstance().swgsUrl);
        builder.append("queryDialogTips");
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, builder.toString(), null, listener, this);
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    //关闭温馨提示弹窗
    public void closeDialogTips(Response.Listener<ApiResponse> listener, String code) {
        // The notice id is PBE-encrypted and sent as the data query parameter of a GET. Success
        // goes to the caller's listener, and failures go to this helper.
        JSONObject params = new JSONObject();
        try {
            params.put("noticeId", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encode = PbeCrypto.encrypt(params.toString());
        String data = CommonUtils2.newBuilderString("data=").append(encode).toString();
        StringBuilder builder = new StringBuilder(
                EndpointConfig.getInstance().swgsUrl);
        builder.append("closeDialogTips?")
                .append(data);
        String logMessage = builder.toString();
        EpaBeanRequest2 checkBeforeWithdrawReq = new EpaBeanRequest2(
                Request.Method.GET, builder.toString(), null, listener,
                this);
        RequestManager.getInstance().addRequest(checkBeforeWithdrawReq,
                "VolleyRequestController", false);
    }


    /***
     * 功能描述：风险控制提前检测
     */
    public void queryRiskControlPriorDetection(Context context, String quickPayId,
                                               String paramAmount,
                                               String userName, String cardNo, String bankName,
                                               Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        RandomPassInfo mRandomPassInfo = RandomPassManager.getCurrentInfo();
        JSONObject underlineRequestObject = new JSONObject();
        try {
            underlineRequestObject.put("terminal", "13");
            // The current random-pass info must be an ExchangeRmdNumBean. Any other type throws
            // ClassCastException, and null throws NullPointerException. Neither is caught by the
            // JSONException handler, so the method throws before any request is queued.
            underlineRequestObject.put("userNo", ((ExchangeRmdNumBean) mRandomPassInfo).getAccountNo());
            underlineRequestObject.put("payAmount", paramAmount);
            underlineRequestObject.put("quickPayId", quickPayId);
            underlineRequestObject.put("appToken", RiskTokenUtil.getInstance().getToken());
            underlineRequestObject.put("deviceId", DeviceInfoUtil.getPhoneIMEI(context));
            underlineRequestObject.put("receiverName", userName);
            underlineRequestObject.put("receiverCardNo", cardNo);
            underlineRequestObject.put("bankName", bankName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String digest = NetEncryptDataUtil.onlyEncryptSignData(underlineRequestObject.toString(), "HmacSHA256");
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // The same JSON is PBE-encrypted and passed as the data pair to builderUrl for
        // detectAndRegister.do.
        nameValuePairs.add(new BasicNameValuePair("data",
                PbeCrypto.encrypt(underlineRequestObject.toString())));
        StringBuilder builder = new StringBuilder();
        // The host comes from the current environment's trade server, with eppsswgs/ as the path
        // prefix.
        String baseUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade,
                builder, "eppsswgs/");
        String requestUrl = builderUrl(baseUrl, "detectAndRegister.do?",
                nameValuePairs);
        // Only errorListener may be null, because the wrapper checks it before forwarding. The
        // success listener is handed on without a check.
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.GET, requestUrl, null, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(errorListener!=null){
                            errorListener.onErrorResponse(error);
                        }
                    }
                });
        RequestManager.getInstance().addRequest(mInitWebNetRequest,
                "VolleyRequestController", false);
    }


    /***
     * 功能描述：滑块验证
     */
    public void verifySliderToken(String token, String serialnu, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        RandomPassInfo info = RandomPassManager.getCurrentInfo();
        JSONObject underlineRequestObject = new JSONObject();
        try {
            underlineRequestObject.put("serialNumber", serialnu);
            underlineRequestObject.put("token", token);
            // Same rule as the risk check: the cast needs an ExchangeRmdNumBean, and a failure
            // escapes the JSONException catch.
            underlineRequestObject.put("userNo", ((ExchangeRmdNumBean) info).getAccountNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<NameValuePair> headerPairs = new ArrayList<>();
        headerPairs.add(new BasicNameValuePair("data", PbeCrypto
                .encrypt(underlineRequestObject.toString())));
        StringBuilder builder = new StringBuilder();
        String baseUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade,
                builder, "eppsswgs/");
        // The encrypted data pair is placed in the URL even though this request is a POST.
        String requestUrl = builderUrl(baseUrl, "validateToken.do?",
                headerPairs);
        EpaBeanRequest2 verifyTokenWebNetRequest = new EpaBeanRequest2(
                Request.Method.POST, requestUrl, null, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(errorListener!=null){
                            errorListener.onErrorResponse(error);
                        }
                    }
                });
        RequestManager.getInstance().addRequest(verifyTokenWebNetRequest,
                "VolleyRequestController", false);
    }


    public void queryUserAuthAndLevelByUserNo(Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {

        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().basicFtisBaseUrl, "queryAccountBasicInfo/queryUserAuthAndLevelByUserNoWithEncrypt");
        JSONObject underlineRequestObject = new JSONObject();
        // The empty JSON object is signed and sent as the POST body. A null errorListener is
        // tolerated by the wrapper.
        String digest = NetEncryptDataUtil.onlyEncryptSignData(underlineRequestObject.toString(), "HmacSHA256");
        String tempUrl = underlineRequestObject.toString();
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.POST, url,listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(errorListener!=null){
                    errorListener.onErrorResponse(error);
                }
            }
        }, digest);

        RequestManager.getInstance().addRequest(mInitWebNetRequest, "VolleyRequestController", false);
    }

    public void queryNewUserAuthAndLevelByUserNo(Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener){
        JSONObject request_url = new JSONObject();

        StringBuilder url = new StringBuilder(EndpointConfig.getInstance().basicFtisBaseUrl);
        // The data parameter is sent with an empty value.
        url.append("userService/upgradeUserLevelCheck?")
                .append("data=");
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.GET, url.toString(), null, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(errorListener!=null){
                        errorListener.onErrorResponse(error);
                    }

                    }
        });

        RequestManager.getInstance().addRequest(mInitWebNetRequest,
                "VolleyRequestController", false);

    }

    public void openUserLevelByUserNo(Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener){
        JSONObject request_url = new JSONObject();
        String[] ssidAndBssid = DeviceInfoUtil.getWifiSSIDAndBSSIDByWebview(EPApp.instance, true);
        String encodedContent = null;
        try {
            // The second element of the Wi-Fi pair is sent as wifiMac. This is the only call here
            // that URL-encodes its data parameter before putting it into a GET URL.
            request_url.put("wifiMac", ssidAndBssid[1]);
             // Any exception here leaves encodedContent null, including an array with fewer than
             // two elements. StringBuilder.append(null) then writes the text "null" after the "?".
             encodedContent = "data="
                    + URLEncoder.encode(request_url.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder url = new StringBuilder(EndpointConfig.getInstance().basicFtisBaseUrl);
        url.append("userService/openUserLevelByUserNo?")
                .append(encodedContent);
        String logMessage = url.toString();
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.GET, url.toString(), null, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(errorListener!=null){
                            errorListener.onErrorResponse(error);
                        }

                    }
                });

        RequestManager.getInstance().addRequest(mInitWebNetRequest,
                "VolleyRequestController", false);



    }

    public void queryFindAccountAuthInfo(Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener){
        StringBuilder builder = new StringBuilder();
        String baseUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true,
                Environment_Config.FTIS2ServerName.trade, builder, "realAuth/findAccountAuthInfo?");
        JSONObject request_url = new JSONObject();
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("data=");
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.POST, url.toString(), null, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(errorListener!=null){
                            errorListener.onErrorResponse(error);
                        }

                    }
                });
        RequestManager.getInstance().addRequest(mInitWebNetRequest,
                "VolleyRequestController", false);
    }

    public void queryOcrIdCardStatusByUserNo(Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener){
        JSONObject request_url = new JSONObject();

        StringBuilder url = new StringBuilder(EndpointConfig.getInstance().basicFtisBaseUrl);
        // The data parameter is sent with an empty value in a GET.
        url.append("advancedRealAuth/queryOcrIdCardStatusByUserNo?")
                .append("data=");
        String logMessage = url.toString();
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.GET, url.toString(), null, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(errorListener!=null){
                            errorListener.onErrorResponse(error);
                        }

                    }
                });

        RequestManager.getInstance().addRequest(mInitWebNetRequest,
                "VolleyRequestController", false);

    }
    /**加签请求*/
    public void calculateWithdrawFeeDetail(Response.Listener<ApiResponse> listener,String withdrawAmount,String bankCode){
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "calculateWithdrawFeeDetailSv");
        // Amount and bank code go in a signed JSON body, and a null argument leaves its key out.
        // Failures go to this helper.
        JSONObject underlineRequestObject = new JSONObject();
        try {
            underlineRequestObject.put("withdrawAmount", withdrawAmount);
            underlineRequestObject.put("bankCode", bankCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String digest = NetEncryptDataUtil.onlyEncryptSignData(underlineRequestObject.toString(), "HmacSHA256");
        String tempUrl = underlineRequestObject.toString();
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.POST, url, listener,
                this, digest);
        RequestManager.getInstance().addRequest(mInitWebNetRequest,
                "VolleyRequestController", false);
    }
    public void queryQuotaAndBankFeeRate(Response.Listener<ApiResponse> listener, String bankCode){
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "queryQuotaAndBankFeeRateSv");
        JSONObject underlineRequestObject = new JSONObject();
        try {
            // org.json drops a key whose value is null. A null or empty bank code is therefore
            // sent as "", so "bankCode" is always in the body.
            underlineRequestObject.put("bankCode", TextUtils.isEmpty(bankCode) ? "" : bankCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String tempUrl = underlineRequestObject.toString();
        String digest = NetEncryptDataUtil.onlyEncryptSignData(underlineRequestObject.toString(), "HmacSHA256");
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.POST, url, listener,
                this, digest);
        RequestManager.getInstance().addRequest(mInitWebNetRequest,
                "VolleyRequestController", false);
    }

    public void setmCheckBeforeWithdraw(UpdateCallback<ApiResponse> callback) {
        mCheckBeforeWithdraw = callback;
    }

    /**
     * Form fields for the shared purse endpoint: "service" selects the operation and "partner" is
     * fixed. A key missing from the bundle gives null, and that null is the value the pair
     * carries.
     */
    public void sendCheckCardBinRequest(Bundle bundle) {
        List<NameValuePair> nvlp = new ArrayList<NameValuePair>();
        nvlp.add(new BasicNameValuePair("service", "check_card_bin"));
        nvlp.add(new BasicNameValuePair("partner", "EPP_FTIS"));
        nvlp.add(new BasicNameValuePair("accountNo", bundle.getString("accountNo")));
        nvlp.add(new BasicNameValuePair("custNo", bundle.getString("custNo")));
        nvlp.add(new BasicNameValuePair("bankCode", bundle.getString("bankCode")));
        nvlp.add(new BasicNameValuePair("cardNo", bundle.getString("cardNo")));

        StringBuffer url = new StringBuffer(EndpointConfig.getInstance().purseUrl);
        url.append("purseAppdataHandleCommon.do");
        EpaBeanRequest2 snCheck = new EpaBeanRequest2(url.toString(), nvlp,
                mCheckCardBinListener, this);
        RequestManager.getInstance().addRequest(snCheck, this, false);
    }

    /**
     * bundle.getString gives null for a missing key, and JSONObject.put with a null value removes
     * the key. So absent fields are left out of the body, not sent as null. The encryptVersion,
     * encryptType, terminalChannel and terminalType fields are always present.
     */
    public void sendWithdrawBindBankCardRequest(Bundle bundle) throws JSONException {
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(),
                EndpointConfig.getInstance().swgsUrl, "quickpayWithdrawEmsSubmitSv");
        JSONObject params = new JSONObject();
        try {
            params.put("payAmount", bundle.getString("payAmount"));
            params.put("withdrawAmount", bundle.getString("withdrawAmount"));
            params.put("poundageAmount", bundle.getString("poundageAmount"));
            params.put("userName", bundle.getString("userName"));  // 收款用户名
            params.put("userAlias", bundle.getString("userAlias"));  // 收款用户昵称
            params.put("remark", bundle.getString("remark"));   // 备注
            params.put("cardNo", bundle.getString("cardNo"));   // 银行卡号
            params.put("bankName", bundle.getString("bankName"));
            params.put("bankCode", bundle.getString("bankCode"));
            params.put("cardHolderName", bundle.getString("cardHolderName"));
            params.put("appToken", RiskTokenUtil.getInstance().getToken());    // 风控
            params.put("passwordType", bundle.getString("passwordType"));
            params.put("password", bundle.getString("password"));
            params.put("cellPhoneNo", bundle.getString("cellPhoneNo"));
            params.put("terminalType", "EPP_ANDROID");
            params.put("ifaaDeviceId", bundle.getString("ifaaDeviceId"));
            params.put("outBizNo", bundle.getString("outBizNo"));
            params.put("message", bundle.getString("message"));
            params.put("iffaVersion", bundle.getString("iffaVersion"));
            params.put("deviceId", bundle.getString("deviceId"));
            params.put("fpTerminalType", bundle.getString("fpTerminalType"));
            params.put("appId",bundle.getString("appId"));
            params.put("needUpdateAuthdata",bundle.getString("needUpdateAuthdata"));

            params.put("encryptVersion","2.0");
            params.put("encryptType","1");
            params.put("terminalChannel","FIN");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure while encoding or queuing is only printed. No request goes out and
        // mWithdrawBindBankCard is never called, so the caller gets no reply at all.
        try {
            // Unlike the other signed calls here, the JSON is URL-encoded in UTF-8 before signing,
            // so what gets signed is the encoded text. For example, "{" becomes "%7B" and ":"
            // becomes "%3A".
            String encryptedContent2 = NetEncryptDataUtil.onlyEncryptSignData(URLEncoder.encode(params.toString(), "UTF-8"), "HmacSHA256");
            String logMessage2 = "quickpayWithdrawEmsSubmit == data=" + params.toString();
            EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                    Request.Method.POST, url, mWithdrawBindBankCardListener,
                    this, encryptedContent2);
            RequestManager.getInstance().addRequest(mInitWebNetRequest,
                    "VolleyRequestController", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendVerifyFaceOrder(Bundle bundle, Response.Listener<ApiResponse> listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("payOrderId", bundle.getString("payOrderId"));
            params.put("acqOrderId", bundle.getString("acqOrderId"));
            params.put("faceTime", bundle.getString("faceTime"));
            params.put("deviceId", bundle.getString("deviceId"));
            params.put("faceSerialNo", bundle.getString("faceSerialNo"));
            params.put("faceToken", bundle.getString("faceToken"));
            // faceSysName is fixed, and the other fields come from the bundle, where a missing key
            // leaves its field out of the JSON.
            params.put("faceSysName", "epps-swgs");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The encrypted JSON goes in the data query parameter of a GET. Success goes to the
        // caller's listener, and failures go to this helper.
        String encode = PbeCrypto.encrypt(params.toString());
        String data = CommonUtils2.newBuilderString("data=").append(encode).toString();
        StringBuilder faceBuilder = new StringBuilder(
                EndpointConfig.getInstance().swgsUrl);
        faceBuilder.append("quickpayWithdrawValidateFaceSubmit?").append(data);
        String logMessage2 = faceBuilder.toString();
        EpaBeanRequest2 mInitWebNetRequest = new EpaBeanRequest2(
                Request.Method.GET, faceBuilder.toString(), null, listener,
                this);
        RequestManager.getInstance().addRequest(mInitWebNetRequest,
                "VolleyRequestController", false);
    }

    /**
     * Each setter replaces the earlier callback. Passing null stops forwarding, because every
     * listener checks for null before calling its callback.
     */
    public void setBankCardList(UpdateCallback<ApiResponse> callback) {
        mBankCardList = callback;
    }

    public void setCheckCardBin(UpdateCallback<ApiResponse> callback) {
        mCheckCardBin = callback;
    }

    public void setBindBankCard(UpdateCallback<ApiResponse> callback) {
        mBindBankCard = callback;
    }

    public void setWithdrawBindBankCard(UpdateCallback<ApiResponse> callback) {
        mWithdrawBindBankCard = callback;
    }

    public void setWithdrawAmountLimit(UpdateCallback<ApiResponse> callback) {
        this.mWithdrawAmountLimit = callback;
    }

    public void setBindBankCardList(UpdateCallback<ApiResponse> callback) {
        mBindBankCardList = callback;
    }

    /**
     * Same endpoint as the card BIN check, with service bind_card. The reply reaches the callback
     * set by setBindBankCard.
     */
    public void sendBindBankCardRequest(Bundle bundle) {
        List<NameValuePair> nvlp = new ArrayList<NameValuePair>();
        nvlp.add(new BasicNameValuePair("service", "bind_card"));
        nvlp.add(new BasicNameValuePair("partner", "EPP_FTIS"));
        nvlp.add(new BasicNameValuePair("cardNo", bundle.getString("cardNo")));
        nvlp.add(new BasicNameValuePair("bankCode", bundle.getString("bankCode")));
        nvlp.add(new BasicNameValuePair("userName", bundle.getString("userName")));

        StringBuffer url = new StringBuffer(EndpointConfig.getInstance().purseUrl);
        url.append("purseAppdataHandleCommon.do");
        EpaBeanRequest2 snCheck = new EpaBeanRequest2(url.toString(), nvlp,
                mBindBankCardListener, this);
        RequestManager.getInstance().addRequest(snCheck, this, false);
    }

    /**
     * Only service and partner are sent. The reply is parsed by mBankCardListListener and reaches
     * the callback set by setBankCardList.
     */
    public void sendBankCardListRequest() {
        List<NameValuePair> nvlp = new ArrayList<NameValuePair>();
        nvlp.add(new BasicNameValuePair("service", "query_bank_card_list"));
        nvlp.add(new BasicNameValuePair("partner", "EPP_FTIS"));

        StringBuffer url = new StringBuffer(EndpointConfig.getInstance().purseUrl);
        url.append("purseAppdataHandleCommon.do");
        EpaBeanRequest2 snCheck = new EpaBeanRequest2(url.toString(), nvlp,
                mBankCardListListener, this);
        RequestManager.getInstance().addRequest(snCheck, this, true);
    }
}
