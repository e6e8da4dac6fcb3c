/*
 * Asks the trade server whether JotPay is open for the user and reports the server's status string
 * through JotPayCallback. queryJotPay builds the URL, attaches the caller's token and queues the
 * request. The outcome then arrives asynchronously on one of the two listeners.
 */
package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.primaryrealname.g.BaseResponse2;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import text.CommonUtils2;

/**
 * 查询 JotPay 开通状态
 */
public class JotPayChecker {
    /**
     * Context passed to the request this checker builds; it is set once in the constructor.
     */
    private Activity activity;

    public interface JotPayCallback {
        void success(String status);
        void fail();
    }

    public JotPayChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The callback must be non-null, because both listeners call it without a check. The token is
     * attached to the request before it is queued.
     */
    public void queryJotPay(final JotPayCallback callback, UomBean token) {
        StringBuffer stringBuffer = new StringBuffer(Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade));
        String url = CommonUtils2.appendPair(stringBuffer, "payment/", "queryJotPay");
        NetworkBeanRequest queryJotPay = new PrimaryRealNameRequest(activity, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                BaseResponse2 basePayResponse = new BaseResponse2(networkBean.result);
                try {
                    // success needs both a 0000 response code and a status field in the result. A
                    // 0000 reply without status is reported as fail, just like any other code.
                    if ("0000".equals(basePayResponse.responseCode)) {
                        if(networkBean.result.has("status")){
                            callback.success(networkBean.result.getString("status"));
                        }else{
                            callback.fail();
                        }
                    } else {
                        callback.fail();
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.fail();
            }
        });
        queryJotPay.setUomObject(token);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(queryJotPay, this);
    }


}
