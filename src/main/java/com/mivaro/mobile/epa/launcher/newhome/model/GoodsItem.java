package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * Holder for one goodsList entry. Names, terms and amounts stay raw strings.
 */
public class GoodsItem {

    public String goodsName;
    public String pictureUrl;
    public String goodsUrl;
    public String stagesTerm;
    public String perRepayAmt;
}
