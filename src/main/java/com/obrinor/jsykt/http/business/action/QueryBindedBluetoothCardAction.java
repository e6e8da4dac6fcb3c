package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.QueryBindedBluetoothCardResult;

import java.lang.reflect.Type;

/**
 * 查询已绑定蓝牙卡接口
 */
public class QueryBindedBluetoothCardAction extends ObrinorJustGoAction<Object, QueryBindedBluetoothCardResult> {
    /**
     * The body is typed to Object, so no dedicated parameter class is needed; the result is the
     * list of bound cards.
     */
    public QueryBindedBluetoothCardAction(BaseRequest<Object> request, ActionRequestCallback2<QueryBindedBluetoothCardResult> requestCallback) {
        super(request, requestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/card/queryBindingCard";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The anonymous TypeToken subclass preserves QueryBindedBluetoothCardResult through
        // erasure, so data is not left as a generic map.
        return new TypeToken<BaseResult<QueryBindedBluetoothCardResult>>() {
        }.getType();
    }
}
