package com.altevan.bean;

/**
 * 聊天室成员账号列表
 */
public class Ids {

    private String[] data;

    public String[] getData() {
        return data;
    }
}
