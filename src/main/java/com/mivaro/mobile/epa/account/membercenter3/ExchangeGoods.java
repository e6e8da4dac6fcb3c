package com.mivaro.mobile.epa.account.membercenter3;

/**
 * One exchange item. ExchangeActivityList.parse fills these fields directly.
 */
public class ExchangeGoods {
    public String goodsId;
    public int flashSale;
    public String activityUrl;
    public String goodsName;
    public String goodsUrl;
    public String pointsNum;
}
