package com.mivaro.mobile.paysdk.kernel.request.common;

import com.mivaro.mobile.paysdk.kernel.channel.SdkType;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.network.BaseRequestListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TargetUrlRequester extends BaseRequestListener {

    /**
     * 获得跳转地址
     *
     * @param sdkType
     * @param targetUrl
     * @param callback
     */
    public void requestJson(SdkType sdkType, String targetUrl,
                            UpdateCallback<String> callback) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("", ""));
        params.add(new BasicNameValuePair("viewType", "json"));
        params.add(new BasicNameValuePair("agentType", "app"));
        params.add(new BasicNameValuePair("targetUrl", targetUrl));
        String url = UrlConfig.getInstance().trustLoginUrl;
        CommonStringRequest jsonRequest = new CommonStringRequest(
                url,
                params,
                new UpdateResponseListener(this, callback),
                new UpdateErrorListener(this, callback));

        switch (sdkType) {
            case PAYSDK:
                RequestManager.getInstance().addRequest(jsonRequest, this, false);
                break;
            case PWDSDK:
                RequestManager.getInstance().addPwdRequest(jsonRequest, this);
                break;
            case AUTHSDK:
                RequestManager.getInstance().addAuthRequest(jsonRequest, this);
                break;
            case IFAASDK:
                RequestManager.getInstance().addIfaaRequest(jsonRequest, this);
                break;
            case UNFREEZESDK:
                RequestManager.getInstance().addUnfreezeRequest(jsonRequest, this);
                break;
            default:
                break;
        }
    }

    public void requestRestrict(SdkType sdkType, String targetUrl,
                                UpdateCallback<String> callback) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("", ""));
        params.add(new BasicNameValuePair("mode", "restrict"));
        params.add(new BasicNameValuePair("targetUrl", targetUrl));
        String url = UrlConfig.getInstance().trustLoginUrl;
        CommonStringRequest jsonRequest = new CommonStringRequest(
                url,
                params,
                new UpdateResponseListener(this, callback),
                new UpdateErrorListener(this, callback));
        switch (sdkType) {
            case PAYSDK:
                RequestManager.getInstance().addRequest(jsonRequest, this, false);
                break;
            case PWDSDK:
                RequestManager.getInstance().addPwdRequest(jsonRequest, this);
                break;
            case AUTHSDK:
                RequestManager.getInstance().addAuthRequest(jsonRequest, this);
                break;
            case IFAASDK:
                RequestManager.getInstance().addIfaaRequest(jsonRequest, this);
                break;
            case UNFREEZESDK:
                RequestManager.getInstance().addUnfreezeRequest(jsonRequest, this);
                break;
            default:
                break;
        }
    }
}
