package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * One product of the home page's finance selection; type tells the kind ("licai", "baoxian",
 * "sncard").
 */
public class ChosenItem {
    public String type;
    public String headTitle;
    public String productName;
    public String productId;
    public String interestRate;
    public String rateText;
    public String subText;
    public String showPrice;
    public String imageUrl;
    public String redirectUrl;
}
