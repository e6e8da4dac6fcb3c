package com.mivaro.mobile.epa.redpacket.utils.custom_view;

/**
 * Banner数据
 */
public class BannerItem {

    /**
     * Fields start as empty strings, so unset values are empty text rather than null.
     */
    public String id = "";
    public String title = "";
    public String imageUrl = "";
}
