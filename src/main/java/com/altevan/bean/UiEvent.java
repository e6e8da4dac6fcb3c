package com.altevan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Event carrying a result to the UI. Each constructor fills only its own fields and leaves the
 * rest null, so readers should check only the fields that match the type. Serializing it also
 * requires obj and the list elements to be serializable.
 */
public class UiEvent implements Serializable{
    /**
     * 消息
     */
    private String mMsg;
    /**
     * 状态
     */
    private boolean mSuc;
    /**
     * 类型
     */
    private String type;

    /**
     * 传递的对象
     * */
    private Object obj;

    public Object getObj() {
        return obj;
    }

    /**
     * 传递列表
     * */
    private List<?> mList;

    /**
     * Message-only form; obj and the list stay null.
     */
    public UiEvent(String msg, boolean suc, String type) {
        this.mMsg = msg;
        this.mSuc = suc;
        this.type = type;
    }

    /**
     * List form; the message and obj stay null.
     */
    public UiEvent(List<?> list, boolean suc, String type) {
        this.mList = list;
        this.mSuc = suc;
        this.type = type;
    }

    public UiEvent(String msg, Object obj, boolean suc, String type) {
        this.mMsg = msg;
        this.obj = obj;
        this.mSuc = suc;
        this.type = type;
    }

    public UiEvent(Object obj, boolean suc, String type) {
        this.obj = obj;
        this.mSuc = suc;
        this.type = type;
    }

    public List<?> getList() {
        return mList;
    }

    public String getMsg() {
        return mMsg;
    }

    public boolean getSuc() {
        return mSuc;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "UiEvent{" +
                "mMsg='" + mMsg + '\'' +
                ", mSuc=" + mSuc +
                ", type='" + type + '\'' +
                ", mList=" + mList +
                ", obj=" + obj +
                '}';
    }

}
