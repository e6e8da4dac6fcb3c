package com.mivaro.statistics.data;

/**
 * The page timing a web page's script pushed (SNJavaScriptBridge.onPushPageData).
 */
public class PageDataEntry {

    public String timestamp;
    public String url;
    public String uuid;
    public String bridgeKey;
    public String pageValue0;
    public String pageValue1;
    public String pageValue2;
    public String pageValue3;
    public String pageValue4;
    public String pageValue5;
    public String pageValue6;
    public String pageValue7;
    public String pageValue8;
    public String pageValue9;
    public String pageValue10;
    public String pageValue11;
    public String pageValue12;
    public String pageValue13;
    public String pageValue14;
    public String pageValue15;
    public String pageValue16;
    public String pageValue17;
    public String pageValue18;
    public String pageValue19;
    public String pageValue20;
    public String pageValue21;

    /**
     * The fields joined by "|", as the page timing record carries them.
     */
    @Override
    public String toString() {
        return timestamp + "|" + url + "|" + uuid + "|" + bridgeKey + "|" + pageValue0 + "|" + pageValue1 + "|" + pageValue2 + "|" + pageValue3 + "|" + pageValue4 + "|" + pageValue5 + "|" + pageValue6 + "|" + pageValue7 + "|" + pageValue8 + "|" + pageValue9 + "|" + pageValue10 + "|" + pageValue11 + "|" + pageValue12 + "|" + pageValue13 + "|" + pageValue14 + "|" + pageValue15 + "|" + pageValue16 + "|" + pageValue17 + "|" + pageValue18 + "|" + pageValue19 + "|" + pageValue20 + "|" + pageValue21;
    }
}
