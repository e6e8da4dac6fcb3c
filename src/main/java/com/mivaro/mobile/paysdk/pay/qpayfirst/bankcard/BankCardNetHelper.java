package com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the bank-card requests chosen by action code. 1045 adds a card and 1046 runs the no-card
 * add-card validation. Both build a JSON body, encrypt it into the POST parameters and post it to
 * a path under baseUrl.
 */
public class BankCardNetHelper<T> extends CashierRequest<T> {

    private static final String baseUrl = UrlConfig.getInstance().baseUrl;
    private static final String TAG = "QPayBankCardNetHelper";

    @Override
    public void requestByAction(final Bundle params, int action, UpdateCallback<CashierBean> callback, Class<T> tClass) {
        // Any other action code sends no request, and the callback is never called.
        switch (action) {
            // 添加银行卡
            case 1045:
                CashierBeanRequest addCardRequest = null;
                String url = "";
                Map<String, Object> addCardRequestBody = new HashMap<String, Object>();
                // A missing string is sent as "", so its key is always in the JSON.
                // merchantOrderIds is put as it is and may be null.
                addCardRequestBody.put("payOrderId", params.getString("payOrderId") == null ? "" : params.getString("payOrderId"));
                addCardRequestBody.put("orderType", params.getString("orderType") == null ? "" : params.getString("orderType"));
                addCardRequestBody.put("merchantOrderIds", params.getStringArray("merchantOrderIds"));
                // The body is serialized to JSON once and logged before it is encrypted. Only the
                // encrypted form goes into mPostData.
                String addCardRequestJsonStr = JSON.toJSONString(addCardRequestBody);
                LogUtils2.logDebug("QPayBankCardNetHelper", "addCardNetRequest request param: " + addCardRequestJsonStr);
                HashMap<String, String> mPostData = new HashMap<String, String>();
                SymmetricCrypto.addSymmetryParams(mPostData, SymmetricCrypto.encrypt(addCardRequestJsonStr));
                url = baseUrl + "standardCashier/addCard.do";

                Response.Listener<CashierBean> listener = createResponseListener(callback, tClass);
                // The full request URL is passed as the log tag, so errors from this request are
                // recorded under the endpoint address.
                Response.ErrorListener errorListener = new AddCardErrorListener(this, baseUrl
                        + "standardCashier/addCard.do", callback);
                try {
                    addCardRequest = new CashierBeanRequest(Request.Method.POST, url, mPostData, listener, errorListener);
                } catch (UnsupportedEncodingException e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                RequestManager.getInstance().addRequest(addCardRequest, this, false);
                break;
            // 无卡添加银行卡校验
            case 1046:
                String validateUrl = "";
                Map<String, Object> validateRequestBody = new HashMap<String, Object>();
                // As with add-card, every absent string becomes "". checkSignStatus is false when
                // the key is missing.
                String payOrderId = params.getString("payOrderId") == null ? "" : params.getString("payOrderId");
                String orderType = params.getString("orderType") == null ? "" : params.getString("orderType");
                String[] merchantOrderIds = params.getStringArray("merchantOrderIds");
                String rcsCode = params.getString("rcsCode") == null ? "" : params.getString("rcsCode");
                String providerCode = params.getString("providerCode") == null ? "" : params.getString("providerCode");
                String payTypeCode = params.getString("payTypeCode") == null ? "" : params.getString("payTypeCode");
                String payChannelCode = params.getString("payChannelCode") == null ? "" : params.getString("payChannelCode");
                String name = params.getString("name") == null ? "" : params.getString("name");
                String idNo = params.getString("idNo") == null ? "" : params.getString("idNo");
                String idType = params.getString("idType") == null ? "" : params.getString("idType");
                String cardType = params.getString("cardType") == null ? "" : params.getString("cardType");
                String cashierType = params.getString("cashierType") == null ? "" : params.getString("cashierType");
                boolean checkSignStatus = params.getBoolean("checkSignStatus", false);
                validateRequestBody.put("payOrderId", payOrderId);
                validateRequestBody.put("orderType", orderType);
                validateRequestBody.put("merchantOrderIds", merchantOrderIds);
                validateRequestBody.put("rcsCode", rcsCode);
                validateRequestBody.put("providerCode", providerCode);
                validateRequestBody.put("payTypeCode", payTypeCode);
                validateRequestBody.put("payChannelCode", payChannelCode);
                validateRequestBody.put("name", name);
                validateRequestBody.put("idNo", idNo);
                validateRequestBody.put("idType", idType);
                validateRequestBody.put("cardType", cardType);
                validateRequestBody.put("cashierType", cashierType);
                validateRequestBody.put("checkSignStatus", checkSignStatus);
                String validateRequestJsonStr = JSON.toJSONString(validateRequestBody);
                LogUtils2.logDebug(TAG, "addCardValidateNetRequest request built");
                HashMap<String, String> validateRequestPostArgs = new HashMap<String, String>();
                SymmetricCrypto.addSymmetryParams(validateRequestPostArgs, SymmetricCrypto.encrypt(validateRequestJsonStr));
                validateUrl = baseUrl + "card/noCardAddCardValidate.do";
                CashierBeanRequest validateRequest = null;
                Response.Listener<CashierBean> validateResponseListener = createResponseListener(callback, tClass);
                // This handler returns the error inside a CashierBean, so the response callback
                // can tell a failed validation from a null result.
                Response.ErrorListener validateErrorListener = new CardValidateErrorListener(this, callback);
                try {
                    validateRequest = new CashierBeanRequest(Request.Method.POST, validateUrl, validateRequestPostArgs, validateResponseListener, validateErrorListener);
                } catch (UnsupportedEncodingException e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                }
                RequestManager.getInstance().addRequest(validateRequest, this, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestWithErrorListener(Bundle params, int action, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> tClass) {

    }

    @Override
    public String resolveUrl(Bundle params, int action, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> tClass) {
        return null;
    }
}
