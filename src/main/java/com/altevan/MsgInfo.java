/*
 * Serializable pair of a message type string and untyped content; content is an Object, so readers
 * must cast or check its type.
 */
package com.altevan;

import java.io.Serializable;

public class MsgInfo implements Serializable {
    private  String msgType;
    private Object content;


    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
