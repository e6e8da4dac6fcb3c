package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.utils.JsonUtil;

import java.lang.reflect.Type;

/**
 * Posts APDU results to /tsm/apduResult and accepts the same four success codes as the other TSM
 * actions.
 */
public class TsmApduResultAction extends ObrinorJustGoAction<ApduRequest,TsmRechargeResult> {
    /**
     * Any ActionRequestCallback2 is accepted; the response code is only passed on when that
     * instance is also a TsmActionRequestCallback.
     */
    public TsmApduResultAction(BaseRequest<ApduRequest> request, ActionRequestCallback2<TsmRechargeResult> requestCallback) {
        super(request, requestCallback);
    }

    @Override
    public ObrinorSDKController.RequestCallback<BaseResult<TsmRechargeResult>> getRequestCallback(){
        return new ObrinorSDKController.RequestCallback<BaseResult<TsmRechargeResult>>() {
            @Override
            protected BaseResult<TsmRechargeResult> parseToObject(String s) {
                return JsonUtil.fromJson(s, getBaseResultGenericType());
            }

            @Override
            public void onHttpFailure(String error, Exception e) {
                if (mRequestCallback != null) {
                    mRequestCallback.onFailure(error, e);
                }
            }

            @Override
            public void onHttpSuccess(BaseResult<TsmRechargeResult> resultBaseResult) {
                // A body that parses to null is reported through onHttpFailure with a null message
                // and a null exception.
                if (resultBaseResult == null) {
                    onHttpFailure(null, null);
                    return;
                }
                // This is a whole-string regex match: "0000" succeeds and "00001" does not;
                // getResponseCode must be non-null.
                if (resultBaseResult.getResponseCode().matches("0000|8888|9002|9003")) {
                    if (mRequestCallback != null) {
                        // The TSM branch also passes the matched code, so the caller can act
                        // differently on 8888, 9002 or 9003.
                        if (mRequestCallback instanceof TsmActionRequestCallback) {
                            ((TsmActionRequestCallback)mRequestCallback).onSuccess(resultBaseResult.getData(), resultBaseResult.getResponseCode() + "");
                        } else {
                            mRequestCallback.onSuccess(resultBaseResult.getData());
                        }
                    }
                } else {
                    resultBaseResult.getResponseCode().matches("0004|0001");
                    //返回错误
                    if (mRequestCallback != null) {
                        // The numeric overload parses the code, so "0001" arrives as 1; a
                        // non-numeric code makes parseInt throw.
                        if (mRequestCallback instanceof ActionRequestCallback2) {
                            ((ActionRequestCallback2)mRequestCallback).onServerReturnError(Integer.parseInt(resultBaseResult.getResponseCode()), resultBaseResult.getResponseDesc());
                        } else {
                            mRequestCallback.onServerReturnError(resultBaseResult.getResponseDesc());
                        }
                    }
                }
            }
        };
    }
    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/tsm/apduResult";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The TypeToken preserves TsmRechargeResult, so parseToObject builds the data as that
        // class.
        return new TypeToken<BaseResult<TsmRechargeResult>>() {
        }.getType();
    }
}
