package com.altevan.bean;

/**
 * 聊天消息, sent to the callback as JSON.
 */
public class ChatMsg {

    private long time;
    private String msg;
    /**
     * 0 自己发送, 1 对方发送
     */
    private int type;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
