package com.mivaro.mobile.epa.transfermanager.model.protocol;

import java.io.Serializable;

/**
 * Values come only from the setters. agreed starts false until setAgreed(true) is called.
 */
public class ProtocolSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 协议名称
     */
    private String name;

    /**
     * 协议版本号
     */
    private String version;

    /**
     * 协议url
     */
    private String url;

    /**
     * 该版本协议是否已经同意
     */
    private boolean agreed;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
