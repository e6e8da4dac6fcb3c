package com.mivaro.mobile.epa.transfermanager.ui.scan.collect.payment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Tells the collect code's server that a payment under way was given up (cancelled, failed, or the
 * page left unpaid), so the collecting side stops showing it as paying.
 */
public class PaymentCanceller {

    private static final String TAG = "PaymentCanceller";

    public void cancel(String payerUserNo, String payingNo, String payeeUserNo) {
        String data = "";
        try {
            JSONObject fields = new JSONObject();
            fields.put("userNo", payerUserNo);
            fields.put("payingNo", payingNo);
            fields.put("receiverNo", payeeUserNo);
            data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(fields.toString()), "UTF-8");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
                + "receiptCode/cancelPaying?data=" + data;
        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url, null,
                new Response.Listener<EPABean>() {
                    @Override
                    public void onResponse(EPABean response) {
                        LogUtils.d(TAG, "cancelled: " + (response == null ? null : response.getResponseCode()));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.d(TAG, "cancel failed");
                    }
                });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, TAG);
    }
}
