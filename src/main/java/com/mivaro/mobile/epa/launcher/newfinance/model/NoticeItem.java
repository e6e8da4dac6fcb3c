package com.mivaro.mobile.epa.launcher.newfinance.model;

/**
 * One notice: its title, its link and its id, all kept as strings.
 */
public class NoticeItem {
    public String title;
    public String url;
    public String id;
}
