package com.mivaro.webview.share;

import java.io.Serializable;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

import org.json.JSONObject;

/**
 * Serializable so it can travel in the Bundle under "shareBean", which ShareDialogFragment reads.
 */
public class ShareBean2 implements Serializable {

    /**
     * Fields are protected so ShareDialogFragment and ShareDataHelper in this package read them
     * directly.
     */
    protected String shareUrl;
    protected String imageUrl;
    protected String shareTitle;
    protected String shareContent;

    public ShareBean2(JSONObject jsonObject) {
        super();
        shareUrl = VoiceUtils.optJsonString(jsonObject, "shareUrl");
        imageUrl = VoiceUtils.optJsonString(jsonObject, "imageUrl");
        shareTitle = VoiceUtils.optJsonString(jsonObject, "shareTitle");
        shareContent = VoiceUtils.optJsonString(jsonObject, "shareContent");
    }

    /**
     * Leaves every field null.
     */
    public ShareBean2() {
    }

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
}
