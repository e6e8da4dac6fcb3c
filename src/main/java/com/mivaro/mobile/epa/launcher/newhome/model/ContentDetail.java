package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * Holder of six public string slots, all null until assigned.
 */
public class ContentDetail {

    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
}
