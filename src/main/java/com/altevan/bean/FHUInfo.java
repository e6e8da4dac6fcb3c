package com.altevan.bean;

import java.io.Serializable;

/**
 * description:客户身份认证信息
 */
public class FHUInfo implements Serializable {

    /**
     * 用户名
     */
    private String uid;
    /**
     * 用户accid
     */
    private String accid;
    /**
     * 用户token
     */
    private String token;
    /**
     * appkey
     */
    private String key;
    /**
     * 更新token
     */
    private String refreshtoken;


    /**
     * accid is held separately from uid; neither is derived from the other here.
     */
    public String getAccid() {
        return accid;
    }

    public String getKey() {
        return key;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints every field verbatim, token and refreshtoken included, so the result carries
        // credentials wherever it is logged.
        return "FHUInfo{" +
                "uid='" + uid + '\'' +
                ", accid='" + accid + '\'' +
                ", token='" + token + '\'' +
                ", key='" + key + '\'' +
                ", refreshtoken='" + refreshtoken + '\'' +
                '}';
    }
}
