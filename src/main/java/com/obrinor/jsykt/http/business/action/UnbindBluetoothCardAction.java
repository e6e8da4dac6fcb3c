package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.UnbindBluetoothCardParam;
import com.obrinor.jsykt.http.business.response.BaseResult;

import java.lang.reflect.Type;

/**
 * 解绑蓝牙卡
 */
public class UnbindBluetoothCardAction extends ObrinorJustGoAction<UnbindBluetoothCardParam, Object> {
    /**
     * The callback is typed to Object because an unbind reply has no dedicated result class.
     */
    public UnbindBluetoothCardAction(BaseRequest<UnbindBluetoothCardParam> request, ActionRequestCallback2<Object> requestCallback) {
        super(request, requestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/card/unbind";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The TypeToken keeps BaseResult<Object> through erasure; the data stays as whatever Gson
        // builds for generic JSON.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }
}
