/*
 * Holds a message type and content string and serializes them through AttMsgParser.packData,
 * leaving subclasses to decide how content is packed and parsed.
 */
package com.altevan.utils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class BaseAttMsg implements MsgAttachment {
    protected String msgtype;
    protected String content;

    public void fromJson(String json) {

        if (json != null)
            parseData(json);
    }


    @Override
    public String toJson(boolean b) {
        // The boolean is ignored; type "x" with content "hi" gives a JSON object holding msgtype
        // "x" and content "hi".
        return AttMsgParser.packData(msgtype, packData());
    }

    BaseAttMsg(String msgtype) {
        this.msgtype = msgtype;
    }

    protected abstract String packData();

    protected abstract void parseData(String data);

    public String getContent() {
        return content;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

}
