package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.utils.JsonUtil;

import java.lang.reflect.Type;

/**
 * Posts to /tsm/enrollCard and uses the shared TSM response rule: four codes count as success.
 */
public class EnrollCardAction extends ObrinorJustGoAction<EnrollCardTsmRequest,TsmRechargeResult> {
    /**
     * Takes a TsmActionRequestCallback so success can also report which accepted code came back.
     */
    public EnrollCardAction(BaseRequest<EnrollCardTsmRequest> request, TsmActionRequestCallback<TsmRechargeResult> requestCallback) {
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
                // A null parse result is reported as a transport failure, with no message and no
                // exception.
                if (resultBaseResult == null) {
                    onHttpFailure(null, null);
                    return;
                }
                // matches needs the whole code to equal one alternative, so "9002" passes and
                // "90021" does not; the code must not be null here.
                if (resultBaseResult.getResponseCode().matches("0000|8888|9002|9003")) {
                    if (mRequestCallback != null) {
                        // Only TSM callbacks receive the code, which lets the caller tell 0000
                        // from 8888, 9002 or 9003.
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
                        // parseInt turns "0004" into 4 and throws NumberFormatException for a code
                        // that is not a plain decimal number.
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
        return "/tsm/enrollCard";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The TypeToken keeps TsmRechargeResult at runtime, so the data field is built as that
        // class.
        return new TypeToken<BaseResult<TsmRechargeResult>>() {
        }.getType();
    }

}
