package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.utils.JsonUtil;

import java.lang.reflect.Type;

/**
 * Posts to /tsm/recharge and treats 0000, 8888, 9002 and 9003 as success.
 */
public class TsmRechargeAction extends ObrinorJustGoAction<RechargeRequest,TsmRechargeResult> {
    /**
     * Takes a TsmActionRequestCallback so the success path can also hand over the accepted code.
     */
    public TsmRechargeAction(BaseRequest<RechargeRequest> request, TsmActionRequestCallback<TsmRechargeResult> requestCallback) {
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
                // When parsing gives null, the failure callback is called with no message and no
                // exception.
                if (resultBaseResult == null) {
                    onHttpFailure(null, null);
                    return;
                }
                // matches compares the whole string, so "8888" passes and " 8888" does not; the
                // response code must be non-null.
                if (resultBaseResult.getResponseCode().matches("0000|8888|9002|9003")) {
                    if (mRequestCallback != null) {
                        // Only here does the caller learn which of the four success codes arrived.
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
                        // The code is parsed to an int, so "0001" becomes 1; a non-numeric code
                        // throws NumberFormatException.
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
        return "/tsm/recharge";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The TypeToken subclass keeps TsmRechargeResult at runtime, so the data is parsed as that
        // class.
        return new TypeToken<BaseResult<TsmRechargeResult>>() {
        }.getType();
    }

}
