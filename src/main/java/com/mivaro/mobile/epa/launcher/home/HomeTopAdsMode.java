package com.mivaro.mobile.epa.launcher.home;

/**
 * One advert of the home top carousel: its image, its link, and a drawable to show while it has no
 * image.
 */
public class HomeTopAdsMode {
    private String url;
    private String bitmapUrl;
    private int bgResourceId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBitmapUrl() {
        return bitmapUrl;
    }

    public void setBitmapUrl(String bitmapUrl) {
        this.bitmapUrl = bitmapUrl;
    }

    public int getBgResourceId() {
        return bgResourceId;
    }
}
