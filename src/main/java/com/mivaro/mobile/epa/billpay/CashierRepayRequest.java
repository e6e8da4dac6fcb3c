package com.mivaro.mobile.epa.billpay;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Wraps two encrypted loan-gateway requests. Successful results go to the PayCallback2, and
 * failures are shown as a toast.
 */
public class CashierRepayRequest extends BaseEpaRequestHelper {
    private PayCallback2 callback;

    public CashierRepayRequest(PayCallback2 callback) {
        this.callback = callback;
    }

    public void requestCashierData(String merchantOrderId, String repayTerm, String accountNo, String verifieId, String orderFlag, boolean faceJudge, String couponId) {
        List<NameValuePair> params = new ArrayList<>();
        //组装参数
        JSONObject data = new JSONObject();
        try {
            data.put("merchantOrderId", merchantOrderId);
            // The wire key is the lowercase "repayterm", not the camel-case parameter name.
            data.put("repayterm", repayTerm);
            data.put("accountNo", accountNo);
            data.put("verifieId", verifieId);
            data.put("orderFlag", orderFlag);
            // faceJudge is sent as a JSON boolean and every other field as a string. A null
            // argument is left out of the payload, because JSONObject.put with a null value
            // removes the key.
            data.put("faceJudge", faceJudge);
            data.put("couponId", couponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new BasicNameValuePair("service", "qrBuildCashierData"));
        // The whole JSON body is encrypted into the single "data" parameter, while "service" is
        // sent in plain text next to it.
        String encodeData = PbeCrypto.encrypt(data.toString());
        params.add(new BasicNameValuePair("data", encodeData));
        // The URL is loanGatewayUrl followed by "qrBuildCashierData.do?" and then the encoded
        // params.
        String url = builderUrl(EndpointConfig.getInstance().loanGatewayUrl, new StringBuilder().append("qrBuildCashierData").append(".do?").toString(), params);
        EpaBeanRequest2 request = new EpaBeanRequest2(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ApiResponse res = (ApiResponse) response;
                handleOrderInfoResponse(res);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            }
        });
        RequestManager.getInstance().add(request, this, false);
    }


    public void requestTrialRepayPlan(String loanApplyAmount, String loanRate, String loanTerm, String repayWay, String termType, String projectCode) {
        List<NameValuePair> params = new ArrayList<>();
        //组装参数
        JSONObject data = new JSONObject();
        try {
            data.put("loanApplyAmount", loanApplyAmount);
            data.put("loanRate", loanRate);
            data.put("loanTerm", loanTerm);
            data.put("repayWay", repayWay);
            data.put("termType", termType);
            data.put("projectCode", projectCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new BasicNameValuePair("service", "queryPlsTrialRepayPlan"));
        String encodeData = PbeCrypto.encrypt(data.toString());
        params.add(new BasicNameValuePair("data", encodeData));
        // The base is ftisBaseUrl plus "loan/", and the path is "queryPlsTrialRepayPlan.do?".
        String url = builderUrl(CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().ftisBaseUrl, "loan/"), CommonUtils2.concatTwo("queryPlsTrialRepayPlan", ".do?"), params);
        EpaBeanRequest2 request = new EpaBeanRequest2(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ApiResponse res = (ApiResponse) response;
                handleTrialPlanResponse(res);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
            }
        });
        RequestManager.getInstance().add(request, this, false);


    }

    // 获取还款计划
    private void handleTrialPlanResponse(ApiResponse res) {
        // The dialog is dismissed first so it closes even when res is null or the call does not
        // succeed.
        CrossProgressDialog.dismissProgress();
        if (res == null) {
            return;
        }
        RentalEvent rentalEvent = new RentalEvent(res.getJSONObjectData());
        // Only "0000" counts as success. Any other code shows the server message, if there is one,
        // and never calls the callback.
        if (rentalEvent.getResponseCode().equals("0000")) {
            callback.onRepayPlanLoaded(rentalEvent);
        } else {
            if (!TextUtils.isEmpty(rentalEvent.getResponseMsg())) {
                ToastUtil.showMessage(rentalEvent.getResponseMsg());
            }
        }

    }

    private void handleOrderInfoResponse(ApiResponse res) {
        CrossProgressDialog.dismissProgress();
        if (res == null) {
            return;
        }
        String orderInfo = null;
        try {
            // orderInfo is nested under responseData. If either key is missing, a JSONException
            // leaves orderInfo null, and the response message is shown instead.
            orderInfo = res.getJSONObjectData().getJSONObject("responseData").getString("orderInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (orderInfo != null) {
            callback.submitPay(orderInfo);
        } else {
            if (!TextUtils.isEmpty(res.getResponseMsg())) {
                ToastUtil.showMessage(res.getResponseMsg());
            }
        }

    }
}
