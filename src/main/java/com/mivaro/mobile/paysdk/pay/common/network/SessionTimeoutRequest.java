package com.mivaro.mobile.paysdk.pay.common.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.pay.SingleClickPayAssist;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionTimeoutRequest extends com.mivaro.mobile.paysdk.kernel.utils.network.CashierBeanRequest {



    public SessionTimeoutRequest(int method, String url, Map<String, String> params, Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) throws UnsupportedEncodingException {
        super(method, url, params, listener, errorListener);
    }

    @Override
    protected void onSessionTimeout() {
        PayResultUtils.resetPayState(SingleClickPayAssist.AssistResultCode.TIMEOUT);
    }

    @Override
    protected Response<CashierBean> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            LogUtils2.logDebug("volley network result",jsonString);
            for (Map.Entry<String, String> entry : networkResponse.headers.entrySet()) {
                if ((entry.getKey().equals("passport.login.flag")||entry.getKey().equals("sdk.session.timeout")) && getListener() != null) {
                    //未登录，请求session错误
                    CashierBean responseBeen = new CashierBean();
                    responseBeen.setResponseCode("5015");
                    responseBeen.setResponseMsg("" + jsonString);
                    LogUtils2.logDebug("", "请求会话失效 passport need login");
                    DeviceStatisticsUtil.reportErrorEvent("请求会话失效", entry.getKey(), "" + entry.getValue(), "" + jsonString);
                    onSessionTimeout();
                    return Response.error(new NeedLogonError());
                }

            }

            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("responseData") && jsonObject.get("responseData") == null) {
                CashierBean responseBeen = new CashierBean();
                responseBeen.setResponseCode("5016");
                responseBeen.setResponseMsg("服务器返回responseData为null");
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(networkResponse));
            } else {
                return Response.success(new CashierBean(jsonObject), HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

}
