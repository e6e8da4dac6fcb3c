package com.mivaro.share;

/**
 * getCode returns the number given in parentheses for each constant.
 */
public enum MiniProgramErrorCode {
    ERR_HASE_MSG(1),//有消息返回
    ERR_NO_INSTALLED(2),//未安装
    ERR_CHECK_ARGS_FAIL(3)//参数错误
    ;

    MiniProgramErrorCode(int code){
        this.code = code;
    }

    int code;
    public int getCode() {
        return code;
    }
}
