package com.mivaro.epa.sminip.snf.module.interfaces;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.react.bridge.Callback;

/**
 * 集成原生网络请求框架的时候实现此接口
 */

public interface SNFRequestInterface<T> {
    /**
     * Message for empty request arguments. buildSuccessResponseListener yields the
     * Response.Listener<T> type that buildRequest takes as finalListener, and
     * buildFailResponseListener yields the type for finalErrListener.
     */
    String FAIL_INFO_NONE_ARGUMENT = "请求参数不能为空!";

    /**
     * @param method          请求方式
     * @param url             请求的地址
     * @param finalListener   成功回调
     * @param finalErrListener   错误回调
     * @param requestBody     请求的body
     * @param shouldCache     是否缓存
     */
    Request buildRequest(final int method, final String url,Response.Listener<T> finalListener,Response.ErrorListener finalErrListener,final String requestBody ,boolean shouldCache);


    /**
     *
     * @param successCallback RN中传过来的请求成功后的回调
     * @param networkErrCallback   RN中传过来的请求失败后的回调
     */
    Response.ErrorListener buildFailResponseListener(final Callback successCallback, Callback networkErrCallback);


    /**
     * @param successCallback    RN中传过来的请求成功后的回调
     * @param networkErrCallback   RN中传过来的请求失败后的回调
     */
    Response.Listener<T> buildSuccessResponseListener(final Callback successCallback, Callback networkErrCallback);

}
