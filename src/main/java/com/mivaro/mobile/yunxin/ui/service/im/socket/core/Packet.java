package com.mivaro.mobile.yunxin.ui.service.im.socket.core;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 消息包: a header and a body, sent as one JSON object {"head":...,"body":...}. Bodies that come
 * in are maps of the body's JSON keys.
 */
public class Packet<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose private Header head;

    @Expose private T body;

    /** 是否已写入连接 (not sent on the wire) */
    private transient boolean isSend;

    public Packet() {
    }

    public Packet(Header head, T body) {
        this.head = head;
        this.body = body;
    }

    public Header getHead() {
        return head;
    }

    public void setHead(Header head) {
        this.head = head;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    @Override
    public String toString() {
        return "Packet{head=" + head + ", body=" + body + "}";
    }
}
