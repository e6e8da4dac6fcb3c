// Stand-in for Meizu Push's MzPushMessage (com.meizu.cloud.pushsdk.handler): a notification's
// title, content and self-defined content.
package com.meizu.cloud.pushsdk.handler;

import java.io.Serializable;

public class MzPushMessage implements Serializable {
    private String title;
    private String content;
    private String selfDefineContentString;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSelfDefineContentString() { return selfDefineContentString; }
    public void setSelfDefineContentString(String s) { this.selfDefineContentString = s; }
}
