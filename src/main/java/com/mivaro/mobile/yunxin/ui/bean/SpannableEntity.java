package com.mivaro.mobile.yunxin.ui.bean;

/**
 * 小字模板：富文本实体
 */
public class SpannableEntity {

    /**
     * Both fields default to "". They become null only through a setter given null.
     */
    private String content = "";
    private String linkUrl = "";

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        // The label prints linkurl in lower case, unlike the field name linkUrl.
        return "SpannableEntity{" +
                "content=" + content +
                ", linkurl='" + linkUrl + '\'' +
                '}';
    }
}
