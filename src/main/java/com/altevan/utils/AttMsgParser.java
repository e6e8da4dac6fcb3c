/*
 * Converts attachment JSON holding "msgtype" and "content" keys to and from AttMsg objects, acting
 * as the messaging SDK's attachment parser.
 */
package com.altevan.utils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONObject;

public class AttMsgParser implements MsgAttachmentParser {
    public static String packData(String cmd, String data) {
        JSONObject json = new JSONObject();

        // With null data the type is not written either, and the result is "{}"; errors from put
        // are ignored.
        if (data != null) {
            try {
                json.put("msgtype", cmd);
                json.put("content", data);
            } catch (Exception e) {
            }
        }

        return json.toString();
    }

    @Override
    public MsgAttachment parse(String s) {
        BaseAttMsg attachment = null;
        // Malformed JSON or a missing key yields a null attachment instead of an exception.
        try {
            JSONObject obj = new JSONObject(s);
            String msgtype = obj.getString("msgtype");
            String content = obj.getString("content");
            attachment = new AttMsg(msgtype);
            attachment.fromJson(content);
        } catch (Exception e) {

        }

        return attachment;
    }
}
