/*
 * Runs a scan-to-pay flow against a remote payment service. Each public method builds a small JSON
 * payload keyed by the scan order number and encrypts it with EpaEncrypt.pbeLocalEncrypt. The
 * result is appended as the data query parameter of a URL, and the NetworkBeanRequest is handed to
 * SnCardUtils.sendRequest. Replies are wrapped in a response model and routed to one method of the
 * callback. Across all methods, a missing reply body is reported as code "-1" and a Volley error
 * as "-2". Only order creation and payment-result polling keep their request in a field, so that a
 * newer call can cancel the older one.
 */
package com.mivaro.mobile.epa.sncard.scanpay;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.sncard.contract.CardChooseListener;
import com.mivaro.mobile.epa.sncard.contract.CardListView;
import com.mivaro.mobile.epa.sncard.handler.ScanPayResultHandler;
import com.mivaro.mobile.epa.sncard.model.BaseResponse2;
import com.mivaro.mobile.epa.sncard.model.CardAllocateResponse;
import com.mivaro.mobile.epa.sncard.model.ScanOrderBalanceResponse;
import com.mivaro.mobile.epa.sncard.model.ScanOrderPayResponse;
import com.mivaro.mobile.epa.sncard.util.SnCardUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself to SnCardUtils.sendRequest with every request as the CardListView it implements.
 * The stored context is used only to read the device id for the payment calls.
 */
public class ScanPayPresenter implements CardListView {
    private Context context;
    /**
     * Declared as CardChooseListener, but every listener below casts it to ScanPayResultHandler,
     * so a callback that is not one throws ClassCastException as soon as any reply or error
     * arrives.
     */
    private CardChooseListener callback;

    /**
     * Holds the last order-creation request so a repeated createScanOrder can cancel it before
     * issuing a new one.
     */
    private NetworkBeanRequest createRequest;
    /**
     * Holds the last payment-result query for the same cancel-before-reissue rule as
     * createRequest.
     */
    private NetworkBeanRequest pollRequest;

    public ScanPayPresenter(Context context, CardChooseListener callback) {
        this.context = context;
        this.callback = callback;
    }

