package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

public class BaseGroupEntity {
    protected String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    private String returnCode;
    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public boolean isSuccess() {
        return "".equals(returnCode);
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
