package com.mivaro.mobile.epa.mobilerecharge.model2;

import java.util.List;

/**
 * Handed to OrderView.showOrderDetail together with the response message.
 */
public class CategoryGroup {

    public String title;

    public String subtitle;

    public String url;

    public String code;

    public List<ChannelItem> items;


    // 号码所在省份的商品
    public String extraText;
    public String provName;
    public String mobileNo;
    public String roleImage;
    public List<ChannelItem> goodsList;
}
