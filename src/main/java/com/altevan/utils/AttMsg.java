/*
 * Stores the content string unchanged in both directions, so packed output equals parsed input.
 */
package com.altevan.utils;

public class AttMsg extends BaseAttMsg {
    @Override
    protected String packData() {
        return content;
    }

    public AttMsg(String msgtype) {
        super(msgtype);
    }

    @Override
    public void parseData(String content) {
        this.content = content;
    }
}
