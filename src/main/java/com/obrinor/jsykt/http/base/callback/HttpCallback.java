package com.obrinor.jsykt.http.base.callback;

public interface HttpCallback<T> {
    /**
     * 请求体处理成功
     *
     * @param result 结果
     */
    void onHttpSuccess(T result);

    /**
     * 请求体处理失败
     *
     * @param errorMessage 错误代码信息
     */
    void onHttpFailure(String errorMessage, Exception e);
}
