package com.mivaro.mobile.paysdk.pay.common.network;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class CashierBeanRequest extends com.mivaro.mobile.paysdk.kernel.utils.network.CashierBeanRequest {

    public CashierBeanRequest(int method, String url, Map<String, String> params, Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) throws UnsupportedEncodingException {
        super(method, url, params, listener, errorListener);
    }

    @Override
    protected void onSessionTimeout() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
    }

    @Override
    protected Response<CashierBean> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            LogUtils2.logDebug("CashierBeanRequest", "network network result: " + jsonString);
            for (Map.Entry<String, String> entry : networkResponse.headers.entrySet()) {
                if ((entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) && getListener() != null) {
                    //未登录，请求session错误
                    CashierBean responseBeen = new CashierBean();
                    responseBeen.setResponseCode("5015");
                    responseBeen.setResponseMsg("" + jsonString);
                    reportFailure(responseBeen);
                    LogUtils2.logDebug("", "");
                    DeviceStatisticsUtil.reportErrorEvent("", entry.getKey(), "" + entry.getValue(), "" + jsonString);
                    onSessionTimeout();
                    return Response.error(new NeedLogonError());
                }

            }

            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("responseData") && jsonObject.get("responseData") == null) {
                CashierBean responseBeen = new CashierBean();
                responseBeen.setResponseCode("5016");
                responseBeen.setResponseMsg("服务器返回responseData为null");
                reportFailure(responseBeen);
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(networkResponse));
            } else {
                CashierBean responseBeen = new CashierBean(jsonObject);
                reportFailure(responseBeen);
                return Response.success(responseBeen, HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    public CashierBeanRequest(String functionId, List<NameValuePair> nameValuePairs,
                              Response.Listener<CashierBean> tListener, Response.ErrorListener errorListener) {
        super(Method.GET, CommonUtils2.newBuilder(functionId, "")
                .append(URLEncodedUtils.format(nameValuePairs, "UTF-8")).toString(), "", tListener, errorListener);
    }

    private void reportFailure(CashierBean responseBeen) {
        String url = getOriginUrl();
        if (!"0000".equals(responseBeen.getResponseCode())) {
            String errorCode = responseBeen.getResponseCode();
            String errorMsg = responseBeen.getResponseMsg();

            Activity activity = PayPageManager.getInstance().peekTopActivity();
            String pagedId = "";
            //顶层activity的类名
            if (activity != null) {
                pagedId = activity.getClass().getName();
            }

            KernelConfig.PageInfo pageInfo = KernelConfig.getEndpoint(url);
            if (pageInfo != null) {
                errorCode = pageInfo.getCode() + "_" + errorCode;
                DeviceStatisticsUtil.reportBusinessException(pageInfo.getName(), pagedId, url, errorCode, errorMsg, "", "2");
            }
        }
    }

}
