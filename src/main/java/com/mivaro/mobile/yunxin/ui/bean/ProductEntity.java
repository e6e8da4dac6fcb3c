package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 商品
 */
public class ProductEntity implements Serializable {

    private String bottomTip;
    private String gName;
    private String gUrl;
    private String hot;
    private String imageUrl;
    private String price;
    private String qualityStar;
    private String topTip;
    private String url;

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public String getGName() {
        return gName;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public String getGUrl() {
        return gUrl;
    }

    public void setGUrl(String gUrl) {
        this.gUrl = gUrl;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQualityStar() {
        return qualityStar;
    }

    public void setQualityStar(String qualityStar) {
        this.qualityStar = qualityStar;
    }

    public String getTopTip() {
        return topTip;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
