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

}
