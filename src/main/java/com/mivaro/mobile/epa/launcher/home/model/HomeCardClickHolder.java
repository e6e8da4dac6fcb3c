package com.mivaro.mobile.epa.launcher.home.model;

/**
 * CU 上传，click 和 impression 临时存储
 */
public class HomeCardClickHolder {
    /**
     * Plain holder with no defaults. Every field is null until a caller assigns it.
     */
    public String guestid;
    public String targeturl;
    public String activityid;
    public String adid;
    public String trackpoint;
    public String index;
    public String link;
    public String eleid;
}
