package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Response;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.ActivityStack;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper for querying and setting the copper pay status. Results reach callers only through the
 * two UpdateCallback listeners set on this instance.
 */
public class CopperPayStatusNet extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> queryStatusListener;
    private UpdateCallback<ApiResponse> payStatusListener;


    /**
     * Forwards the result only when the response code is "0000". A null response or any other code
     * is dropped without calling the listener.
     */
    private Response.Listener<ApiResponse> queryResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response != null && "0000".equals(response.getResponseCode())) {
                if (queryStatusListener != null) {
                    queryStatusListener.onUpdate(response);
                }
            }
        }
    };

    /**
     * Sends a request with no parameters. No error listener is registered, so a failed request
     * produces no callback.
     */
    public void queryCopperPayStatus() {

        StringBuffer stringBuffer = new StringBuffer(Environment_Config.getInstance().getFTIS2Url(true,
                Environment_Config.FTIS2ServerName.trade));

        stringBuffer.append("copper/queryCopperPayStatus");

        String userAlias = stringBuffer.toString();

        // Exceptions while building or queuing the request are swallowed, and the caller gets no
        // callback.
        try {
            EpaBeanRequest2 request = new EpaBeanRequest2(userAlias, null, queryResponseListener, null);
            request.setUomParams("sz", "paymentsetting", ActivityStack.getInstance().getActivityName(), true);
            RequestManager.getInstance().add(request, this, false);
        } catch (Exception e) {
        }
    }

    public void setPayStatusListener(UpdateCallback<ApiResponse> payStatusListener) {
        this.payStatusListener = payStatusListener;
    }


    /**
     * useSecurePwd picks both the endpoint and the password form. The secure endpoint gets the
     * password URL-encoded; the other gets it exactly as passed.
     */
    public void setCopperPayStatus(String ifWhiteList, String pwdType, String passWord, String message, String needUpdateAuthdata, boolean useSecurePwd) {

        String userAlias;
        if (useSecurePwd) {
            StringBuffer stringBuffer = new StringBuffer(Environment_Config.getInstance().getFTIS2Url(true,
                    Environment_Config.FTIS2ServerName.trade));

            stringBuffer.append("copper/setCopperPayStatusSecure");
            userAlias = stringBuffer.toString();
        } else {
            StringBuffer stringBuffer = new StringBuffer(Environment_Config.getInstance().getFTIS2Url(true,
                    Environment_Config.FTIS2ServerName.trade));

            stringBuffer.append("copper/setCopperPayStatus.do");
            userAlias = stringBuffer.toString();
        }

        List<NameValuePair> lstNameValue = new ArrayList<>();
        // The JSON object returned here is filled below and sent, encrypted, as the "data" pair in
        // lstNameValue.
        JSONObject jsonObject = CommonUtils2.addNameValue("service", "setCopperPayStatus", lstNameValue);
        try {
            jsonObject.put("ifWhiteList",ifWhiteList);
            jsonObject.put("pwdType",pwdType);
            if (useSecurePwd) {
                jsonObject.put("passWord", URLEncoder.encode(passWord));
            } else {
                jsonObject.put("passWord", passWord);
            }
            jsonObject.put("message", message);
            jsonObject.put("needUpdateAuthdata", needUpdateAuthdata);
            jsonObject.put("ifaaVersion", FpProxyUtils.getInstance().getIfaaVersion());
            jsonObject.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            jsonObject.put("outBizNo", FpProxyUtils.getInstance().getOutBizNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        lstNameValue.add(new BasicNameValuePair("data", PbeCrypto.encrypt(jsonObject.toString())));

        try {
            EpaBeanRequest2 request = new EpaBeanRequest2(userAlias, lstNameValue,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            // Unlike the query, any non-null response reaches the listener,
                            // whatever its code.
                            if (response != null&&CopperPayStatusNet.this.payStatusListener!=null) {
                                CopperPayStatusNet.this.payStatusListener.onUpdate(response);
                            }
                        }
                    }, null);

            request.setUomParams("sz", "paymentsetting", ActivityStack.getInstance().getActivityName(), true);
            RequestManager.getInstance().add(request, this, false);
        } catch (Exception e) {
        }

    }

    public void setQueryStatusListener(UpdateCallback<ApiResponse> queryStatusListener) {
        this.queryStatusListener = queryStatusListener;
    }
}
