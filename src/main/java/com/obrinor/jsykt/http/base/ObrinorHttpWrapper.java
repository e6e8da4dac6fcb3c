package com.obrinor.jsykt.http.base;

import com.obrinor.jsykt.http.base.callback.HttpCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.base.entity.request.FileParam;
import com.obrinor.jsykt.http.base.entity.request.HttpParam;
import com.obrinor.jsykt.http.base.header.HttpHeaders;
import com.obrinor.jsykt.http.base.secure.SecureModule;

import java.util.List;
import java.util.Map;

public interface ObrinorHttpWrapper {

    /**
     * @param httpMethod
     * @param url
     * @param httpParam
     * @param callback
     */
    void http(HttpMethod httpMethod, String url, HttpParam httpParam, HttpCallback<String> callback);

    /**
     * get请求
     *
     * @param url
     * @param params
     * @param callback
     */
    void getAsyn(String url, Map<String, String> params, HttpHeaders headers, HttpCallback<String> callback);

    /**
     * post请求
     * 不带文件上传
     *
     * @param url
     * @param params
     * @param headers
     * @param callback
     */
    @Deprecated
    void postAsyn(String url, Map<String, String> params, Map<String, String> headers, HttpCallback<String> callback);

    /**
     * post请求
     * 不带文件上传
     *
     * @param url
     * @param params
     * @param callback
     */
    @Deprecated
    void postAsyn(String url, Map<String, String> params, HttpCallback<String> callback);

    /**
     * post请求
     *
     * @param url
     * @param params     给服务器的参数
     * @param headParams
     * @param fileParams 要上传文件的文本简介的参数
     * @param callback
     */
    @Deprecated
    void postAsyn(String url, Map<String, String> params, Map<String, String> headParams, List<FileParam> fileParams, HttpCallback<String> callback);

    /**
     * @param params 可用于加入如签名
     */
    Map<String, String> params(Map<String, String> params);

    /**
     * 服务器处理结果后,客户端逻辑处理
     */
    @Deprecated
    String result(Map<String, String> headerInfo, String result);


    /**
     * 服务器处理结果后,客户端逻辑处理
     */
    String result(HttpHeaders headerMap, String result);

    /**
     * 超时时间 单位为秒
     */
    long timeOut();

    /**
     * 获取处理https的类
     *
     * @return
     */
    SecureModule getSecureModule();


    /**
     * response回调 成功
     *
     * @param callback
     * @param result
     */
    void responseSuccess(HttpCallback callback, Object result);

    /**
     * response回调 失败
     *
     * @param e
     */
    void responseFailure(HttpCallback callback, final Exception e);


}
