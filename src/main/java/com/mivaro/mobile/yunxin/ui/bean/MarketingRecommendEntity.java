package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 营销推荐
 */
public class MarketingRecommendEntity implements Serializable {

    private String ci;
    private String firstLoadMsg;
    private String goods;
    private String keyword;

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getFirstLoadMsg() {
        return firstLoadMsg;
    }

    public void setFirstLoadMsg(String firstLoadMsg) {
        this.firstLoadMsg = firstLoadMsg;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
