package com.mivaro.mobile.epa.paymentcode.collectmoney.receipt;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.ResultCallback;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.PayingRecordResult;
import com.mivaro.mobile.epa.paymentcode.network.AuthRetryRequest;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * The collect code's requests to the trade server, sent the way the history queries are: the
 * fields as encrypted JSON in the data parameter.
 */
public class ReceiptApi {

    private static final String TAG = "ReceiptApi";

    /**
     * Ends the account's earlier collecting session, so the payments shown on the collect page are
     * those made from now on.
     */
    public void exitReceiver(String accountNo) {
        send("receiptCode/exitReciver", fields("userNo", accountNo), null);
    }

    /**
     * The payments under way to the signed-in account since version (the version of the last reply;
     * empty the first time); the reply comes as a PayingRecordResult.
     */
    public void getPendingPayment(String version, final ResultCallback callback) {
        JSONObject fields = fields("userNo", currentAccountNo(), "version", version == null ? "" : version);
        send("receiptCode/queryPaying", fields, new Parser() {
            @Override
            public Object parse(JSONObject result) {
                return new PayingRecordResult(result);
            }
        }, callback);
    }

    /**
     * The content of the signed-in account's collect code, for an amount and reason (both may be
     * empty); the reply is the content as a String.
     */
    public void getReceiptCode(String amount, String reason, final ResultCallback callback) {
        JSONObject fields = fields("userNo", currentAccountNo(), "amount", amount == null ? "" : amount,
                "reason", reason == null ? "" : reason);
        send("receiptCode/createReceiptCode", fields, new Parser() {
            @Override
            public Object parse(JSONObject result) {
                return result.optString("qrCode");
            }
        }, callback);
    }

    private interface Parser {
        Object parse(JSONObject result) throws Exception;
    }

    private static String currentAccountNo() {
        return ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();
    }

    private static JSONObject fields(String... keysAndValues) {
        JSONObject jso = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                jso.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return jso;
    }

    private void send(String path, JSONObject fields, Parser parser) {
        send(path, fields, parser, null);
    }

    /**
     * Failure codes as in the history queries: "-0x01" for no reply, "-0x02" for a reply without
     * result, "-0x03" when the result can't be read, the server's code otherwise; a network error
     * gives a null code.
     */
    private void send(String path, JSONObject fields, final Parser parser, final ResultCallback callback) {
        String data = "";
        try {
            data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(fields.toString()), "UTF-8");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
                + path + "?data=" + data;
        Response.Listener<NetworkBean> listener = new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                if (callback == null) {
                    return;
                }
                if (response == null) {
                    callback.onFailure("-0x01", null);
                    return;
                }
                JSONObject result = response.result;
                if (result == null) {
                    callback.onFailure("-0x02", null);
                    return;
                }
                if (!"0000".equals(response.getResponseCode())) {
                    callback.onFailure(response.getResponseCode(), response.getResponseMsg());
                    return;
                }
                Object parsed;
                try {
                    parsed = parser.parse(result);
                } catch (Exception e) {
                    callback.onFailure("-0x03", null);
                    return;
                }
                callback.onSuccess(parsed);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d(TAG, path + " failed");
                if (callback != null) {
                    callback.onFailure(null, error != null ? error.getMessage() : "");
                }
            }
        };
        AuthRetryRequest request = new AuthRetryRequest(url, listener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, TAG);
    }
}
