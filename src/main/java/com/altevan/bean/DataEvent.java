package com.altevan.bean;

import java.io.Serializable;

/**
 * description:事件信息实体
 */
public class DataEvent implements Serializable {
    private String mMsg; // 返回的参数
    private  String type;//事件类型
    private Object obj;//数据实体

    public String getMsg() {
        return mMsg;
    }

    public Object getObj() {
        return obj;
    }

    public String getType() {
        return type;
    }

    public DataEvent(String msg, String type){
        this.mMsg = msg;
        this.type = type;
    }
    /**
     * Only one of msg and obj is ever set; the other stays null. Serialization also needs obj to
     * be Serializable.
     */
    public DataEvent(Object obj, String type){
        this.obj = obj;
        this.type = type;
    }

}
