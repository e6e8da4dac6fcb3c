package com.mivaro.mobile.epa.account.membercenter3;

/**
 * One banner. BannerList fills each field and uses "" when its key is absent.
 */
public class Banner {
    public String bannerImage;
    public String linkUrl;
    public String bannerPoint;
}
