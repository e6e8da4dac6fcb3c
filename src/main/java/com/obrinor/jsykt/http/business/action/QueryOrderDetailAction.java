package com.obrinor.jsykt.http.business.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.QueryOrderDetailParam;
import com.obrinor.jsykt.http.business.response.BaseResult;
import com.obrinor.jsykt.http.business.response.QueryOrderDetailResult;

import java.lang.reflect.Type;

/**
 * 查询订单详情
 */
public class QueryOrderDetailAction extends ObrinorJustGoAction<QueryOrderDetailParam, QueryOrderDetailResult> {
    /**
     * The request carries a QueryOrderDetailParam, and the callback receives a
     * QueryOrderDetailResult once BaseResult is unwrapped.
     */
    public QueryOrderDetailAction(BaseRequest<QueryOrderDetailParam> request, ActionRequestCallback2<QueryOrderDetailResult> requestCallback) {
        super(request, requestCallback);
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/order/queryOrder";
    }

    @Override
    protected Type getBaseResultGenericType() {
        // The TypeToken captures BaseResult<QueryOrderDetailResult> so Gson keeps the result class
        // at runtime instead of falling back to maps.
        return new TypeToken<BaseResult<QueryOrderDetailResult>>() {
        }.getType();
    }
}
