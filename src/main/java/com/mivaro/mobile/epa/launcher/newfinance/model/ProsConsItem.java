package com.mivaro.mobile.epa.launcher.newfinance.model;

/**
 * One side of a topic. The shown parsers set type "0" for pros and "1" for cons.
 */
public class ProsConsItem {
    public String type;
    public String text;
    public String detail;
}
