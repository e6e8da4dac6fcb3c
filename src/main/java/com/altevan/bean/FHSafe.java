package com.altevan.bean;

import java.io.Serializable;

/**
 * description:客户身份认证信息
 */
public class FHSafe implements Serializable {

    //用户名
    private String uid;
    //用户密码
    private String pwd;
    //用户类型
    private String utype;
    //用户token
    private String accesstoken;
    //更新token
    private String refreshtoken;
    //appkey
    private String appKey;

    /**
     * All six fields, pwd and both tokens included, are plain Strings with no validation. Java
     * serialization of this object writes every one of them.
     */
    public String getAccesstoken() {
        return accesstoken;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public String getUid() {
        return uid;
    }

    public String getUtype() {
        return utype;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Stores the password as given; nothing here hashes or clears it.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }
}
