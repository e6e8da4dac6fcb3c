package com.mivaro.mobile.yunxin.ui.bean.feedback;

/**
 * 反馈附件
 * class <code>FeedbackAttachmentEntity</code>
 */
public class FeedbackAttachmentEntity {
    /**
     * The remote and local fields are independent, so setting one never updates its counterpart.
     */
    private String url;
    private String thumbnailUrl;
    private String localPath;
    private String thumbnailLocalPath;

    /**
     * This is the only constructor, so every instance takes all four values at once; any of them
     * may be null because nothing here checks them.
     */
    public FeedbackAttachmentEntity(String url, String thumbnailUrl, String localPath,String thumbnailLocalPath) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.localPath = localPath;
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. url='null'.
        return "FeedbackAttachmentEntity{" +
                "url='" + url + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", thumbnailLocalPath='" + thumbnailLocalPath + '\'' +
                '}';
    }
}
