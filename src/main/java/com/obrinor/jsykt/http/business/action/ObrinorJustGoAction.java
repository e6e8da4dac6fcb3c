package com.obrinor.jsykt.http.business.action;

import com.obrinor.jsykt.http.ObrinorSDKInitializer;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.action.AbstractBaseAction;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.entity.request.FileParam;
import com.obrinor.jsykt.http.base.entity.request.HttpParam;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.sign.EncryptionTool;
import com.obrinor.jsykt.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Base for signed requests whose reply is a BaseResult<T>. It unwraps the reply and sends data or
 * errors to one callback. Subclasses give the path and the full reply type.
 */
public abstract class ObrinorJustGoAction<P, T> extends AbstractBaseAction<BaseResult<T>> {

    protected ObrinorSDKController.RequestEntity mRequestEntity = new ObrinorSDKController.RequestEntity();
    protected List<FileParam> files;
    protected Map<String, String> paramMap;
    protected BaseRequest<P> mParam;

    protected ActionRequestCallback<T> mRequestCallback;

    /**
     * JSON-only request: files stays null, so getRequestEntity sends a JSON body.
     */
    public ObrinorJustGoAction(BaseRequest<P> param, ActionRequestCallback2<T> requestCallback) {
        mRequestEntity.isLoading = false;
        this.mParam = param;
        this.mRequestCallback = requestCallback;
    }

    /**
     * Form and file request with no signed BaseRequest: nothing is signed and the request object
     * passed on is null.
     */
    public ObrinorJustGoAction(Map<String, String> paramMap, List<FileParam> files, ActionRequestCallback2<T> requestCallback) {
        mRequestEntity.isLoading = false;
        this.paramMap = paramMap;
        this.files = files;
        this.mRequestCallback = requestCallback;
    }

    /**
     * Signed request plus files; with a non-empty file list the request object is sent beside the
     * files, not as JSON.
     */
    public ObrinorJustGoAction(BaseRequest<P> param, Map<String, String> paramMap, List<FileParam> files, ActionRequestCallback2<T> requestCallback) {
        mRequestEntity.isLoading = false;
        this.mParam = param;
        this.paramMap = paramMap;
        this.files = files;
        this.mRequestCallback = requestCallback;
    }

    @Override
    public ObrinorSDKController.RequestCallback<BaseResult<T>> getRequestCallback() {
        return new ObrinorSDKController.RequestCallback<BaseResult<T>>() {
            @Override
            protected BaseResult<T> parseToObject(String response) {
                // The cast holds only if getBaseResultGenericType() returns the full parameterized
                // BaseResult<T> type.
                return (BaseResult<T>) JsonUtil.fromJson(response, getBaseResultGenericType());
            }

            @Override
            public void onHttpSuccess(BaseResult<T> success) {
                // A null parse result is reported as a failure with null message and exception.
                if (success == null) {
                    onHttpFailure(null, null);
                    return;
                }
                // Only "0000" counts as success; any other code, including a null code, goes to
                // the error branch.
                if (success.getResponseCode() != null && success.getResponseCode().equals("0000")) {
                    if (null != mRequestCallback) {
                        mRequestCallback.onSuccess(success.getData());
                    }
                } else {
                    // 匹配结果未被使用
                    success.getResponseCode().matches("0004|0001");
                    if (null != mRequestCallback) {
                        // The numeric form drops leading zeros, so "0004" reaches
                        // onServerReturnError as 4.
                        if (mRequestCallback instanceof ActionRequestCallback2) {
                            ActionRequestCallback2 callback2 = (ActionRequestCallback2) mRequestCallback;
                            callback2.onServerReturnError(Integer.parseInt(success.getResponseCode()), success.getResponseDesc());
                        } else {
                            mRequestCallback.onServerReturnError(success.getResponseDesc());
                        }
                    }
                }
            }

            @Override
            public void onHttpFailure(String error, Exception e) {
                if (null != mRequestCallback) {
                    mRequestCallback.onFailure(error, e);
                }
            }
        };
    }

    /**
     * Signs and packs the request each time it is called, reusing the same RequestEntity.
     */
    @Override
    public ObrinorSDKController.RequestEntity getRequestEntity() {

        HttpParam httpParam = new HttpParam();
        httpParam.setMediaType(MediaType.parse("application/json;charset=utf-8"));
        // The signature must be set before serialization so signMsg is part of the JSON body.
        if (mParam != null) {
            String resultStr = EncryptionTool.getSignMsg(mParam);
            mParam.setSignMsg(resultStr);
        }
        // 判断是否有file，若有则用拼接参数形式
        if (null == files || files.isEmpty()) {
            httpParam.setType(2);
            httpParam.setParams(mParam == null ? null : JsonUtil.toJson(mParam));
        } else {
            httpParam.setParams(mParam);
            httpParam.setFileMediaType(MediaType.parse(getFileMediaType()));
            httpParam.setType(1);
            httpParam.setFileParamList(files);
        }

        ObrinorSDKController.RequestEntity requestEntity = mRequestEntity;
        requestEntity.httpParam = httpParam;
        // Plain concatenation with no separator added, so requestUrl() must start with any needed
        // slash.
        requestEntity.requestUrl = getObrinorSDKInitializer().getServerUrl() + requestUrl();

        return requestEntity;
    }

    protected ObrinorSDKInitializer getObrinorSDKInitializer() {
        return ObrinorSDKInitializer.DEFAULT;
    }

    /**
     * Default for attached files; override for non-image uploads.
     */
    protected String getFileMediaType() {
        return "image/*";
    }

    protected abstract String requestUrl();

    /**
     * Must describe BaseResult<T> with T filled in, or data will not parse as T.
     */
    protected abstract Type getBaseResultGenericType();
}
