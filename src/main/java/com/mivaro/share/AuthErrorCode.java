package com.mivaro.share;

/**
 * sendAuth itself only ever reports ERR_ERROR, for an empty scope or a failed request.
 */
public enum AuthErrorCode {
    ERR_OK(0),//用户同意
    ERR_AUTH_DENIED(-4),//用户拒绝授权
    ERR_USER_CANCEL(-2),//用户取消
    ERR_ERROR(1)//错误
    ;

    AuthErrorCode(int code) {
    }
}
