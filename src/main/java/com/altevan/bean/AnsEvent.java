package com.altevan.bean;

import java.io.Serializable;

/**
 * description:事件信息实体
 */
public class AnsEvent implements Serializable {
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

    public AnsEvent(String msg, String type){
        this.mMsg = msg;
        this.type = type;
    }
    /**
     * A String argument, even a null literal, binds to the msg constructor. Pass an Object-typed
     * reference to fill obj instead.
     */
    public AnsEvent(Object obj, String type){
        this.obj = obj;
        this.type = type;
    }

}
