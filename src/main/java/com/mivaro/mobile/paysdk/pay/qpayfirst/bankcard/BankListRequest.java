package com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.UnsupportedEncodingException;

/**
 * 获取付款银行卡列表
 */
public class BankListRequest extends BaseRequestListener {
    /**
     * Must be set through setCallback before a response arrives, because every outcome is reported
     * through it.
     */
    private UpdateCallback<CashierBean> callback;

    @SneakyThrows
    public void queryBankList(String payOrderId, String orderType, String[] merchantIDs) {
        StringBuffer sb = new StringBuffer();
        sb.append(UrlConfig.getInstance().baseUrl).append("card/queryBankList.do?");
        Map<String, Object> cparams = new HashMap<>();
        cparams.put("payOrderId", payOrderId);
        cparams.put("orderType", orderType);
        cparams.put("merchantOrderIds", merchantIDs);
        String json = JSON.toJSONString(cparams);
        LogUtils2.logDebug("EPA_", sb.toString() + json);

        Map<String, String> params = new HashMap<>();
        SymmetricCrypto.addSymmetryParams(params, SymmetricCrypto.encrypt(json));
        CashierBeanRequest request = null;
        try {
            request = new CashierBeanRequest(Request.Method.POST, sb.toString(), params, listener, this);
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
        }
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    /**
     * The letter table is loaded when this listener is created together with the request object,
     * so the application context must exist by then. The letters decide both which keys are read
     * and in what order.
     */
    private Response.Listener<CashierBean> listener = new Response.Listener<CashierBean>() {

        private String[] uppercaseLetters = PaySdkContext.getApplication().getResources().getStringArray(R.array.paysdk_uppercase_letters);
        private int LETTERS_LEN = uppercaseLetters.length;

        @Override
        public void onResponse(final CashierBean response) {
            if (response == null) {
                callback.onUpdate(null);
                return;
            }
            // Only "0000" is parsed. Any other code reaches the callback as null, the same as a
            // null response.
            if ("0000".equals(response.getResponseCode())) {

                Map<String, String> rdata = new HashMap<>();

                JSONObject jsonObject = response.getJsonObject();
                parseDepositBanks(rdata, jsonObject, "depositBank", "depositCardUrl", "depositDayLimt", "depositSingleLimit");
                parseDepositBanks(rdata, jsonObject, "creditBank", "creditCardUrl", "creditDayLimt", "creditSingleLimit");
                response.setResponseData(rdata);

                Map<String, Object> rlist = new HashMap<>();
                parseLimitList(rlist, jsonObject, "creditLimit");
                parseLimitList(rlist, jsonObject, "depositLimit");
                response.setData(rlist);
                callback.onUpdate(response);
            } else {
                LogUtils2.logDebug("a", "success false");
                callback.onUpdate(null);
            }
        }

        // Gathers every BankInfo under the letter keys into one list. Keys not in the letter table
        // are skipped, and a non-object value leaves keyName out of rlist.
        private void parseLimitList(Map<String, Object> rlist, JSONObject jsonObject, String keyName) {
            if (jsonObject.has(keyName)) {
                try {
                    Object dp = jsonObject.get(keyName);
                    if (dp instanceof JSONObject) {
                        JSONObject jsonObj = jsonObject.getJSONObject(keyName);
                        List<BankInfo> banks = new ArrayList<>();
                        for (int i = 0; i < LETTERS_LEN; i++) {
                            if (jsonObj.has(uppercaseLetters[i])) {
                                JSONArray bkmsgs = jsonObj.getJSONArray(uppercaseLetters[i]);
                                for (int j = 0; j < bkmsgs.length(); j++) {
                                    String bmsg = bkmsgs.get(j).toString();
                                    BankInfo bank = JSON.parseObject(bmsg, BankInfo.class);
                                    banks.add(bank);
                                }
                            }
                        }
                        rlist.put(keyName, banks);
                    }
                } catch (JSONException e) {
                    LogUtils2.logDebug("a", "json error");
                    callback.onUpdate(null);
                }
            }
        }

        // Flattens each letter group into four pipe-separated strings whose positions line up.
        // Example: A holds banks X and Y, B holds Z; the names string becomes "A|X|Y|B|Z|" and the
        // other three follow the same layout. A null field appends "null|".
        private void parseDepositBanks(Map<String, String> rdata, JSONObject jsonObject, String b, String u, String d, String t) {
            LogUtils2.logDebug("bankList ", b);
            if (jsonObject.has(b)) {
                Object dp = null;
                try {
                    dp = jsonObject.get(b);

                    if (dp instanceof JSONObject) {
                        JSONObject jsonObj = jsonObject.getJSONObject(b);
                        StringBuffer bankNameBuffer = new StringBuffer();
                        StringBuffer urlBuffer = new StringBuffer();
                        StringBuilder dayBuffer = new StringBuilder();
                        StringBuilder singleBuffer = new StringBuilder();
                        for (int i = 0; i < LETTERS_LEN; i++) {
                            if (jsonObj.has(uppercaseLetters[i])) {
                                bankNameBuffer.append(uppercaseLetters[i] + "|");
                                urlBuffer.append(uppercaseLetters[i] + "|");
                                dayBuffer.append(uppercaseLetters[i] + "|");
                                singleBuffer.append(uppercaseLetters[i] + "|");
                                JSONArray bkmsgs = jsonObj.getJSONArray(uppercaseLetters[i]);

                                for (int j = 0; j < bkmsgs.length(); j++) {
                                    String bmsg = bkmsgs.get(j).toString();
                                    BankInfo bank = JSON.parseObject(bmsg, BankInfo.class);
                                    bankNameBuffer.append(bank.getBankRescName() + "|");
                                    urlBuffer.append(bank.getBankIconUrl() + "|");
                                    dayBuffer.append(bank.getDayLimit() + "|");
                                    singleBuffer.append(bank.getSingleLimit() + "|");
                                }
                            }
                        }
                        LogUtils2.logDebug("a", bankNameBuffer.toString());
                        rdata.put(b, bankNameBuffer.toString());
                        LogUtils2.logDebug("com.mivaro.mobile.paysdk.pay.qpayfirst.o1.a", urlBuffer.toString());
                        rdata.put(u, urlBuffer.toString());
                        rdata.put(d, dayBuffer.toString());
                        rdata.put(t, singleBuffer.toString());
                    }
                } catch (JSONException e) {
                    LogUtils2.logDebug("a", "json error");
                    callback.onUpdate(null);
                }
            }
        }
    };

    public void setCallback(UpdateCallback<CashierBean> callback) {
        this.callback = callback;
    }

}
