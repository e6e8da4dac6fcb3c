package com.altevan.bean;

/**
 * description:Key响应对象
 */
public class LoginKey  {
    //公钥
    private String publicKey;
    //视频加密方式
    private String encryptVideoType;
    //appkey
    private String appkey;

    /**
     * Unlike the other beans in this package, this class is not Serializable, so it cannot be
     * written with Java serialization.
     */
    public String getAppkey() {
        return appkey;
    }

    public String getEncryptVideoType() {
        return encryptVideoType;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setEncryptVideoType(String encryptVideoType) {
        this.encryptVideoType = encryptVideoType;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
