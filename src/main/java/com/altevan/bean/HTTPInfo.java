package com.altevan.bean;

import java.io.Serializable;

/**
 * description:HTTP请求参数
 */
public class HTTPInfo implements Serializable {

    //服务器地址/域名
    private String host;
    //端口
    private String port;
    //请求协议
    private String pact;
    //证书名称
    private String cerName;

    public String getCerName() {
        return cerName;
    }

    public String getHost() {
        return host;
    }

    public String getPact() {
        return pact;
    }

    /**
     * port is a String and is not checked here as a number or range; empty or null is stored as
     * given.
     */
    public String getPort() {
        return port;
    }

    public void setCerName(String cerName) {
        this.cerName = cerName;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPact(String pact) {
        this.pact = pact;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
