// Stand-in for vivo Push's UPSNotificationMessage (com.vivo.push.model): one notification's
// fields, filled by whoever sends it (see OpenClientPushMessageReceiver).
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage implements Serializable {
    private long msgId;
    private int notifyType;
    private String title;
    private String content;
    private int skipType;
    private String skipContent;
    private HashMap<String, String> params = new HashMap<>();

    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public int getNotifyType() { return notifyType; }
    public void setNotifyType(int notifyType) { this.notifyType = notifyType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getSkipType() { return skipType; }
    public void setSkipType(int skipType) { this.skipType = skipType; }
    public String getSkipContent() { return skipContent; }
    public void setSkipContent(String skipContent) { this.skipContent = skipContent; }
    public Map<String, String> getParams() { return params; }
    public void setParams(Map<String, String> params) { this.params = params == null ? new HashMap<String, String>() : new HashMap<>(params); }

    @Override
    public String toString() {
        return "UPSNotificationMessage{msgId=" + msgId + ", notifyType=" + notifyType + ", title='" + title
                + "', content='" + content + "', skipType=" + skipType + ", skipContent='" + skipContent
                + "', params=" + params + "}";
    }
}
