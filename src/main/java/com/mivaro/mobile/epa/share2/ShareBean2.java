package com.mivaro.mobile.epa.share2;

import java.io.Serializable;

import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Plain holder for the four share fields. The no-argument constructor leaves all four null until
 * the setters are called.
 */
public class ShareBean2 implements Serializable {

    protected String imageUrl;
    protected String shareTitle;
    protected String shareUrl;
    protected String shareContent;

    /**
     * Each field is read under a JSON key spelled exactly like the field, for example
     * "shareTitle".
     */
    public ShareBean2(JSONObject json){
        shareUrl = CommonUtils2.getJsonStringQuietly(json, "shareUrl");
        imageUrl = CommonUtils2.getJsonStringQuietly(json, "imageUrl");
        shareTitle = CommonUtils2.getJsonStringQuietly(json, "shareTitle");
        shareContent = CommonUtils2.getJsonStringQuietly(json, "shareContent");
    }

    public ShareBean2() {}

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
