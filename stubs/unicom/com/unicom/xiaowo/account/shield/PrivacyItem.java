// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// PrivacyItem: one agreement shown under the log-in button.
package com.unicom.xiaowo.account.shield;

public class PrivacyItem {
    private String title;
    private String link;
    private int index;
    private int color;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
}
