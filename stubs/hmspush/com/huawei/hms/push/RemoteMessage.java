// Stand-in for Huawei HMS Push's RemoteMessage (com.huawei.hms.push): a message id and its data.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }
}
