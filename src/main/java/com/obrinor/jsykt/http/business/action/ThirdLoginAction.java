package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.ThirdLoginParam;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.ThirdLoginResult;

import java.lang.reflect.Type;

/**
 * 三方登录接口
 */
public class ThirdLoginAction extends ObrinorJustGoAction<ThirdLoginParam, ThirdLoginResult> {
    /**
     * Sends a ThirdLoginParam and hands the callback a ThirdLoginResult parsed from the data
     * field.
     */
    public ThirdLoginAction(BaseRequest<ThirdLoginParam> request, ActionRequestCallback2<ThirdLoginResult> requestCallback) {
        super(request, requestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/member/thirdLogin";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The TypeToken subclass keeps ThirdLoginResult in the runtime type, so the parsed data
        // has that class.
        return new TypeToken<BaseResult<ThirdLoginResult>>() {
        }.getType();
    }
}
