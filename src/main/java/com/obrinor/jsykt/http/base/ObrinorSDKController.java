package com.obrinor.jsykt.http.base;

import android.text.TextUtils;

import com.obrinor.jsykt.http.base.action.AbstractBaseAction;
import com.obrinor.jsykt.http.base.callback.HttpCallback;
import com.obrinor.jsykt.http.base.client.ObrinorOKHttpClient;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.base.entity.request.FileParam;
import com.obrinor.jsykt.http.base.entity.request.HttpParam;
import com.obrinor.jsykt.utils.LogUtil;

import java.util.List;
import java.util.Map;

public class ObrinorSDKController {

    private static final String TAG = "";
    protected ObrinorHttpWrapper mObrinorHttpWrapper;


    public ObrinorSDKController() {
        mObrinorHttpWrapper = getObrinorHttpWrapper();
    }

    protected ObrinorHttpWrapper getObrinorHttpWrapper() {
        return new ObrinorOKHttpClient();
    }

    private <T> HttpCallback<String> getHttpCallback(final RequestCallback<T> callback) {
        return new HttpCallback<String>() {

            @Override
            public void onHttpFailure(String error, Exception e) {

                if (e != null) {
                    e.printStackTrace();
                }

                LogUtil.e(TAG, e == null ? "" : e.toString());

                if (callback != null) {
                    callback.onHttpFailure(TextUtils.isEmpty(error) ? "" : error, e);
                }
            }

            @Override
            public void onHttpSuccess(String result) {
                try {
                    if (callback != null) {
                        T parseResult = callback.parseToObject(result);
                        callback.onHttpSuccess(parseResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, e.toString());
                    onHttpFailure("", e);
                }
            }
        };
    }

    public void executeAction(AbstractBaseAction action) {
        ObrinorSDKController.RequestEntity requestEntity = action.getRequestEntity();

        if (requestEntity.httpParam == null) {
            postRequest(requestEntity, action.getRequestCallback());
        } else {
            http(action.httpMethod(), requestEntity, action.getRequestCallback());
        }
    }


    public <T> void http(HttpMethod httpMethod, RequestEntity requestEntity, RequestCallback<T> requestCallback) {
        mObrinorHttpWrapper.http(httpMethod, requestEntity.requestUrl, requestEntity.httpParam, getHttpCallback(requestCallback));
    }


    public <T> void postRequest(String requestUrl, Map<String, String> requestParams, Map<String, String> requestHeader,
                                RequestCallback<T> requestCallback) {
        postRequest(requestUrl, requestParams, requestHeader, null, requestCallback);
    }


    public <T> void postRequest(String requestUrl, Map<String, String> requestParams, Map<String, String> requestHeader,
                                List<FileParam> fileParams,
                                RequestCallback<T> requestCallback) {
        mObrinorHttpWrapper.postAsyn(requestUrl,
                requestParams,
                requestHeader,
                fileParams,
                getHttpCallback(requestCallback));
    }


    public <T> void postRequest(RequestEntity requestEntity, RequestCallback<T> requestCallback) {
        postRequest(requestEntity.requestUrl, requestEntity.requesdtParams, requestEntity.requestHeaders, requestEntity.fileParams, requestCallback);
    }


    public static abstract class RequestCallback<T> implements HttpCallback<T> {

        protected abstract T parseToObject(String response);
    }

    public static class RequestEntity {

        public boolean isLoading;

        public String requestUrl;

        public Map<String, String> requesdtParams;

        public Map<String, String> requestHeaders;


        public List<FileParam> fileParams;

        public HttpParam httpParam;

    }


}
