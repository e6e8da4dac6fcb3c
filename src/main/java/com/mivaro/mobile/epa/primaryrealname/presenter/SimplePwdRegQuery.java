package com.mivaro.mobile.epa.primaryrealname.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import text.CommonUtils2;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 查询简易密码注册状态
 */
public class SimplePwdRegQuery {
    Activity activity;

    /**
     * The status result and the failures use separate callbacks, and either may be passed as null.
     */
    public interface SimplePwdRegCallback {
        void callback(String simplepwdReg);
    }

    public interface ServiceCallback {
        void networkError(String errorMsg);
        void serviceError(String responseCode, String responseMsg);
    }

    public SimplePwdRegQuery(Activity activity){
        this.activity = activity;
    }

    /**
     * The service name appears in the path and again as a query parameter. It is URL-encoded as
     * UTF-8 after the "?" that the path already ends with.
     */
    public void querySimplePwdReg(final SimplePwdRegCallback regCallback, final ServiceCallback serviceCallback, UomBean uomBean) {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "getSimplepwdReg"));
        String url = CommonUtils2.appendUrlEncoded(params, "UTF-8",
                new StringBuilder()
                        .append(Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade))
                        .append("paytype/getSimplepwdReg?"));
        LogUtils.d("sendGetSimplepwdRegRequest", "url:" + url);

        NetworkBeanRequest req = new PrimaryRealNameRequest(activity, url, new Listener<NetworkBean>() {

            @Override
            public void onResponse(NetworkBean response) {
                handleSimplePwdRegResult(response, regCallback, serviceCallback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (serviceCallback != null) {
                    serviceCallback.networkError(VolleyErrorHelper.getMessage(error));
                }
            }
        });
        req.setUomObject(uomBean);
        // Queued under the tag "getSimplepwdReg".
        VolleyRequestController.getInstance().addToRequestQueue(req, "getSimplepwdReg", false);
    }

    /**
     * Success is only "0000". regCallback then gets simplepwdReg, which optString makes "" if the
     * key is absent. Any other code goes to serviceError with the code and message. No response
     * body gives serviceError("", "no_data"), so an empty code means no server code was read.
     * Network errors go to networkError instead, which keeps the two kinds of failure apart.
     */
    private void handleSimplePwdRegResult(NetworkBean response, SimplePwdRegCallback regCallback, ServiceCallback serviceCallback) {
        if (response != null && response.result != null) {
            final JSONObject jResponse = response.result;

            String responseCode = null;
            String responseMsg = null;
            String simplepwdReg = null;

            if (jResponse != null) {
                try {
                    responseCode = jResponse.optString("responseCode");
                    responseMsg = jResponse.optString("responseMsg");
                    simplepwdReg = jResponse.optString("simplepwdReg");
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }

            if ("0000".equals(responseCode)) {
                if (regCallback != null) {
                    regCallback.callback(simplepwdReg);
                }
            } else {
                if (serviceCallback != null) {
                    serviceCallback.serviceError(responseCode, responseMsg);
                }
            }
        } else {
            if (serviceCallback != null) {
                serviceCallback.serviceError("", "no_data");
            }
        }
    }
}
