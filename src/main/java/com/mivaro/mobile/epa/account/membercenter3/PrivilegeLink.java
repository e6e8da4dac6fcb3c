package com.mivaro.mobile.epa.account.membercenter3;

import java.io.Serializable;

/**
 * 权益关联链接：链接码（icon1、icon2、icon3 为图标）与地址
 */
public class PrivilegeLink implements Serializable {
    private String linkCode;
    private String linkUrl;

    public String getLinkCode() {
        return linkCode;
    }

    public void setLinkCode(String linkCode) {
        this.linkCode = linkCode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
