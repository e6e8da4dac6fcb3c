package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.BindBluetoothCardParam;
import com.obrinor.jsykt.http.business.response.BaseResult;

import java.lang.reflect.Type;

/**
 * 绑定蓝牙卡
 *
 */
public class BindBluetoothCardAction extends ObrinorJustGoAction<BindBluetoothCardParam, Object> {
    /**
     * The callback is typed to Object because a bind reply carries no result class of its own.
     */
    public BindBluetoothCardAction(BaseRequest<BindBluetoothCardParam> request, ActionRequestCallback2<Object> requestCallback) {
        super(request, requestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/card/bind";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass keeps BaseResult<Object> through erasure; with Object
        // as the data type, Gson leaves the payload as plain JSON structures.
        return new TypeToken<BaseResult<Object>>() {
        }.getType();
    }
}
