package com.obrinor.jsykt.http.business.action;

import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.utils.JsonUtil;

/**
 * Shared TSM response handling: subclasses supply the URL, the method and the result type, and
 * inherit the four-code success rule.
 */
public abstract class TsmBaseAction<P,T> extends ObrinorJustGoAction<P,T> {
    public TsmBaseAction(BaseRequest<P> request, ActionRequestCallback2<T> requestCallback) {
        super(request, requestCallback);
    }

    @Override
    public ObrinorSDKController.RequestCallback<BaseResult<T>> getRequestCallback() {
        return new ObrinorSDKController.RequestCallback<BaseResult<T>>() {
            @Override
            protected BaseResult<T> parseToObject(String s) {
                // Parsing depends on the subclass's getBaseResultGenericType to give T its
                // concrete class at runtime.
                return JsonUtil.fromJson(s, getBaseResultGenericType());
            }

            @Override
            public void onHttpFailure(String error, Exception e) {
                if (mRequestCallback != null) {
                    mRequestCallback.onFailure(error, e);
                }
            }

            @Override
            public void onHttpSuccess(BaseResult<T> resultBaseResult) {
                // A null parse result is treated as an HTTP failure, with null error and
                // exception.
                if (resultBaseResult == null) {
                    onHttpFailure(null, null);
                    return;
                }
                // The whole code must equal 0000, 8888, 9002 or 9003; a longer string such as
                // "88880" falls to the error branch.
                if (resultBaseResult.getResponseCode().matches("0000|8888|9002|9003")) {
                    if (mRequestCallback != null) {
                        // TSM callbacks also get the matched code as a string, so each success
                        // code can be handled on its own.
                        if (mRequestCallback instanceof TsmActionRequestCallback) {
                            ((TsmActionRequestCallback) mRequestCallback).onSuccess(resultBaseResult.getData(), resultBaseResult.getResponseCode() + "");
                        } else {
                            mRequestCallback.onSuccess(resultBaseResult.getData());
                        }
                    }
                } else {
                    resultBaseResult.getResponseCode().matches("0004|0001");
                    //返回错误
                    if (mRequestCallback != null) {
                        // parseInt maps "0004" to 4; a code with non-digit characters throws
                        // NumberFormatException here.
                        if (mRequestCallback instanceof ActionRequestCallback2) {
                            ((ActionRequestCallback2) mRequestCallback).onServerReturnError(Integer.parseInt(resultBaseResult.getResponseCode()), resultBaseResult.getResponseDesc());
                        } else {
                            mRequestCallback.onServerReturnError(resultBaseResult.getResponseDesc());
                        }
                    }
                }
            }
        };
    }
}
