package com.altevan.bean;

import java.io.Serializable;

/**
 * description:基础请求返回对象
 */
public class FHBaseBean implements Serializable {
    //请求返回信息
    private String errMsg;
    /**
     * errcode is held as text, so codes compare as strings, not as numbers.
     */
    private String errcode;

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }
}
