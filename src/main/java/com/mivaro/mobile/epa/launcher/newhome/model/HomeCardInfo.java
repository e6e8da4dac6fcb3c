package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * Plain holder of card strings. Nothing here parses or checks them.
 */
public class HomeCardInfo {
    public String name;
    public String subName;
    public String signTxt;
    public String url;
    public String code;
    public String title;
}
