package com.mivaro.mobile.epa.launcher.newfinance.model;

/**
 * Holds one index quote. Every value except count is kept as a string.
 */
public class QuoteInfo {

    /**指数名称*/
    public String name;
    /**产品代码*/
    public String code;
    /**最新数*/
    public String last;
    /**上涨率*/
    public String upDownRate;
    /**上涨点*/
    public String upDown;
    /**h5链接地址*/
    public String url;
    public int count;

}
