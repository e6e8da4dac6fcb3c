package com.mivaro.mobile.epa.mobilerecharge.model2;

public class ChannelItem {

    public String name;

    public String code;

    public String value;

    /**
     * Defaults to true, so a new item counts as selected until cleared.
     */
    public boolean selected = true;


    // 面值、售价与促销文案（省份商品和定期详情的面额列表）
    public String facePrice;
    public String salePrice;
    public String promotion;
    /**
     * False only when the item has neither a sale price nor a promotion text.
     */
    public boolean hasSaleInfo = true;
}
