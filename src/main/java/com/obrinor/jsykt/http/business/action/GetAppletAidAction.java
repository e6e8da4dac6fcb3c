package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.GetAppletAidResult;

import java.lang.reflect.Type;

/**
 * 获取小程序AID
 *
 */
public class GetAppletAidAction extends ObrinorJustGoAction<Object, GetAppletAidResult> {
    /**
     * The parameter type is Object because this action has no request class of its own.
     */
    public GetAppletAidAction(BaseRequest<Object> request, ActionRequestCallback2<GetAppletAidResult> requestCallback) {
        super(request, requestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/app/appidInfo";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The TypeToken keeps GetAppletAidResult at runtime, so Gson fills the data field with
        // that class instead of a map.
        return new TypeToken<BaseResult<GetAppletAidResult>>() {
        }.getType();
    }
}
