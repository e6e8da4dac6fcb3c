package com.altevan.bean;

/**
 * 客户端状态报告, sent to the chat room as JSON.
 */
public class StateReport {

    private String info;

    public void setInfo(String info) {
        this.info = info;
    }
}
