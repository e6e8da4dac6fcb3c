package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Holds the extend text, URL and image. All three are null until set, so any one may be absent
 * without the others.
 */
public class ExtendInfoEntity {

    private String extendText;
    private String extendUrl;
    private String extendImage;

    public String getExtendImage() {
        return extendImage;
    }

    public String getExtendText() {
        return extendText;
    }

    public String getExtendUrl() {
        return extendUrl;
    }

    public void setExtendImage(String extendImage) {
        this.extendImage = extendImage;
    }

    public void setExtendText(String extendText) {
        this.extendText = extendText;
    }

    public void setExtendUrl(String extendUrl) {
        this.extendUrl = extendUrl;
    }

    @Override
    public String toString() {
        return "ExtendInfoEntity{" +
                "extendText='" + extendText + '\'' +
                ", extendUrl='" + extendUrl + '\'' +
                ", extendImage='" + extendImage + '\'' +
                '}';
    }
}
