package com.mivaro.mobile.epa.launcher.home;

/**
 * STAT_PAGE_* are the page codes passed as the first argument to the CommonUtils2 track calls.
 */
public class HomeConstants {
    public static final String STAT_PAGE_HOME = "pUu";
    public static final String STAT_PAGE_GUEST = "WgNdQ";
    public static final String STAT_PAGE_APP = "uPue";
    // 保险-1 理财-2 刷卡-3
    public static final String GUESSLIKE_BAOXIAN = "1";
    public static final String GUESSLIKE_LICAI = "2";
    public static final String GUESSLIKE_SNCARD = "3";

    public static final String ADVERT_HOME_TOPUI = "home-topUI"; // 置业以购佣金 区块key值home-topUI
    public static final String ADVERT_HOME_NOTICE = "home-gg"; // 公告key值home-gg
    public static final String ADVERT_HOME_BANNER = "home-banner"; // 首页banner key值home-banner
    public static final String ADVERT_HOME_FLOAT = "home-fc"; // 飘窗banner key值home-fc
    public static final String ADVERT_HOME_EBUY = "home-yigou"; // 易购key值home-yigou
    public static final String ADVERT_HOME_TIMELIMIT = "home-xstj"; // 限时推荐key值home-xstj
    public static final String ADVERT_HOME_WELFARE = "home-xqfl"; //掌上优惠 区块key值home-xqfl
    public static final String ADVERT_GUEST_BANNER = "home-login"; // 访客banner key值home-login
    public static final String ADVERT_SALE_BANNER = "home-dcht"; // 电子券区块key值 home-dcht
}
