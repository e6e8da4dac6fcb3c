package com.altevan.bean;

import java.io.Serializable;

/**
 * description:视频登录返回对象
 */
public class FHLoginfo implements Serializable {
    //登录返回的信息
    private String loginInfo;

    /**
     * Returns the login payload as one string; nothing here parses it.
     */
    public String getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }
}
