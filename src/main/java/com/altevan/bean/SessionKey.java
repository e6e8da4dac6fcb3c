package com.altevan.bean;

import java.io.Serializable;

/**
 * description:SessionKey对象
 */

public class SessionKey implements Serializable {
    //会话密钥
    private String sessionkey;
    //nonce
    private String snonce;

    /**
     * Both values are plain Strings stored as given; this class neither decodes nor checks them.
     */
    public String getSessionkey() {
        return sessionkey;
    }

    public String getSnonce() {
        return snonce;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public void setSnonce(String snonce) {
        this.snonce = snonce;
    }
}