    // 创建扫码单号
    public void createScanOrder(String orderId) {
        // Cancelling the previous request stops Volley from delivering its reply, so
        // onCardInfoResult reports only the most recent creation call. The isCanceled check skips
        // requests that were already cancelled.
        if (createRequest != null && !createRequest.isCanceled()) {
            createRequest.cancel();
        }

        String encryptedData = "";
        try {
            JSONObject params = new JSONObject();
            // With orderId "X" the plaintext is {"scanOrderNo":"X"}; with null it becomes a fixed
            // placeholder entry instead and no order number is sent.
            if (orderId != null) {
                params.put("scanOrderNo", orderId);
            } else {
                params.put("A", "A");
            }


            encryptedData = EpaEncrypt.pbeLocalEncrypt(params.toString());
        } catch (Exception ex) {
            // If JSON building or encryption throws, the exception is only logged and
            // encryptedData stays empty, so the request is still sent with nothing after data=.
            // Every method below handles failure this way.
            LogUtils.logException(ex);
        }

        // The service parameter selects the operation on an endpoint shared by every method here
        // except pollToPay.
        String url = Environment_Config.getInstance().ftisUrl + "paymentOrder/suNingCard.do?service=createScanOrderNo&data=" + encryptedData;
        createRequest = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The listener is untyped, so the reply is cast to NetworkBean; its result object
                // is what the response models parse.
                NetworkBean responseBean = (NetworkBean) response;

                if (responseBean != null && responseBean.result != null) {
                    JSONObject r = responseBean.result;
                    ScanOrderBalanceResponse result = new ScanOrderBalanceResponse(r);
                    // On failure the handler gets a null model together with the service's code
                    // and message, so the handler must check for null before reading the model.
                    if (result.isSuccess()) {
                        ((ScanPayResultHandler) callback).onCardInfoResult(result, result.getResponseCode(), result.getResponseMsg());
                    } else {
                        ((ScanPayResultHandler) callback).onCardInfoResult(null, result.getResponseCode(), result.getResponseMsg());
                    }
                } else {
                    ((ScanPayResultHandler) callback).onCardInfoResult(null, "-1", null);
                }
            }
        }, new Response.ErrorListener() {
            // A Volley error surfaces as code "-2"; a null error yields an empty message rather
            // than null.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ScanPayResultHandler) callback).onCardInfoResult(null, "-2", error != null ? error.getMessage() : "");
            }
        });

        SnCardUtils.sendRequest(createRequest, this);
    }

    // 轮询支付结果
    public void pollPayResult(String orderId) {
        if (pollRequest != null && !pollRequest.isCanceled()) {
            pollRequest.cancel();
        }

        String encryptedData = "";
        try {
            JSONObject params = new JSONObject();
            // A null orderId leaves the payload as {}, because JSONObject.put with a null value
            // removes the key instead of storing it.
            params.put("scanOrderNo", orderId);

            encryptedData = EpaEncrypt.pbeLocalEncrypt(params.toString());
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

        String url = Environment_Config.getInstance().ftisUrl + "paymentOrder/suNingCard.do?service=pollingPayResult&data=" + encryptedData;
        pollRequest = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean responseBean = (NetworkBean) response;

                if (responseBean != null && responseBean.result != null) {
                    JSONObject r = responseBean.result;
                    ScanOrderPayResponse result = new ScanOrderPayResponse(r);

                    // Unlike createScanOrder, the parsed model is passed on both success and
                    // failure, so the handler can read fields from a non-success reply. Only the
                    // no-body and error cases pass null.
                    if (result.isSuccess()) {
                        ((ScanPayResultHandler) callback).onPayQueryResult(result, result.getResponseCode(), result.getResponseMsg());
                    } else {
                        ((ScanPayResultHandler) callback).onPayQueryResult(result, result.getResponseCode(), result.getResponseMsg());
                    }
                } else {
                    ((ScanPayResultHandler) callback).onPayQueryResult(null, "-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ScanPayResultHandler) callback).onPayQueryResult(null, "-2", error != null ? error.getMessage() : "");
            }
        });

        SnCardUtils.sendRequest(pollRequest, this);
    }

    // 发送扫码单短信
    public void sendScanMessage(String orderId) {
        // Not tracked in a field, so repeated calls each send a request and each reply triggers
        // its own onVerifyCodeSent.
        String encryptedData = "";
        try {
            JSONObject params = new JSONObject();
            params.put("scanOrderNo", orderId);
            encryptedData = EpaEncrypt.pbeLocalEncrypt(params.toString());
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

        String url = Environment_Config.getInstance().ftisUrl + "paymentOrder/suNingCard.do?service=scanSendMsg&data=" + encryptedData;
        SnCardUtils.sendRequest(new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean responseBean = (NetworkBean) response;

                if (responseBean != null && responseBean.result != null) {
                    JSONObject r = responseBean.result;
                    // The model is used only for its code and message and is then discarded, so
                    // the handler must judge the outcome from the code alone.
                    BaseResponse2 result = new BaseResponse2(r);

                    if (result.isSuccess()) {
                        ((ScanPayResultHandler) callback).onVerifyCodeSent(result.getResponseCode(), result.getResponseMsg());
                    } else {
                        ((ScanPayResultHandler) callback).onVerifyCodeSent(result.getResponseCode(), result.getResponseMsg());
                    }
                } else {
                    ((ScanPayResultHandler) callback).onVerifyCodeSent("-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ScanPayResultHandler) callback).onVerifyCodeSent("-2", error != null ? error.getMessage() : "");
            }
        }), this);
    }

    // 扫码单支付
    public void confirmPay(String orderId, List<String> cardList) {
        String encryptedData = "";
        try {
            JSONObject params = new JSONObject();
            params.put("scanOrderNo", orderId);
            // Payment calls add devId read from the context; confirmPay, pollToPay and
            // confirmPayAgain all include it.
            params.put("devId", DeviceInfoUtil.getDeviceId(context));
            // For cardList ["c1","c2"] the payload gains "cardList":["c1","c2"]. A null or empty
            // list omits the key entirely, and the order is sent without any card selection.
            if (cardList != null && cardList.size() > 0) {
                JSONArray array = new JSONArray();
                for (String card : cardList) {
                    array.put(card);
                }
                params.put("cardList", array);
            }

            encryptedData = EpaEncrypt.pbeLocalEncrypt(params.toString());
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

        String url = Environment_Config.getInstance().ftisUrl + "paymentOrder/suNingCard.do?service=scanConfirmPay&data=" + encryptedData;
        SnCardUtils.sendRequest(new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean responseBean = (NetworkBean) response;

                if (responseBean != null && responseBean.result != null) {
                    JSONObject r = responseBean.result;
                    BaseResponse2 result = new BaseResponse2(r);

                    // Success and failure take the same path to onPaySubmitResult, with only the
                    // code telling them apart.
                    if (result.isSuccess()) {
                        ((ScanPayResultHandler) callback).onPaySubmitResult(result.getResponseCode(), result.getResponseMsg());
                    } else {
                        ((ScanPayResultHandler) callback).onPaySubmitResult(result.getResponseCode(), result.getResponseMsg());
                    }
                } else {
                    ((ScanPayResultHandler) callback).onPaySubmitResult("-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ScanPayResultHandler) callback).onPaySubmitResult("-2", error != null ? error.getMessage() : "");
            }
        }), this);
    }

    // 轮询扫码单支付
    public void pollToPay(String orderId) {
        String encryptedData = "";
        try {
            JSONObject params = new JSONObject();
            params.put("scanOrderNo", orderId);
            params.put("devId", DeviceInfoUtil.getDeviceId(context));

            encryptedData = EpaEncrypt.pbeLocalEncrypt(params.toString());
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

        // Unlike the other calls, this one goes to the trade server from getFTIS2Url(true, trade)
        // and a dedicated path, with no service parameter.
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade) + "suningCard/scanPollingToPay.do?data=" + encryptedData;
        SnCardUtils.sendRequest(new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean responseBean = (NetworkBean) response;

                if (responseBean != null && responseBean.result != null) {
                    JSONObject r = responseBean.result;
                    // The reply is forwarded without checking isSuccess, so onPaySubmitted
                    // receives a non-null model whenever a body arrives, whatever its code.
                    CardAllocateResponse result = new CardAllocateResponse(r);
                    ((ScanPayResultHandler) callback).onPaySubmitted(result, result.getResponseCode(), result.getResponseMsg());
                } else {
                    ((ScanPayResultHandler) callback).onPaySubmitted(null, "-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ScanPayResultHandler) callback).onPaySubmitted(null, "-2", error != null ? error.getMessage() : "");
            }
        }), this);
    }

    // 二次预支付确认
    public void confirmPayAgain(String orderId, String pin, boolean isEncrypted) {
        String encryptedData = "";
        try {
            JSONObject object = new JSONObject();
            object.put("scanOrderNo", orderId);
            object.put("devId", DeviceInfoUtil.getDeviceId(context));
            object.put("pwdType", isEncrypted ? "1" : "0"); // 0(支付密码原文) ; 1(支付密码MD5)
            // With isEncrypted true, password holds the string returned by
            // EpaEncrypt.getMD5Str(pin) and pwdType is "1". When false the pin goes in unchanged
            // with pwdType "0". Either way the whole object is then encrypted.
            object.put("password", isEncrypted ? EpaEncrypt.getMD5Str(pin) : pin);

            // If getMD5Str throws, the catch below also skips encryption, and the request carries
            // an empty data value.
            encryptedData = EpaEncrypt.pbeLocalEncrypt(object.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String url = Environment_Config.getInstance().ftisUrl + "paymentOrder/suNingCard.do?service=scanConfirmPayAgain&data=" + encryptedData;
        SnCardUtils.sendRequest(new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean responseBean = (NetworkBean) response;

                if (responseBean != null && responseBean.result != null) {
                    JSONObject r = responseBean.result;
                    BaseResponse2 result = new BaseResponse2(r);

                    // Both outcomes reach onPayPwdResult with the service code and message; only a
                    // missing body gives "-1".
                    if (result.isSuccess()) {
                        ((ScanPayResultHandler) callback).onPayPwdResult(result.getResponseCode(), result.getResponseMsg());
                    } else {
                        ((ScanPayResultHandler) callback).onPayPwdResult(result.getResponseCode(), result.getResponseMsg());
                    }
                } else {
                    ((ScanPayResultHandler) callback).onPayPwdResult("-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ScanPayResultHandler) callback).onPayPwdResult("-2", error != null ? error.getMessage() : "");
            }
        }), this);
    }

    // 核验短信验证码
    public void checkMessage(String orderId, String code) {
        String encryptedData = "";
        try {
            JSONObject params = new JSONObject();
            params.put("scanOrderNo", orderId);
            // The code is sent exactly as passed, with no format or length check. A null code
            // drops the validateCode key, because JSONObject.put removes keys with null values.
            params.put("validateCode", code);
            encryptedData = EpaEncrypt.pbeLocalEncrypt(params.toString());
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

        String url = Environment_Config.getInstance().ftisUrl + "paymentOrder/suNingCard.do?service=scanCheckMsg&data=" + encryptedData;
        SnCardUtils.sendRequest(new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean responseBean = (NetworkBean) response;

                if (responseBean != null && responseBean.result != null) {
                    JSONObject r = responseBean.result;
                    BaseResponse2 result = new BaseResponse2(r);

                    // Only code and message reach onVerifyResult, so a wrong code and a successful
                    // check differ solely by the code value the service returns.
                    if (result.isSuccess()) {
                        ((ScanPayResultHandler) callback).onVerifyResult(result.getResponseCode(), result.getResponseMsg());
                    } else {
                        ((ScanPayResultHandler) callback).onVerifyResult(result.getResponseCode(), result.getResponseMsg());
                    }
                } else {
                    ((ScanPayResultHandler) callback).onVerifyResult("-1", null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ScanPayResultHandler) callback).onVerifyResult("-2", error != null ? error.getMessage() : "");
            }
        }), this);
    }
}
